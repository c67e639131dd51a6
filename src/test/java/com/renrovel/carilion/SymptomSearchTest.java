/*
 * Drives the body figure with synthetic touch events sent straight to the figure view, so the
 * screen's own gesture handling decides between tap, double tap and swipe. A @Before resets the
 * static figure choice, which persists across tests. openFigure reaches the figure from the Health
 * Info tab, tapFigure sends one tap and waits past the double-tap window, and listed and row read
 * the symptom table that opens. Two tests run with a w480dp-h800dp configuration, which opens the
 * other figure variant.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import com.renrovel.carilion.view.GeneralSymptomsList;
import com.renrovel.carilion.view.InitialWebView;
import com.renrovel.carilion.view.SearchBySymptoms;
import com.renrovel.carilion.view.SearchBySymptomsCaptivate;
import com.renrovel.carilion.view.SearchHealthTopicTab;

/**
 * Symptom search on the body figure, from the Health Info tab: taps, double taps and swipes on the
 * figure (view-local pixels inside the code's hit rectangles), the lists they open, and the
 * general symptoms and instructions.
 */
public class SymptomSearchTest extends AppTestCase {

	@Before
	public void frontMaleFigure() {
		// The figure shown is static in both variants and outlives a test.
		ReflectionHelpers.setStaticField(SearchBySymptoms.class, "imageViewingOf", "male");
		// Both classes are reset, because screen size decides which one a test opens.
		ReflectionHelpers.setStaticField(SearchBySymptomsCaptivate.class, "imageViewingOf", "male");
	}

	@Test
	public void maleChestTapListsChestSymptomsAndOneOpensItsArticle() {
		Activity figure = openFigure();
		assertTrue(figure instanceof SearchBySymptoms);
		// (140, 75) lies in the male front chest rectangle; the list holds the region heading
		// followed by its symptoms.
		tapFigure(140, 75);
		assertEquals(Arrays.asList("Chest", "Chest pain", "Cough", "Asthma"), listed());
		tap(row("Cough"));
		assertTrue(screen() instanceof InitialWebView);
		// Picking a symptom passes its article file and its title as extras to the article screen.
		assertEquals("000108.xml", screen().getIntent().getStringExtra("xmlFileName"));
		assertEquals("Cough", screen().getIntent().getStringExtra("clickedValue"));
	}

	@Test
	public void tapOutsideEveryRegionOpensNothing() {
		Activity figure = openFigure();
		// (10, 250) is outside every region, so tapFigure's wait finds no new screen and the
		// figure is still on top.
		tapFigure(10, 250);
		assertSame(figure, screen());
	}

	@Test
	public void headTapListsTheHeadGroups() {
		openFigure();
		// A head tap lists several groups in one table, each heading followed by its symptoms.
		tapFigure(155, 20);
		assertEquals(Arrays.asList("Head", "Headache", "Eyes", "Red eye", "Ears, Nose and Throat", "Sore throat",
				"Earache", "Nosebleed", "Mouth", "Toothache", "Neck", "Stiff neck"), listed());
	}

	@Test
	public void doubleTapShowsTheFemaleFigureWhoseAbdomenListsThatRegion() {
		Activity figure = openFigure();
		View body = figure.findViewById(R.id.male01);
		long t = SystemClock.uptimeMillis();
		// Two down/up pairs 120 ms apart at one point form a double tap.
		touch(body, MotionEvent.ACTION_DOWN, t, 150, 110);
		touch(body, MotionEvent.ACTION_UP, t + 30, 150, 110);
		touch(body, MotionEvent.ACTION_DOWN, t + 120, 150, 110);
		touch(body, MotionEvent.ACTION_UP, t + 150, 150, 110);
		// Idling past the double-tap timeout lets any pending tap handling run before the figure
		// is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// The double tap swaps the background to the female drawable, while the view keeps the id
		// male01.
		assertEquals(R.drawable.female01, shadowOf(body.getBackground()).getCreatedFromResId());
		// On the female figure (150, 110) falls in the abdomen region.
		tapFigure(150, 110);
		assertEquals(Arrays.asList("Abdomen", "Abdominal pain", "Heartburn"), listed());
	}

