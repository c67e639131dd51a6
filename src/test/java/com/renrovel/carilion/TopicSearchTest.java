/*
 * Covers topic search end to end through the search field, along with the index lookup and ranking
 * methods called directly on the screen. A search runs in the background, so search and
 * waitForSearch poll until the screen's progress field is null before results are read. table and
 * row walk every TextView under maintable, so they serve both the result list and the recent
 * searches list. The static helpers take the test as a parameter and are package-visible.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.renrovel.carilion.view.InitialWebView;
import com.renrovel.carilion.view.SearchByHealthTopic;
import com.renrovel.carilion.view.SearchHealthTopicTab;

/** Health Info tab: search by health topic, its results, articles and recent searches. */
public class TopicSearchTest extends AppTestCase {

	@Test
	public void twoWordsGiveTheirRankedTitlesAndOpenTheirArticles() throws Exception {
		tap(R.id.searchhealthtopicsbtn);
		tap(R.id.bbyhealthtopicbtn);
		// burn ranks the title Burns above Heartburn.
		search(this, "burn", false);
		assertEquals(Arrays.asList("Search Result", "Burns", "Heartburn"), table(this));
		openResult(this, "Heartburn", "000113.xml");

		tap(R.id.Back);
		// This search is sent with the keyboard's search action instead of the Go button.
		search(this, "abdominal", true);
		assertEquals(Arrays.asList("Search Result", "Abdominal pain", "Heartburn", "Swallowed poison"), table(this));
		openResult(this, "Abdominal pain", "003120.xml");
	}

	@Test
	public void wordsWithoutMatchSayNoResultFound() throws Exception {
		openSearch();
		search(this, "buzz", false);
		assertEquals("No result found", alertMessage());
		// Resetting the shadow alerts makes the next alert message come from the second search,
		// not the first.
		ShadowAlertDialog.reset();
		search(this, "zzqx", false);
		assertEquals("No result found", alertMessage());
		// After searches that find nothing the table stays empty.
		assertEquals(Arrays.asList(), table(this));
	}

	@Test
	public void oneLetterStartsNoSearch() throws Exception {
		openSearch();
		search(this, "burn", false);
		tap(R.id.Back);
		ShadowDialog.reset();
		search(this, "b", false);
		// One letter opens no dialog at all, neither a progress dialog nor an alert.
		assertNull(ShadowDialog.getLatestDialog());
		// The recent list from before stays, holding only burn.
		assertEquals(Arrays.asList("Recent Searches", "burn"), table(this));
	}

	@Test
	public void backFromAnArticleShowsTheSameResults() throws Exception {
		openSearch();
		search(this, "burn", false);
		search(this, "asthma", false);
		openResult(this, "Cough", "000108.xml");
		tap(R.id.Back);
		assertTrue(screen() instanceof SearchByHealthTopic);
		// Back from the article shows the last search, asthma, again in ranked order.
		assertEquals(Arrays.asList("Search Result", "Asthma", "Cough", "Chest pain"), table(this));
	}

	@Test
	public void recentSearchesShowNewestFirstRerunAndClear() throws Exception {
		openSearch();
		assertEquals(Arrays.asList(), table(this));
		search(this, "flu", false);
		search(this, "buzz", false);
		search(this, "asthma", false);
		tap(R.id.Back);
		// Newest first; buzz found nothing and is not kept.
		assertEquals(Arrays.asList("Recent Searches", "asthma", "flu"), table(this));

		tap(row(this, "flu"));
		waitForSearch(this);
		assertEquals(Arrays.asList("Search Result", "Flu", "Fever", "Cough"), table(this));
		tap(R.id.Back);
		// Rerunning flu moves it to the top.
		assertEquals(Arrays.asList("Recent Searches", "flu", "asthma"), table(this));

		tap(R.id.favorite);
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		menu.clickOnItem(1); // Clear Recent Searches
		idle();
		assertEquals("Are you sure you want to clear your recent searches list?", alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList(), table(this));

		tap(R.id.Back);
		assertTrue(screen() instanceof SearchHealthTopicTab);
	}

	/** Lookup: the index row equal to the word wins, else the rows that contain it; no file gives nothing. */
	@Test
	public void indexLookupPrefersTheExactTerm() throws Exception {
		SearchByHealthTopic search = openSearch();
		// burn has its own index row, so only that row's hits come back; 113 is Heartburn, whose
		// article is 000113.xml.
		assertEquals("200 10,113 4", search.ReadTextFile("burn"));
		assertEquals("113 10,106 4", search.ReadTextFile("heart"));
		assertEquals("", search.ReadTextFile("buzz"));
		assertEquals("", search.ReadTextFile("zzqx"));
	}

