/*
 * Exercises the doctor tab from start to finish: provider searches by ZIP or by current location,
 * the call and map actions on the details screen, and doctor searches by name prefix or by
 * specialty. Helpers fill the tab's root form (ZIP field and radius spinner) and tap a search
 * button. They then wait until the expected screen or an alert shows, and listedRows renders the
 * adapter's rows as name-and-city pairs. Static fields shared by the screens are reset before each
 * test, and locale and location changes are made per test.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.renrovel.carilion.view.FindDoctor;
import com.renrovel.carilion.view.FindDoctorProviders;
import com.renrovel.carilion.view.GetDoctorNameOrPractice;
import com.renrovel.carilion.view.SearchDoctor;
import com.renrovel.carilion.view.ShowDoctorsDetails;
import com.renrovel.carilion.view.ShowGMaps;
import com.renrovel.carilion.view.UserQueryHandlerForDoctors;

/** The doctor tab from the app's start: provider search, details, doctor by name and by specialty. */
public class DoctorSearchTest extends AppTestCase {

	/** The screens keep state in static fields: each test starts from their values in a new process. */
	@Before
	public void newProcessState() {
		// requiredTag holds the kind of place a by-specialty search lists, as the decimal-comma
		// test shows by setting it to Pharmacies; clearing it keeps one test's choice out of the
		// next.
		SearchDoctor.requiredTag = "";
		ReflectionHelpers.setStaticField(UserQueryHandlerForDoctors.class, "backvalue", "");
	}

	@Test
	public void hospitalsWithinTenMilesOfAZip() {
		// Spinner position 2 is the ten-mile radius, and bgobtn2 searches around the typed ZIP.
		openProviderSearch(R.id.btnhospitaler, "24014", 2);
		tap(R.id.bgobtn2);
		assertEquals(List.of("Downtown Emergency Center|Roanoke", "Roanoke Valley General Hospital|Roanoke",
				"Salem Valley Hospital|Salem"), listedRows());
	}

	@Test
	public void radiusZeroListsThatZipOnly() {
		// Position 0 is radius zero, so only entries at the typed ZIP itself are listed.
		openProviderSearch(R.id.btnhospitaler, "24014", 0);
		tap(R.id.bgobtn2);
		assertEquals(List.of("Roanoke Valley General Hospital|Roanoke"), listedRows());
	}

	@Test
	public void currentLocationListsThePlacesAroundIt() {
		// With a GPS fix set and the ZIP left empty, btngo searches around the device's location
		// instead.
		setLocation(37.2860, -80.0700);
		openProviderSearch(R.id.btnpharmacies, "", 1);
		tap(R.id.btngo);
		assertEquals(List.of("Salem Main Street Pharmacy|Salem"), listedRows());
	}

