/*
 * Checks the body-figure hit areas and the symptom lists behind them. Each hit table maps a region
 * key to a rectangle of left, top, width and height. One test probes the edges of such rectangles,
 * and another lays out both figure layouts and requires every rectangle to fit inside the figure
 * view. The last test passes every person-and-region key through ReadTextFile, opens
 * GeneralSymptomsList with the colon-joined titles returned, compares the rows with the heading
 * and titles, and resolves each title to an asset article that must exist.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.renrovel.carilion.util.CordinatesActivity;
import com.renrovel.carilion.util.CordinatesActivityCaptivate;
import com.renrovel.carilion.view.GeneralSymptomsList;
import com.renrovel.carilion.view.SearchBySymptoms;

/** The hit tables against the figure layouts, and the rules from a region key to its list. */
@RunWith(RobolectricTestRunner.class)
public class BodyRegionTest {

	@Test
	public void hitRectanglesIncludeTheirEdgesAndNothingBeyond() {
		CordinatesActivity small = new CordinatesActivity();
		Float[] head = small.hashtable.get("Men_Head"); // {136, 7, 38, 35}
		// The rectangle covers x from 136 to 136+38=174 and y from 7 to 7+35=42, both ends
		// included, so both corners hit and half a pixel past either edge misses.
		assertTrue(small.matchInitialData("Men_Head", 136, 7, head));
		assertTrue(small.matchInitialData("Men_Head", 174, 42, head));
		assertFalse(small.matchInitialData("Men_Head", 174.5f, 42, head));
		assertFalse(small.matchInitialData("Men_Head", 136, 6.5f, head));
		CordinatesActivityCaptivate large = new CordinatesActivityCaptivate();
		// The larger table uses the same layout: 174+121=295 and 91+63=154 give the last point
		// that still hits.
		Float[] chest = large.hashtableRC.get("Men_Chest"); // {174, 91, 121, 63}
		assertTrue(large.matchInitialData("Men_Chest", 295, 154, chest));
		assertFalse(large.matchInitialData("Men_Chest", 295, 154.5f, chest));
	}

	@Test
	public void everyRectangleLiesInsideTheFigureViewAtItsLayoutsTopLeft() {
		assertFits(R.layout.searchbysymptoms, new CordinatesActivity().hashtable);
		assertFits(R.layout.searchbysymptoms_resolution, new CordinatesActivityCaptivate().hashtableRC);
	}

	@Test
	public void everyFigureRegionListsItsSymptomsUnderItsHeadingAndEachOpensAShippedArticle() throws Exception {
		// The activity is built but never created; only ReadTextFile is called on it.
		SearchBySymptoms figure = Robolectric.buildActivity(SearchBySymptoms.class).get();
		// Each pair is a key suffix and the heading the list must show above its titles.
		String[][] regions = { { "Head", "Head" }, { "Eyes", "Eyes" }, { "ENT", "Ears, Nose and Throat" },
				{ "Mouth", "Mouth" }, { "Neck", "Neck" }, { "Chest", "Chest" }, { "Abdomen", "Abdomen" },
				{ "Groin", "Groin" }, { "Hips_Legs_Feet", "Hips, Legs & Feet" },
				{ "Shoulders_Arms_Hands", "Arms & Hands" }, { "Back", "Back" }, { "Buttocks", "Buttocks" } };
		List<String[]> keys = new ArrayList<String[]>();
		// Four person prefixes times twelve regions give 48 keys, and the general list added below
		// makes 49.
		for (String person : new String[] { "Men_", "Women_", "ChildMale_", "ChildFemale_" }) {
			for (String[] region : regions) {
				keys.add(new String[] { person + region[0], region[1] });
			}
		}
		keys.add(new String[] { "Generic Symptoms", "General Symptoms" });
		for (String[] key : keys) {
			String titles = figure.ReadTextFile(key[0]);
			assertFalse(key[0] + " has no symptoms", titles.isEmpty());
			// The static symptomsPair map is emptied before each list is built, so every list
			// starts from a fresh process's state, not from what earlier keys left there.
			Map<?, ?> shown = ReflectionHelpers.getStaticField(GeneralSymptomsList.class, "symptomsPair");
			shown.clear();
			Intent intent = new Intent().putExtra("xmlFileName", titles).putExtra("key", key[0]);
			GeneralSymptomsList list = Robolectric.buildActivity(GeneralSymptomsList.class, intent).create().get();
			List<String> rows = rows(list);
			List<String> expected = new ArrayList<String>(Arrays.asList(titles.split(":")));
			expected.add(0, key[1]);
			assertEquals(expected, rows);
			// Each title after the heading is clicked in effect by setting clickedValue and asking
			// for its article; open() throws if the file under 1/ is absent, which fails the test.
			for (String title : rows.subList(1, rows.size())) {
				ReflectionHelpers.setField(list, "clickedValue", title);
				String article = list.FindXmlFileNameToDisplay();
				assertNotNull(title + " has no article", article);
				list.getAssets().open("1/" + article).close();
			}
		}
	}

	/**
	 * Lays the layout out at exactly 480 by 2000 pixels, checks that the figure view sits at the
	 * top-left of its parent, then requires each rectangle's right edge (left plus width) and
	 * bottom edge (top plus height) to stay within the view's size.
	 */
	private static void assertFits(int layout, Hashtable<String, Float[]> table) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View screen = LayoutInflater.from(activity).inflate(layout, null);
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 2000);
		View body = screen.findViewById(R.id.male01);
		assertEquals(0, body.getLeft());
		assertEquals(0, body.getTop());
		for (Map.Entry<String, Float[]> region : table.entrySet()) {
			Float[] r = region.getValue();
			assertTrue(region.getKey(), r[0] + r[2] <= body.getWidth() && r[1] + r[3] <= body.getHeight());
		}
	}

	/**
	 * Reads the first cell of each table row and skips rows whose first cell is empty, which
	 * leaves the heading followed by the titles.
	 */
	private static List<String> rows(Activity list) {
		List<String> texts = new ArrayList<String>();
		TableLayout table = (TableLayout) list.findViewById(R.id.maintable);
		for (int i = 0; i < table.getChildCount(); i++) {
			String text = ((TextView) ((ViewGroup) table.getChildAt(i)).getChildAt(0)).getText().toString();
			if (text.length() > 0) {
				texts.add(text);
			}
		}
		return texts;
	}
}
