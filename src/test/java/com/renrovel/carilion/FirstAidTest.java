/*
 * Walks the First Aid tab and the screens around it in the running app: each category's topic
 * list, the article page with its in-app and external links, the About screen's four links, and
 * the partner logo. The logo is checked on several tabs with the network up, with all networks
 * down, and over Wi-Fi with no mobile network info. A last check uses a local socket that holds
 * back its answer, and requires the tap to return before that answer arrives.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.util.ReflectionHelpers;

import com.renrovel.carilion.view.AboutChritus;
import com.renrovel.carilion.view.FirstAidInfoTab;
import com.renrovel.carilion.view.HiddenTab;
import com.renrovel.carilion.view.InitialWebView;
import com.renrovel.carilion.view.ListPresentation;
import com.renrovel.carilion.view.SearchHealthTopicTab;
import com.renrovel.carilion.view.ShowGMaps;

/** The First Aid tab, the article screen, About and the partner page, from the app's start. */
public class FirstAidTest extends AppTestCase {

	@Test
	public void eachCategoryListsItsTopicsUnderItsHeading() {
		tap(R.id.firstaidbtn);
		// Each list is the category heading followed by its topics, read from the first cell of
		// each row.
		assertList(R.id.emergencies, "First Aid: Emergencies", "Burns", "Choking");
		assertList(R.id.bitesandstings, "First Aid: Bites and Stings", "Bee sting", "Dog bite");
		assertList(R.id.minorinjuries, "First Aid: Minor Injuries", "Cuts and scrapes", "Nosebleed");
		assertList(R.id.poisoning, "First Aid: Poisoning", "Poison ivy", "Swallowed poison");
	}

	@Test
	public void aTopicOpensItsArticle() {
		openTopic(R.id.poisoning, "Poison ivy");
		String page = page();
		// The page starts with the title in a size-5 bold font, then carries bold section
		// headings, an images section, a specialClick link and the review lines.
		assertTrue(page, page.startsWith("<b><font size=5>Poison ivy</font></b><br>"));
		assertTrue(page, page.contains("<b>Overview</b>") && page.contains("<b>Treatment</b>"));
		assertTrue(page, page.contains("wash clothes and tools"));
		assertTrue(page, page.contains("<b>Images</b>"));
		assertTrue(page, page.contains("<img src =\"http://media.example/graphics/images/en/10001.jpg\""));
		assertTrue(page, page.contains("specialClick('000114.xml');\">Rash</a>"));
		assertTrue(page, page.contains("Reviewed Date:3/1/2024<br>Reviewed By:Medical Review Team<br>"));
	}

	@Test
	public void aLinkOpensTheLinkedArticleAndBackStepsBack() {
		openTopic(R.id.emergencies, "Burns");
		InitialWebView first = (InitialWebView) screen();
		String burns = page();
		assertTrue(burns, burns.contains("10percent of the body"));
		clickLink("Cuts and scrapes");
		// Following a link opens a new InitialWebView instead of reloading the current one; each
		// Back returns one page, then to the list, then to the tab.
		assertNotSame(first, screen());
		String cuts = page();
		assertTrue(cuts, cuts.startsWith("<b><font size=5>Cuts and scrapes</font></b>"));
		clickLink("Dog bite");
		assertTrue(page(), page().startsWith("<b><font size=5>Dog bite</font></b>"));
		tap(R.id.Back);
		assertEquals(cuts, page());
		tap(R.id.Back);
		// The returning first page is compared trimmed against its first reading.
		assertEquals(burns, page().trim());
		tap(R.id.Back);
		assertTrue(screen() instanceof ListPresentation);
		tap(R.id.Back);
		assertTrue(screen() instanceof FirstAidInfoTab);
	}

	@Test
	public void anExternalLinkLoadsThatSite() {
		openTopic(R.id.poisoning, "Swallowed poison");
		// Three article links lead to an article whose last link points outside the app, and the
		// web view loads that address directly.
		clickLink("Abdominal pain");
		clickLink("Fever");
		clickLink("Flu");
		clickLink("Public health resources");
		assertEquals("http://www.example.org", shadowOf(webView()).getLastLoadedUrl());
	}

	@Test
	public void aboutAndItsLinksShowTheirPages() {
		// About is reached from the tab shown at start and again from tab 0.
		tap(R.id.aboutmedziobtn);
		assertTrue(screen() instanceof AboutChritus);
		showTab(0);
		tap(R.id.aboutmedziobtn);
		assertTrue(screen() instanceof AboutChritus);
		String about = "file:///android_asset/help/About_CHRISTUS1.html";
		String terms = "file:///android_asset/help/Terms_of_Use.html";
		int[] links = { R.id.txtAboutMedzio, R.id.btn_learn_more, R.id.btn_term_use, R.id.txtTermOfUse };
		String[] pages = { about, about, terms, terms };
		// The first two links open the About asset page and the last two the terms page, each in
		// ShowGMaps, and Back returns to About every time.
		for (int i = 0; i < links.length; i++) {
			tap(links[i]);
			assertTrue(screen() instanceof ShowGMaps);
			assertEquals(pages[i], shadowOf(webView()).getLastLoadedUrl());
			tap(R.id.Back);
			assertTrue(screen() instanceof AboutChritus);
		}
	}