	/** Lookup: every row that contains the word counts, and each word's hits are joined once. */
	@Test
	public void indexLookupJoinsEveryMatchingRowOfEachWordOnce() throws Exception {
		SearchByHealthTopic search = openSearch();
		// No row equals poiso, so every row containing it is joined, and 207 appears twice because
		// it sits in two such rows.
		assertEquals("207 10,206 7,207 10", search.ReadTextFile("poiso"));
		// Each word's hits are appended in word order: heart's two, then cough's three.
		assertEquals("113 10,106 4,108 10,111 6,80 3", search.ReadTextFile("heart cough"));
		assertEquals("113 10,106 4,207 10,206 7,207 10", search.ReadTextFile("heart poiso"));
		search(this, "chest cough", false);
		// Ranking the joined hits of chest cough puts Chest pain first.
		assertEquals(Arrays.asList("Search Result", "Chest pain", "Asthma", "Cough", "Heartburn", "Flu"), table(this));
	}

	/** Ranking: weights add up per article, best total first, numbers padded to the six-digit ids. */
	@Test
	public void rankingSumsWeightsAndPadsNumbers() throws Exception {
		SearchByHealthTopic search = openSearch();
		// Sets the hit string directly so ranking is tested alone: 108 totals 5+4=9, 111 totals 7,
		// 3120 totals 2 and is padded to 003120, 999 totals 1.
		ReflectionHelpers.setField(search, "firstColumnOfTextFile", "108 5,111 7,108 4,3120 2,999 1");
		search.getFirstColumnOfTextFile("");
		// Best total first: Cough (000108, 9), Asthma (7), then Abdominal pain (003120, 2); 999,
		// with total 1, adds no title.
		assertEquals(Arrays.asList("Cough", "Asthma", "Abdominal pain"), ReflectionHelpers.getField(search, "listFinal"));
	}

	/** Articles of equal weight or equal total are all listed, equal ones in the order first hit. */
	@Test
	public void rankingKeepsArticlesOfEqualWeightOrTotal() throws Exception {
		SearchByHealthTopic search = openSearch();
		ReflectionHelpers.setField(search, "firstColumnOfTextFile", "101 5,102 5,103 5");
		search.getFirstColumnOfTextFile("");
		// All three have weight 5 and keep their hit order 101, 102, 103.
		assertEquals(Arrays.asList("Headache", "Red eye", "Sore throat"), ReflectionHelpers.getField(search, "listFinal"));
	}

	private SearchByHealthTopic openSearch() {
		showTab(1);
		tap(R.id.bbyhealthtopicbtn);
		// The cast fails if tab 1's search button opened another screen.
		return (SearchByHealthTopic) screen();
	}

	/** Types the word as a user does and sends it with Go or the keyboard's search key. */
	static void search(AppTestCase test, String word, boolean keyboard) throws Exception {
		EditText field = (EditText) test.screen().findViewById(R.id.search_word);
		// Tapping focuses the field first, as a user would.
		test.tap(field);
		field.setText(word);
		if (keyboard) {
			// IME_ACTION_SEARCH goes through the field's editor action listener, the same path as
			// the keyboard's search key.
			field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		} else {
			test.tap(R.id.goBtn);
		}
		waitForSearch(test);
	}

	/** The search runs in an AsyncTask; its progress dialog is dropped when the table is built. */
	static void waitForSearch(AppTestCase test) throws Exception {
		await(5, () -> ((SearchByHealthTopic) test.screen()).progress == null);
		// Turns a timeout of the 5 wait into a failure.
		assertNull(((SearchByHealthTopic) test.screen()).progress);
	}

	/** Taps the result and checks the article screen shows that article. */
	static void openResult(AppTestCase test, String title, String file) {
		test.tap(row(test, title));
		assertTrue(test.screen() instanceof InitialWebView);
		assertEquals(file, test.screen().getIntent().getStringExtra("xmlFileName"));
		// The page is checked for the title so the article's content is verified, not only its
		// file name.
		assertTrue(test.page().contains(title));
	}

	/** The texts of the screen's table, without the ">" marks and the separator lines. */
	static List<String> table(AppTestCase test) {
		List<String> texts = new ArrayList<String>();
		for (TextView cell : cells(test.screen().findViewById(R.id.maintable), new ArrayList<TextView>())) {
			String text = cell.getText().toString();
			// Drops empty spacers and the ">" arrows, so only headings and titles remain.
			if (text.length() > 0 && !text.equals(">")) {
				texts.add(text);
			}
		}
		return texts;
	}

	static TextView row(AppTestCase test, String text) {
		for (TextView cell : cells(test.screen().findViewById(R.id.maintable), new ArrayList<TextView>())) {
			if (cell.getText().toString().equals(text)) {
				return cell;
			}
		}
		// The message lists the table's texts, so a missing row shows what was there instead.
		throw new AssertionError("no row " + text + " in " + table(test));
	}

	private static List<TextView> cells(View view, List<TextView> found) {
		if (view instanceof TextView) {
			// Recursion collects TextViews depth first, in child order.
			found.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				cells(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	static String alertMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Fails if there is no alert or it is not showing, before its message is read.
		assertFalse(alert == null || !alert.isShowing());
		return shadowOf(alert).getMessage().toString();
	}
}
