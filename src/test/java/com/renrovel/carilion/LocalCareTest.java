/*
 * Robolectric tests of the Find Local Health Care tab: its menu, the place lists (the Ready Care
 * list reads the cghreadycareclinic table), a place's details with their call and map links, the
 * no-data and no-network alerts, and the menu's jumps to the doctor tab and the about screen. Each
 * test reaches its screen the way a user does, through the inherited showTab, tap and screen
 * helpers. openHospital, list and waitFor chain the common steps: open the Hospitals & ERs list,
 * click a row, then poll until the details screen is on top.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.renrovel.carilion.database.DataBaseHelper;
import com.renrovel.carilion.view.AboutChritus;
import com.renrovel.carilion.view.FindDoctorProviders;
import com.renrovel.carilion.view.FindLocalHealthCareTab;
import com.renrovel.carilion.view.GetSpaList;
import com.renrovel.carilion.view.ShowClinicsDetails;
import com.renrovel.carilion.view.ShowGMaps;
import com.renrovel.carilion.view.ShowSpaDetails;
import com.renrovel.carilion.view.ShowfacilityDetail;
import com.renrovel.carilion.view.TabBarActivityActivity;
import com.renrovel.carilion.view.TabGroupActivity;

public class LocalCareTest extends AppTestCase {

	@Test
	public void landingButtonShowsTheLocalCareMenu() {
		tap(R.id.findlocalhealthcarebtn);
		// The landing button switches the shared static tab host to index 2, the tab that holds
		// the local care menu.
		assertEquals(2, TabBarActivityActivity.tabHost.getCurrentTab());
		Activity menu = screen();
		assertTrue(menu instanceof FindLocalHealthCareTab);
		// isShown is true only when the view and every ancestor are visible and attached, so this
		// checks that the title and the five buttons are really on screen, not just inflated.
		for (int id : new int[] { R.id.tfindlocalhealthcare, R.id.Hospital_And_ER, R.id.CGH_Ready_Care_Clinic,
				R.id.CGH_Health_Centers, R.id.Find_a_Doctor, R.id.About_CGH_Medical_Center }) {
			assertTrue(menu.findViewById(id).isShown());
		}
	}

	@Test
	public void eachCategoryListsItsPlaces() {
		// Expected first row of each category, in the same order as buttons and counts; the three
		// arrays are read together by index i.
		String[][] firstRows = { { "Roanoke Valley General Hospital", "1200 Belmont Ave, Roanoke, VA" },
				{ "South Roanoke Ready Care", "2100 Crystal Spring Ave, Roanoke, VA" },
				{ "Downtown Family Health Center", "500 Church Ave, Roanoke, VA" } };
		int[] buttons = { R.id.Hospital_And_ER, R.id.CGH_Ready_Care_Clinic, R.id.CGH_Health_Centers };
		// Expected row counts: 3 hospitals, 2 ready care clinics, 2 health centers.
		int[] counts = { 3, 2, 2 };
		showTab(2);
		for (int i = 0; i < buttons.length; i++) {
			tap(buttons[i]);
			ListView list = list();
			// getChildCount counts the rows laid out, which matches the data size only while every
			// row fits on screen.
			assertEquals(counts[i], list.getChildCount());
			View row = list.getChildAt(0);
			assertEquals(firstRows[i][0], text(row, R.id.txtaddline1));
			assertEquals(firstRows[i][1], text(row, R.id.txtaddline2));
			// The row's button1 view shows ">" as its text.
			assertEquals(">", text(row, R.id.button1));
			// Back must return to the menu before the next category button can be tapped, since
			// those buttons live on the menu screen.
			tap(R.id.Back);
			assertTrue(screen() instanceof FindLocalHealthCareTab);
		}
	}

	@Test
	public void emptyCategoryShowsNoDataAndOkReturnsToTheMenu() {
		// Empties the ready care table through the app's own database helper, so the list screen
		// finds no rows.
		new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.execSQL("DELETE FROM cghreadycareclinic");
		showTab(2);
		tap(R.id.CGH_Ready_Care_Clinic);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("No Data available", shadowOf(alert).getMessage().toString());
		// The negative button is the OK that closes the empty list; idle runs the queued
		// navigation before the menu is checked.
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(screen() instanceof FindLocalHealthCareTab);
	}

	@Test
	public void placeShowsItsDetailsAndBackReturnsToTheList() throws Exception {
		// openHospital(1) opens the second hospital row; the decor view holds the whole details
		// layout, so its text views can be found from it.
		View details = openHospital(1).getWindow().getDecorView();
		assertEquals("Salem Valley Hospital", text(details, R.id.txtaddline1));
		assertEquals("45 College Ave", text(details, R.id.txtaddline2));
		// City and state are joined as "Salem,VA", with no space.
		assertEquals("Salem,VA", text(details, R.id.txtcity));
		assertEquals("540-555-0130", text(details, R.id.txtphone));
		tap(R.id.Back);
		assertTrue(screen() instanceof GetSpaList);
		// Back returns to the same hospital list, still holding its 3 rows.
		assertEquals(3, list().getChildCount());
	}

	@Test
	public void tappingThePhoneCallsThePlace() throws Exception {
		openHospital(0);
		tap(R.id.txtphone);
		Application app = RuntimeEnvironment.getApplication();
		// The call intent is read from the application's shadow, which records the activity starts
		// made through it.
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The first hospital's phone text 540-555-0110 goes into the tel: URI unchanged.
		assertEquals("tel:540-555-0110", call.getDataString());
	}

	@Test
	public void tappingTheCityOpensTheMapOfTheAddress() throws Exception {
		openHospital(0);
		tap(R.id.txtcity);
		// The map screen does not appear at once after the tap, so it is polled for.
		Activity map = waitFor(ShowGMaps.class);
		WebView web = (WebView) map.findViewById(R.id.webview);
		// The query is state, city, street and zip, comma separated, with the spaces left
		// unencoded: VA, Roanoke, 1200 Belmont Ave, 24014.
		assertEquals("http://maps.google.com/maps/?q=VA,Roanoke,1200 Belmont Ave,24014",
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void cityTapWithoutNetworkShowsTheErrorAndNoMap() throws Exception {
		openHospital(0);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks every network the connectivity service reports as disconnected, so the app's
		// network check finds no connection.
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		tap(R.id.txtcity);
		// The real-time sleep lets work running off the main looper finish before idle runs what
		// it posted back.
		Thread.sleep(600);
		idle();
		assertEquals("Network not found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The details screen stays on top and no map screen opens.
		assertTrue(screen() instanceof ShowSpaDetails);
	}

	@Test
	public void clinicCityTapOpensTheMapOfItsAddress() throws Exception {
		showTab(2);
		// The clinic details screen is started directly as a tab group child with hand-made
		// extras, without going through a clinics list.
		Intent in = new Intent(screen(), ShowClinicsDetails.class).putExtra("locationname", "Alpha Clinic")
				.putExtra("address1", "1 Main St").putExtra("city", "Roanoke").putExtra("state", "VA");
		((TabGroupActivity) screen().getParent()).startChildActivity("ShowClinicsDetails", in);
		tap(R.id.hoscityandzipcode);
		WebView web = (WebView) waitFor(ShowGMaps.class).findViewById(R.id.webview);
		// With no zip extra the query ends after the street: state, city, street.
		assertEquals("http://maps.google.com/maps/?q=VA,Roanoke,1 Main St", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void facilityCityTouchShowsTheMapOfItsAddress() {
		Intent in = new Intent().putExtra("name", "General Hospital").putExtra("address1", "3 Main St")
				.putExtra("city", "Roanoke").putExtra("country", "USA");
		// The facility details are built as a standalone activity outside the tab group and load
		// the map into their own webview1.
		Activity detail = Robolectric.buildActivity(ShowfacilityDetail.class, in).setup().get();
		tap(detail.findViewById(R.id.hoscityandzipcode));
		WebView web = (WebView) detail.findViewById(R.id.webview1);
		assertEquals(View.VISIBLE, web.getVisibility());
		// Here the country extra, not a state, leads the query.
		assertEquals("http://maps.google.com/maps/?q=USA,Roanoke,3 Main St", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void findADoctorShowsTheDoctorTab() {
		showTab(2);
		tap(R.id.Find_a_Doctor);
		// Find a Doctor switches the tab host to tab 3.
		assertEquals(3, TabBarActivityActivity.tabHost.getCurrentTab());
		assertTrue(screen() instanceof FindDoctorProviders);
	}

	@Test
	public void aboutShowsTheAboutScreen() {
		showTab(2);
		tap(R.id.About_CGH_Medical_Center);
		assertTrue(screen() instanceof AboutChritus);
	}

	/** Opens Hospitals & ERs and taps the place's row in the list. */
	private Activity openHospital(int position) throws Exception {
		showTab(2);
		tap(R.id.Hospital_And_ER);
		ListView list = list();
		View row = list.getChildAt(position);
		// performItemClick calls the list's item click listener with the row view, position and
		// id.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		// The clicked row turns blue before the details open.
		assertEquals(Color.BLUE, ((ColorDrawable) row.getBackground()).getColor());
		return waitFor(ShowSpaDetails.class);
	}

	private ListView list() {
		// Fails with an assertion, rather than a cast error, if the top screen is not a list.
		assertTrue(screen() instanceof GetSpaList);
		return ((GetSpaList) screen()).getListView();
	}

	private Activity waitFor(Class<?> screenClass) throws InterruptedException {
		// await gives the screen up to 3 (in await's own units) to become the wanted type; the
		// assertTrue after it turns a timeout into a test failure.
		await(3, () -> screenClass.isInstance(screen()));
		assertTrue(screenClass.isInstance(screen()));
		return screen();
	}

	private static String text(View parent, int id) {
		// A missing id makes findViewById return null and this line throw NullPointerException.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