	@Test
	public void partnerLogoOpensItsPageWhenConnected() {
		// Tabs 4, 0 and 1 each open their own partner page once the tap's network check passes.
		assertPartnerPage(4, "https://twitter.com/sampleclinic");
		assertPartnerPage(0, "https://www.facebook.com/examplepage");
		assertPartnerPage(1, "https://twitter.com/examplehealth");
	}

	@Test
	public void partnerLogoWithoutNetworkShowsTheAlert() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network the connectivity manager reports is marked disconnected.
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		// Tab 4 shows a different message from tabs 0 and 1, and each leaves its tab's root screen
		// showing.
		assertAlert(4, HiddenTab.class, "Network not found");
		assertAlert(0, FirstAidInfoTab.class, "No internet connection");
		assertAlert(1, SearchHealthTopicTab.class, "No internet connection");
	}

	@Test
	public void partnerLogoOverWiFiOnlyOpensItsPage() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.CONNECTED);
		// A device without a mobile radio has no mobile network info at all.
		ReflectionHelpers.<Map<Integer, NetworkInfo>>getStaticField(ShadowConnectivityManager.class,
				"networkTypeToNetworkInfo").remove(ConnectivityManager.TYPE_MOBILE);
		assertPartnerPage(4, "https://twitter.com/sampleclinic");
	}

	@Test
	public void partnerLogoLeavesTheScreenFreeWhileTheProbeWaits() throws Exception {
		// The latch holds back the probe's HTTP answer until the test has checked that the tap
		// already returned.
		CountDownLatch answer = new CountDownLatch(1);
		// Loopback socket on a free port with a backlog of one; the thread reads the request
		// headers up to the blank line, waits up to five seconds for the latch, then answers 200
		// with an empty body.
		ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try (Socket socket = probe.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				while (!request.readLine().isEmpty()) {
				}
				answer.await(5, TimeUnit.SECONDS);
				socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
			} catch (Exception e) {
			}
		}).start();
		String stubPort = System.getProperty("http.proxyPort");
		// The http.proxyPort property points at the probe for this test; the old value is put back
		// and the socket closed in finally.
		System.setProperty("http.proxyPort", String.valueOf(probe.getLocalPort()));
		try {
			tap(R.id.partnerelipse);
			// The touch must come back while the probe still withholds its answer, with the
			// partner tab's screen still in place.
			assertTrue("the touch waited for the probe's answer", screen() instanceof HiddenTab);
			answer.countDown();
			await(5, () -> screen() instanceof ShowGMaps);
			assertTrue(screen() instanceof ShowGMaps);
		} finally {
			System.setProperty("http.proxyPort", stubPort);
			probe.close();
		}
	}

	private void assertPartnerPage(int tab, String url) {
		showTab(tab);
		tap(R.id.partnerelipse);
		// The page opens asynchronously, so the helper waits, with a limit of 5 passed to await,
		// for ShowGMaps before reading the loaded URL.
		await(5, () -> screen() instanceof ShowGMaps);
		assertTrue(screen() instanceof ShowGMaps);
		assertEquals(url, shadowOf(webView()).getLastLoadedUrl());
	}

	private void assertAlert(int tab, Class<?> root, String message) {
		showTab(tab);
		tap(R.id.partnerelipse);
		// The alert appears asynchronously; once it shows, the tab's root must still be on screen,
		// and the alert is dismissed so the next call sees a new one.
		await(5, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(root.isInstance(screen()));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(message, shadowOf(alert).getMessage().toString());
		alert.dismiss();
	}

	private void assertList(int button, String... expected) {
		// Taps the category, compares its rows with the heading and topics, then goes Back to the
		// First Aid tab.
		tap(button);
		assertTrue(screen() instanceof ListPresentation);
		assertEquals(Arrays.asList(expected), listTexts());
		tap(R.id.Back);
		assertTrue(screen() instanceof FirstAidInfoTab);
	}

	/** The first cell of each row of the list: the heading, then the topics. */
	private List<String> listTexts() {
		TableLayout table = (TableLayout) screen().findViewById(R.id.maintable);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < table.getChildCount(); i++) {
			String text = ((TextView) ((ViewGroup) table.getChildAt(i)).getChildAt(0)).getText().toString();
			if (text.length() > 0) {
				texts.add(text);
			}
		}
		return texts;
	}

	private void openTopic(int button, String topic) {
		tap(R.id.firstaidbtn);
		tap(button);
		List<String> texts = listTexts();
		// A topic's view id is its index in the list minus one, which skips the heading at index
		// 0: under Poisoning, Poison ivy sits at index 1 and has id 0.
		tap(screen().findViewById(texts.indexOf(topic) - 1));
		assertTrue(screen() instanceof InitialWebView);
	}
}