	@Test
	public void leftSwipeShowsTheBackWhoseBackRegionListsBackSymptoms() {
		Activity figure = openFigure();
		View body = figure.findViewById(R.id.male01);
		long t = SystemClock.uptimeMillis();
		// Moving from x 220 to x 90 within 50 ms makes a fast leftward swipe.
		touch(body, MotionEvent.ACTION_DOWN, t, 220, 150);
		touch(body, MotionEvent.ACTION_MOVE, t + 20, 160, 150);
		touch(body, MotionEvent.ACTION_MOVE, t + 40, 100, 150);
		touch(body, MotionEvent.ACTION_UP, t + 50, 90, 150);
		idle();
		// The swipe starts a turning animation whose last frame is the back view drawable male06.
		assertTrue(body.getBackground() instanceof AnimationDrawable);
		AnimationDrawable turn = (AnimationDrawable) body.getBackground();
		assertTrue(turn.isRunning());
		assertEquals(R.drawable.male06, shadowOf(turn.getFrame(turn.getNumberOfFrames() - 1)).getCreatedFromResId());
		// On the back figure (150, 100) falls in the back region.
		tapFigure(150, 100);
		assertEquals(Arrays.asList("Back", "Back pain", "Sciatica"), listed());
	}

	@Test
	public void generalSymptomsListTheGenericRows() {
		openFigure();
		tap(R.id.viewgeneralsymptomsbtn);
		assertEquals(Arrays.asList("General Symptoms", "Fever", "Flu", "Rash"), listed());
	}

	@Test
	public void infoButtonShowsTheInstructions() {
		openFigure();
		tap(R.id.infomationBtn);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Symptom Browser Instructions"));
	}

	@Test
	public void backReturnsToTheHealthInfoMenu() {
		openFigure();
		tap(R.id.Back);
		assertTrue(screen() instanceof SearchHealthTopicTab);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void largerScreenOpensTheCaptivateFigureWhoseChestListsChestSymptoms() {
		Activity figure = openFigure();
		assertTrue(figure instanceof SearchBySymptomsCaptivate);
		// The Captivate variant uses its own larger coordinates: its chest is at (230, 120) rather
		// than (140, 75).
		tapFigure(230, 120);
		assertEquals(Arrays.asList("Chest", "Chest pain", "Cough", "Asthma"), listed());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void tapOutsideEveryRegionOfTheCaptivateFigureOpensNothing() {
		Activity figure = openFigure();
		tapFigure(20, 600);
		assertSame(figure, screen());
	}

	private Activity openFigure() {
		showTab(1);
		// This opens SearchBySymptoms on the default screen and SearchBySymptomsCaptivate on the
		// w480dp-h800dp configuration.
		tap(R.id.bbysymptombtn);
		return screen();
	}

	/** A single tap on the figure at view-local pixels, then the wait for what the tap opens. */
	private void tapFigure(float x, float y) {
		// The figure is captured before the tap, so the wait can tell when another screen has
		// replaced it.
		Activity figure = screen();
		View body = figure.findViewById(R.id.male01);
		long t = SystemClock.uptimeMillis();
		touch(body, MotionEvent.ACTION_DOWN, t, x, y);
		// An up 50 ms after a down at the same point counts as a tap, not a move.
		touch(body, MotionEvent.ACTION_UP, t + 50, x, y);
		// The detector confirms a single tap once the double-tap time has passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// Waits up to 5 for a new screen; when no region is hit it runs out and leaves the figure
		// on top.
		await(5, () -> screen() != figure);
	}

	private static void touch(View view, int action, long time, float x, float y) {
		// Down time and event time are both set to time and metaState to 0; the coordinates are
		// view-local because the event goes straight to the view's dispatchTouchEvent.
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
	}

	/** Headings and symptom titles of the list shown, in order. */
	private List<String> listed() {
		assertTrue(screen() instanceof GeneralSymptomsList);
		List<String> texts = new ArrayList<String>();
		TableLayout table = (TableLayout) screen().findViewById(R.id.maintable);
		for (int i = 0; i < table.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) table.getChildAt(i);
			String text = ((TextView) row.getChildAt(0)).getText().toString();
			// Spacer rows have an empty first cell and are skipped, leaving only headings and
			// titles.
			if (text.length() > 0) {
				texts.add(text);
			}
		}
		return texts;
	}

	private TextView row(String title) {
		TableLayout table = (TableLayout) screen().findViewById(R.id.maintable);
		for (int i = 0; i < table.getChildCount(); i++) {
			// Only the first cell of each row is compared with the title.
			TextView label = (TextView) ((ViewGroup) table.getChildAt(i)).getChildAt(0);
			if (title.equals(label.getText().toString())) {
				return label;
			}
		}
		throw new AssertionError("no row " + title);
	}
}
