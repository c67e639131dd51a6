/*
 * Drives SearchDoctor's radius helpers directly against the packaged ZIP table. The screen is
 * opened once per test through the hospital button of the doctor tab, and its ZIP list is kept.
 * Each step then only rewrites the entermiles string before asking getDataByLatLong or getLatLong
 * for the ZIPs inside that radius, returned as quoted, comma-terminated entries.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Locale;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import com.renrovel.carilion.database.DataBaseHelper;
import com.renrovel.carilion.view.SearchDoctor;

/** SearchDoctor's own radius filtering and geocoder answer handling, on the shipped ZIP table. */
public class DoctorSearchRulesTest extends AppTestCase {

	private SearchDoctor searchDoctor;
	private List<?> zips;

	private void openSearchWithRadius(String miles) {
		if (searchDoctor == null) {
			showTab(3);
			tap(R.id.btnhospitaler);
			searchDoctor = (SearchDoctor) screen();
			// JUnit builds a new instance for each test, so the first call in every test opens the
			// screen and reads the ZIP list.
			zips = searchDoctor.getZipCode();
		}
		ReflectionHelpers.setField(searchDoctor, "entermiles", miles);
	}

	@Test
	public void radiusAroundAZipIsInMilesAndKeepsKilometresInZipdis() {
		openSearchWithRadius("5");
		assertEquals("'24014','24016',", searchDoctor.getDataByLatLong(zips, "37.2326", "-79.9464"));
		// getDataByLatLong also fills zipdis: 5 miles is about 8.05 km, and the farther of the two
		// kept ZIPs lies 4.43 km away.
		Cursor zipdis = new DataBaseHelper(searchDoctor).getReadableDatabase()
				.rawQuery("SELECT Zip, distance FROM zipdis ORDER BY distance", null);
		assertEquals(2, zipdis.getCount());
		zipdis.moveToLast();
		assertEquals("24016", zipdis.getString(0));
		assertEquals(4.43, zipdis.getDouble(1), 0.01);
		zipdis.close();

		// 24153 lies 7.74 miles (12.46 km) away: inside 10 miles. 24551 lies 37 miles away.
		openSearchWithRadius("10");
		assertEquals("'24014','24016','24018','24153',", searchDoctor.getDataByLatLong(zips, "37.2326", "-79.9464"));
		openSearchWithRadius("50");
		assertEquals("'24014','24016','24018','24153','24551',",
				searchDoctor.getDataByLatLong(zips, "37.2326", "-79.9464"));
	}

	@Test
	public void radiusZeroAroundALocationKeepsOnlyTheZipThere() {
		openSearchWithRadius("0");
		assertEquals("'24016',", searchDoctor.getLatLong(zips, 37.2720, -79.9530));
		// "0" stands for 0.05 miles (80 m): 220 m north of the ZIP's point, no ZIP is kept.
		assertNull(searchDoctor.getLatLong(zips, 37.2740, -79.9530));
	}

	@Test
	public void decimalCommaLocaleKeepsTheRadiusAndTheDistances() {
		// The default locale is switched to one that writes decimal commas and restored in
		// finally, so later tests in the same JVM keep the original.
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			openSearchWithRadius("5");
			assertEquals("'24014','24016',", searchDoctor.getDataByLatLong(zips, "37.2326", "-79.9464"));
			Cursor zipdis = new DataBaseHelper(searchDoctor).getReadableDatabase()
					.rawQuery("SELECT distance FROM zipdis WHERE Zip = '24016'", null);
			assertTrue(zipdis.moveToFirst());
			assertEquals(4.43, zipdis.getDouble(0), 0.01);
			zipdis.close();
			openSearchWithRadius("0");
			assertEquals("'24016',", searchDoctor.getLatLong(zips, 37.2720, -79.9530));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void radiusAroundALocationClosesEachZipsCursor() {
		openSearchWithRadius("10");
		searchDoctor.getLatLong(zips, 37.2326, -79.9464);
		// Every cursor the activity registered as managed must be closed once the search returns.
		for (Cursor cursor : shadowOf(searchDoctor).getManagedCursors()) {
			assertTrue(cursor.isClosed());
		}
	}

	@Test
	public void geocoderAnswerGivesTheZipsLatitudeAndLongitudeOrNothing() {
		openSearchWithRadius("10");
		// The answer is the ZIP's latitude and longitude, four decimals each, joined by a comma; a
		// ZIP the geocoder does not know gives null.
		assertEquals("37.2326,-79.9464", searchDoctor.XMLPullParser("24014"));
		assertEquals("37.3640,-79.2900", searchDoctor.XMLPullParser("24551"));
		assertNull(searchDoctor.XMLPullParser("99999"));
	}
}