	@Test
	public void withoutGpsTheCurrentLocationFindsNothing() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The form checks the provider as soon as it opens; the location search still runs and
		// then finds nothing.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		openProviderSearch(R.id.btnhospitaler, "", 4);
		assertEquals("Please enable your GPS", alertMessage());
		tap(R.id.btngo);
		waitForResult();
		assertEquals("No records found", alertMessage());
	}

	@Test
	public void aZipTheGeocoderDoesNotKnowFindsNothing() {
		// The geocoder has no coordinates for this ZIP, so the search ends in the no-records alert
		// once its progress dialog closes.
		openProviderSearch(R.id.btnhospitaler, "99999", 4);
		tap(R.id.bgobtn2);
		waitForResult();
		assertEquals("No records found", alertMessage());
	}

	@Test
	public void zipMustHaveFiveCharacters() {
		openProviderSearch(R.id.btnurgentcare, "123", 2);
		tap(R.id.bgobtn2);
		assertEquals("Zip code must be of 5 digit", alertMessage());
		// Dismissing the alert must leave both search buttons enabled again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(screen().findViewById(R.id.bgobtn2).isEnabled());
		assertTrue(screen().findViewById(R.id.btngo).isEnabled());
		// An empty ZIP gets a different message from a short one.
		openProviderSearch(R.id.btnurgentcare, "", 2);
		tap(R.id.bgobtn2);
		assertEquals("enter a valid zip", alertMessage());
	}

	@Test
	public void detailsCallMapAndBackToTheFormRestored() {
		openProviderSearch(R.id.btnurgentcare, "24014", 2);
		tap(R.id.bgobtn2);
		assertEquals(List.of("Cave Spring Urgent Care|Roanoke", "South Roanoke Urgent Care|Roanoke"), listedRows());
		// Position 1 is the second row; the details screen shows its name in txtspecialty and its
		// street in txtdoctorname.
		openRow(1);
		assertEquals("South Roanoke Urgent Care", text(R.id.txtspecialty));
		assertEquals("2100 Crystal Spring Ave", text(R.id.txtdoctorname));
		assertEquals("Roanoke VA", text(R.id.txtstreetcity));
		assertEquals("540-555-0150", text(R.id.txtphone));

		tap(R.id.txtphone);
		// Tapping the phone starts a call intent whose data is the tel: form of the shown number.
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:540-555-0150", call.getDataString());

		tap(R.id.txtstreetcity);
		waitFor(ShowGMaps.class);
		// The map query joins state, city, street and ZIP in that order.
		assertEquals("http://maps.google.com/maps/?q=VA,Roanoke,2100 Crystal Spring Ave,24014",
				shadowOf(webView()).getLastLoadedUrl());

		// Back unwinds map, details and list in turn, and the form comes back with its ZIP and
		// radius position kept.
		tap(R.id.Back);
		assertTrue(screen() instanceof ShowDoctorsDetails);
		tap(R.id.Back);
		assertTrue(screen() instanceof UserQueryHandlerForDoctors);
		assertEquals(2, rowCount());
		tap(R.id.Back);
		assertTrue(screen() instanceof SearchDoctor);
		assertEquals("24014", text(R.id.edbzip));
		assertEquals(2, ((Spinner) screen().findViewById(R.id.state)).getSelectedItemPosition());
	}

	@Test
	public void doctorNamePrefixListsDoctorsAndOpensOne() {
		fillDoctorForm("24014", 2);
		tap(R.id.bgobtn2);
		// With no provider button tapped, the root form's ZIP search leads to FindDoctor.
		assertTrue(screen() instanceof FindDoctor);
		tap(R.id.bydrname);
		assertTrue(screen() instanceof GetDoctorNameOrPractice);
		((EditText) screen().findViewById(R.id.fname)).setText("Jan");
		tap(R.id.btngo);
		assertEquals(List.of("Carter|Roanoke", "Moss|Roanoke"), listedRows());
		openRow(1);
		assertEquals("Moss", text(R.id.txtspecialty));
		assertEquals("310 Campbell Ave", text(R.id.txtdoctorname));
		assertEquals("540-555-0330", text(R.id.txtphone));

		// Two Backs return from details through the list to the name form, where repeating the
		// search must list the same two doctors.
		tap(R.id.Back);
		tap(R.id.Back);
		((EditText) screen().findViewById(R.id.fname)).setText("Jan");
		tap(R.id.btngo);
		assertEquals(List.of("Carter|Roanoke", "Moss|Roanoke"), listedRows());
	}

	@Test
	public void bySpecialtyReachesTheListOrEndsInTheAlert() {
		fillDoctorForm("24014", 2);
		tap(R.id.bgobtn2);
		tap(R.id.byspecialty);
		waitForResult();
		// With no kind of place chosen, the specialty search finds nothing and ends in this alert;
		// dismissing it stays on FindDoctor.
		assertEquals("No Data Available", alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(screen() instanceof FindDoctor);

		// Opening the pharmacy search and backing out leaves its kind in the static requiredTag,
		// so the specialty search that follows lists pharmacies.
		tap(R.id.Back);
		tap(R.id.btnpharmacies);
		tap(R.id.Back);
		fillDoctorForm("24014", 1);
		tap(R.id.bgobtn2);
		tap(R.id.byspecialty);
		assertEquals(List.of("South Roanoke Pharmacy|Roanoke", "Riverside Pharmacy|Roanoke"), listedRows());

		// Back to the form: a new ZIP's search by specialty lists that search's results.
		tap(R.id.Back);
		tap(R.id.Back);
		tap(R.id.Back);
		fillDoctorForm("24153", 1);
		tap(R.id.bgobtn2);
		tap(R.id.byspecialty);
		assertEquals(List.of("Salem Main Street Pharmacy|Salem"), listedRows());
	}

	@Test
	public void backWhileTheNameSearchLoadsStillListsTheDoctors() {
		fillDoctorForm("24014", 2);
		tap(R.id.bgobtn2);
		tap(R.id.bydrname);
		((EditText) screen().findViewById(R.id.fname)).setText("Jan");
		tap(R.id.btngo);
		// Back on the progress dialog must not stop the search: the list still opens.
		ShadowDialog.getLatestDialog().onBackPressed();
		assertEquals(List.of("Carter|Roanoke", "Moss|Roanoke"), listedRows());
	}

	@Test
	public void searchesNearTheLocationWithoutAFixAskForIt() {
		// No last known location is set in this test, so both location-based searches stop at this
		// settings message.
		String settings = "you should enable \"Use wireless networks\" service of your device";
		fillDoctorForm("", 2);
		tap(R.id.btngo);
		tap(R.id.bydrname);
		tap(R.id.btngo);
		waitForResult();
		assertEquals(settings, alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(screen().findViewById(R.id.btngo).isEnabled());
		tap(R.id.Back);
		tap(R.id.byspecialty);
		waitForResult();
		assertEquals(settings, alertMessage());
	}

	@Test
	public void decimalCommaLocaleFindsByNameAndBySpecialty() {
		Locale before = Locale.getDefault();
		// Decimal commas must not break the name search or the location-based search by specialty;
		// the old locale is restored in finally.
		Locale.setDefault(Locale.GERMANY);
		try {
			fillDoctorForm("24014", 2);
			tap(R.id.bgobtn2);
			tap(R.id.bydrname);
			((EditText) screen().findViewById(R.id.fname)).setText("Jan");
			tap(R.id.btngo);
			assertEquals(List.of("Carter|Roanoke", "Moss|Roanoke"), listedRows());

			setLocation(37.2860, -80.0700);
			SearchDoctor.requiredTag = "Pharmacies";
			tap(R.id.Back);
			tap(R.id.Back);
			tap(R.id.Back);
			fillDoctorForm("", 1);
			tap(R.id.btngo);
			tap(R.id.byspecialty);
			assertEquals(List.of("Salem Main Street Pharmacy|Salem"), listedRows());
			// Each ZIP's cursor of the radius search is closed.
			Activity specialties = ((ActivityGroup) tabs.getLocalActivityManager().getCurrentActivity())
					.getLocalActivityManager().getActivity("SpecialtyList");
			for (Cursor cursor : shadowOf(specialties).getManagedCursors()) {
				assertTrue(cursor.isClosed());
			}
		} finally {
			Locale.setDefault(before);
		}
	}

	/**
	 * Goes to the doctor tab and steps back once if a provider form is showing instead of the
	 * root, so at most one screen may sit above the root. It then taps the provider button, fills
	 * the ZIP and radius, and idles.
	 */
	private void openProviderSearch(int button, String zip, int radiusPosition) {
		showTab(3);
		if (!(screen() instanceof FindDoctorProviders)) {
			tap(R.id.Back);
		}
		tap(button);
		((EditText) screen().findViewById(R.id.edbzip)).setText(zip);
		((Spinner) screen().findViewById(R.id.state)).setSelection(radiusPosition);
		idle();
	}

	/**
	 * Enables the GPS provider and makes this point, stamped with the current time, its last known
	 * location.
	 */
	private void setLocation(double latitude, double longitude) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		here.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	/**
	 * Fills the ZIP and radius on the tab's root form itself, and fails if another screen is
	 * showing.
	 */
	private void fillDoctorForm(String zip, int radiusPosition) {
		showTab(3);
		assertTrue(screen() instanceof FindDoctorProviders);
		((EditText) screen().findViewById(R.id.edbzip)).setText(zip);
		((Spinner) screen().findViewById(R.id.state)).setSelection(radiusPosition);
		idle();
	}

	/** Waits for the search to open the list, and gives each real row's name and city. */
	private List<String> listedRows() {
		waitFor(UserQueryHandlerForDoctors.class);
		ListView list = ((ListActivity) screen()).getListView();
		List<String> rows = new ArrayList<>();
		// Every adapter position is rendered through getView with no recycled view, and rows whose
		// lastname text is empty are left out.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			String name = ((TextView) row.findViewById(R.id.lastname)).getText().toString();
			if (!name.isEmpty()) {
				rows.add(name + "|" + ((TextView) row.findViewById(R.id.hosaddline2)).getText());
			}
		}
		return rows;
	}

	private int rowCount() {
		return listedRows().size();
	}

	private void openRow(int position) {
		ListView list = ((ListActivity) screen()).getListView();
		View row = list.getAdapter().getView(position, null, list);
		// The row's position also serves as its id for the click, and the helper then waits for
		// the details screen.
		list.performItemClick(row, position, position);
		waitFor(ShowDoctorsDetails.class);
	}

	private String text(int id) {
		return ((TextView) screen().findViewById(id)).getText().toString();
	}

	private void waitFor(Class<? extends Activity> screenClass) {
		// Waits, with a limit of 20 passed to await, for the screen or any alert; an alert in its
		// place fails with the alert's message, and a timeout fails naming the screen actually
		// shown.
		await(20, () -> screenClass.isInstance(screen()) || alertShowing());
		if (!screenClass.isInstance(screen()) && alertShowing()) {
			throw new AssertionError("alert instead of " + screenClass.getSimpleName() + ": " + alertMessage());
		}
		assertTrue("expected " + screenClass.getSimpleName() + ", got " + screen(), screenClass.isInstance(screen()));
	}

	/** Waits until the search's progress dialog is gone. */
	private void waitForResult() {
		await(20, () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
	}

	private static boolean alertShowing() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly, and only a
		// showing plain alert counts.
		return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing();
	}

	private String alertMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The latest alert must be a real alert that is still showing before its message is read.
		assertFalse(alert instanceof ProgressDialog);
		assertTrue(alert.isShowing());
		return shadowOf(alert).getMessage().toString();
	}
}
