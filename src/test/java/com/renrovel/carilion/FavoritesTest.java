/*
 * Covers the favorites list on the Health Info tab, reached only through the app's screens.
 * addFavorite finds an article by a topic search, taps its favorite button and answers the
 * confirmation. openFavorites then shows the list, whose cells are read through TopicSearchTest's
 * helpers. Pending topics sit in InitialWebView's static favoriteTopicList, which the restart test
 * empties before starting the app again.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import com.renrovel.carilion.view.FavoritesArticleTab;
import com.renrovel.carilion.view.InitialWebView;
import com.renrovel.carilion.view.SearchHealthTopicTab;
import com.renrovel.carilion.view.WebviewOtherActivity;

/** Favorites: added from the article screen, listed, opened, deleted and cleared on the Health Info tab. */
public class FavoritesTest extends AppTestCase {

	@Test
	public void twoAddedArticlesBothShowInTheList() throws Exception {
		addFavorite("burn", "Burns", "000200.xml", true);
		addFavorite("asthma", "Asthma", "000111.xml", true);
		openFavorites();
		// Sorted, the two titles come before their two Delete cells and the heading.
		assertEquals(Arrays.asList("Asthma", "Burns", "Delete", "Delete", "My Favorite Topics"), cells());
	}

	@Test
	public void topicAnsweredNoIsNotAdded() throws Exception {
		addFavorite("asthma", "Asthma", "000111.xml", false);
		openFavorites();
		// With nothing added, the favorites screen shows the no-article alert and a table without
		// even the heading.
		assertEquals("No Article Found", TopicSearchTest.alertMessage());
		assertEquals(Arrays.asList(), TopicSearchTest.table(this));
	}

	@Test
	public void tappedTitlesOpenTheirArticlesAndBackReturnsToTheList() throws Exception {
		addFavorite("flu", "Flu", "000080.xml", true);
		addFavorite("burn", "Heartburn", "000113.xml", true);
		openFavorites();
		TopicSearchTest.openResult(this, "Flu", "000080.xml");
		tap(R.id.Back);
		assertTrue(screen() instanceof FavoritesArticleTab);
		TopicSearchTest.openResult(this, "Heartburn", "000113.xml");
		String heartburn = page();
		clickLink("Chest pain");
		tap(R.id.Back);
		// The page after Back is compared trimmed against the first reading, so only surrounding
		// whitespace may differ.
		assertEquals(heartburn, page().trim());
		tap(R.id.Back);
		assertTrue(screen() instanceof FavoritesArticleTab);
	}

	@Test
	public void deletingOneLeavesTheOther() throws Exception {
		addFavorite("burn", "Burns", "000200.xml", true);
		addFavorite("asthma", "Asthma", "000111.xml", true);
		openFavorites();
		// The Delete cell is the second child of the row that holds the title; tapping it stays on
		// the favorites screen.
		tap(((ViewGroup) TopicSearchTest.row(this, "Burns").getParent()).getChildAt(1));
		assertTrue(screen() instanceof FavoritesArticleTab);
		assertEquals(Arrays.asList("My Favorite Topics", "Asthma", "Delete"), TopicSearchTest.table(this));
	}

	@Test
	public void clearAllEmptiesTheList() throws Exception {
		addFavorite("burn", "Burns", "000200.xml", true);
		addFavorite("asthma", "Asthma", "000111.xml", true);
		openFavorites();
		// On the favorites screen the favorite button asks to clear all, and yes leaves a table
		// without the heading.
		tap(R.id.favorite);
		assertEquals("Clear All", TopicSearchTest.alertMessage());
		answer(true);
		assertTrue(screen() instanceof FavoritesArticleTab);
		assertEquals(Arrays.asList(), TopicSearchTest.table(this));
	}

	@Test
	public void favoritesSurviveARestartOfTheApp() throws Exception {
		addFavorite("asthma", "Asthma", "000111.xml", true);
		openFavorites();
		// A new process starts with nothing pending: only the table keeps the favorites.
		((Map<?, ?>) ReflectionHelpers.getStaticField(InitialWebView.class, "favoriteTopicList")).clear();
		tabs = AppHost.startApp();
		openFavorites();
		assertEquals(Arrays.asList("My Favorite Topics", "Asthma", "Delete"), TopicSearchTest.table(this));
	}

	@Test
	public void anArticleReadForTheListHasItsLinksMadeClickable() throws Exception {
		openFavorites();
		// The article is converted without being opened: each link element must become a
		// specialClick anchor, and no raw link tag may remain.
		String text = ((FavoritesArticleTab) screen()).findAndReplaceXMLFileToString("000200.xml");
		assertTrue(text, text.contains("specialClick('000204.xml');\">Cuts and scrapes</a>") && !text.contains("<l k"));
	}

	@Test
	public void aWebPageInTheLinkViewerGetsNoJavascriptBridge() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewOtherActivity.class);
		// The link viewer is started on a plain web page and must register no object under the
		// name jsinterface.
		intent.putExtra("favoriteStringNumber", "http://www.example.org");
		intent.putExtra("httpLink", "http://www.example.org");
		WebView web = (WebView) Robolectric.buildActivity(WebviewOtherActivity.class, intent).setup().get()
				.findViewById(R.id.webview);
		assertNull(shadowOf(web).getJavascriptInterface("jsinterface"));
	}

	/** Finds the article by a search, taps the favorite button on it and answers the question. */
	private void addFavorite(String word, String title, String file, boolean yes) throws Exception {
		// Starts from the tab root whatever screen was left open, and returns there after
		// answering.
		showTab(1);
		backToTabRoot();
		tap(R.id.bbyhealthtopicbtn);
		TopicSearchTest.search(this, word, false);
		TopicSearchTest.openResult(this, title, file);
		tap(R.id.favorite);
		assertEquals("Add Topic To Favorites", TopicSearchTest.alertMessage());
		answer(yes);
		backToTabRoot();
	}

	private void openFavorites() {
		showTab(1);
		backToTabRoot();
		tap(R.id.favoritesbtn);
		assertTrue(screen() instanceof FavoritesArticleTab);
	}

	private void backToTabRoot() {
		// Taps Back at most five times, stopping at the tab root, and fails if the root is not
		// reached.
		for (int i = 0; i < 5 && !(screen() instanceof SearchHealthTopicTab); i++) {
			tap(R.id.Back);
		}
		assertTrue(screen() instanceof SearchHealthTopicTab);
	}

	/** The favorites screen's cells, in sorted order: the pending topics are stored in no fixed order. */
	private List<String> cells() {
		List<String> cells = TopicSearchTest.table(this);
		Collections.sort(cells);
		return cells;
	}

	private static void answer(boolean yes) {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Yes is the positive button and no the negative; the helper idles after the click.
		alert.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
	}
}
