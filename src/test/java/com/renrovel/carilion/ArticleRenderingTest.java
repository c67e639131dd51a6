/*
 * Each test feeds small hand-written article strings straight to one or two CommonUtility steps
 * and compares the exact HTML returned, so any change in spacing, tag order or attribute handling
 * fails. One instance is shared, except in the single-picture case, which uses a fresh one.
 */
package com.renrovel.carilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renrovel.carilion.util.CommonUtility;

/** The article rendering steps of CommonUtility and their branches, on small articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticleRenderingTest {

	private final CommonUtility util = new CommonUtility();

	private static final String FOOTER = "<hr/><font size=2>Reviewed Date:3/1/2024<br>Reviewed By:Review Team<br><hr/>"
			+ " &copy; 1997-2010 Example Health Publishing, Inc. Any duplication or distribution of the information"
			+ " contained herein is strictly prohibited.</font>\n";

	@Test
	public void titleComesFromTheRootBeforeSubContent() {
		String root = "<article language=\"en\" i=\"Bee\u2019s sting\" subContent=\"1\"><p>x</p></article>";
		// The title comes from the i attribute, the curly apostrophe becomes &#39 with no
		// semicolon, and the title line goes before the unchanged root.
		assertEquals("<b><font size=5>Bee&#39s sting</font></b><br>\n" + root, util.findAndReplaceTitle(root));
		String titleFirst = "<article i=\"Burns\" language=\"en\" subContent=\"1\"><p>x</p></article>";
		// Here i comes before language, so attribute order before subContent does not matter.
		assertTrue(util.findAndReplaceTitle(titleFirst).startsWith("<b><font size=5>Burns</font></b><br>\n"));
		// Without an article root, the text comes back with one leading space.
		assertEquals(" <p>x</p>", util.findAndReplaceTitle("<p>x</p>"));
	}

	@Test
	public void sectionsShowTheirHeadingOnlyWithAFirstParagraph() {
		String doc = "<a><t i=\"Overview\"  o=\"1\"><p>Text</p></t><t i=\"Empty\"  o=\"2\"><p></p><p>y</p></t></a>";
		// The first section gets its heading because its first paragraph has text; the second,
		// whose first paragraph is empty, loses its opening tag and shows no heading.
		assertEquals("<a><br><font size=4><b>Overview</b></font><p>Text</p></t><p></p><p>y</p></t></a>",
				util.findAndReplaceHeading(doc));
		// A document holding a table comes back as an empty string.
		assertEquals("", util.findAndReplaceHeading("<a><t i=\"Overview\"  o=\"1\"><p>x</p></t><table></table></a>"));
	}

	@Test
	public void footerReadsEitherAttributeOrder() {
		String doc = "<a><p>x</p><versionInfo reviewDate=\"3/1/2024\" reviewedBy=\"Review Team\" /></a>";
		assertEquals(doc + FOOTER, util.findAndReplaceFooter(doc));
		String reversed = "<a><versionInfo reviewedBy=\"Review Team\" reviewDate=\"3/1/2024\" /></a>";
		assertEquals(reversed + FOOTER, util.findAndReplaceFooter(reversed));
		// Without versionInfo, the document gets a trailing space and no footer.
		assertEquals("<a></a> ", util.findAndReplaceFooter("<a></a>"));
	}

	@Test
	public void percentSignsBecomeWords() {
		assertEquals("<p>over 5percent or 10percent</p>", util.findAndReplaceSpecialCharacter("<p>over 5% or 10%</p>"));
		// Each % becomes "percent", also when digits follow it directly, as in 10%5%.
		assertEquals("5percent of 10percent5percent", util.findAndReplaceSpecialCharacter("5% of 10%5%"));
	}

	@Test
	public void imageSectionsShowTheirPicturesAndLinks() {
		String image = "<img src =\"http://media.example/graphics/images/en/10001.jpg\"style=\"width:310px\"/>\n"
				+ "<a href='#'onClick=\"window.jsinterface.specialClick('000114.xml');\">Leaves</a>\n<br>";
		String html = util.findAndReplaceHeading(util.findAndReplaceImages(imageArticle("2")));
		// visHeader shows as Images; the v element becomes an img for 10001.jpg plus a link that
		// opens 000114.xml from the w element's g, and References shows the same block.
		assertEquals("<a><br><font size=4><b>Images</b></font><p>Pic</p>" + image + "</t>"
				+ "<br><font size=4><b>References</b></font><p>Ref</p>" + image + "</t>"
				+ "<br><font size=4><b>End</b></font><p>e</p></t></a>", html);
		// The same holds without the last section, END.
		html = util.findAndReplaceHeading(util.findAndReplaceImages(imageArticle("2").replace(END, "")));
		assertEquals("<a><br><font size=4><b>Images</b></font><p>Pic</p>" + image + "</t>"
				+ "<br><font size=4><b>References</b></font><p>Ref</p>" + image + "</t></a>", html);
		html = util.findAndReplaceHeading(new CommonUtility().findAndReplaceImages(imageArticle("1")));
		// With p="1" on the w element, neither a picture nor an Images heading appears.
		assertFalse(html, html.contains("<img") || html.contains("Images"));
	}

	@Test
	public void inlineImagesBecomeImageTags() {
		// g and m give the file name 55.gif; the width is fixed at 310px.
		assertEquals("<p>x</p><img src =\"http://media.example/graphics/images/en/55.gif\"style=\"width:310px\"/><p>y</p>",
				util.loadImagesHyperLink("<p>x</p><v m=\"gif\" g=\"55\"/><p>y</p>"));
	}

	private static final String END = "<t i=\"End\"  o=\"3\"><p>e</p></t>";

	private static String imageArticle(String p) {
		// p becomes the w element's p attribute, the only difference between the shown and hidden
		// picture cases.
		return "<a><t i=\"visHeader\"  o=\"1\"><p>Pic</p><v g=\"10001\" alt=\"Leaves\" m=\"jpg\"><w g=\"000114\" p=\"" + p
				+ "\">Rash</w></v></t><t i=\"References\"  o=\"2\"><p>Ref</p><v g=\"10001\" m=\"jpg\"></v></t>"
				+ END + "</a>";
	}
}
