/*
 * Handles a link click from the page. The clicked name without its last four characters is the key
 * for the stored link text and is also passed on as httpLink. The named XML is loaded and run
 * through heading replacement (only when it contains "<t i="), then footer, title and
 * special-character replacement. The result goes to ForwardData together with the key text and the
 * original name.
 */
package com.renrovel.carilion.util;

import com.renrovel.carilion.view.InitialWebView;
import com.renrovel.carilion.view.WebviewOtherActivity;

import java.io.IOException;

/* 
* JavaScript interface called from the links that are generated dynamically by replacing the key-value pairs stored
* as a map for each xml file. Clicking such a link loads the linked xml file.
* */
public class JSInterface {
	/**
	 * These are fields, so when a name shorter than four characters throws inside the inner try,
	 * the previous click's favoriteString and httpLink are reused.
	 */
	String favoriteString, fileWithFooter, fileWithTitle, httpLink,
			newXMLFile;
	boolean flag = true;
	String xmlFileNameToLoad = null;
	WebviewOtherActivity webviewOtherActivity = new WebviewOtherActivity();
	CommonUtility commonUtility = new CommonUtility();

	public void specialClick(String newFilePathName) {
		Debug.out("jordan");
		newXMLFile = newFilePathName;

		try {
			Debug.out("  old file in web view other " + newXMLFile);
			try {
				// Strips the last four characters, so "7.xml" gives the key "7"; the same text
				// becomes httpLink.
				favoriteString = InitialWebView.mapForKeys
						.get(new StringBuffer(newXMLFile).delete(newXMLFile.length() - 4,
								newXMLFile.length()).toString());

				httpLink = new StringBuffer(newXMLFile).delete(newXMLFile.length() - 4,
						newXMLFile.length()).toString();
			} catch (Exception e) {

			}

			Debug.out("value of SIDS.org httpLink:++++++++++" + httpLink);

			Debug.out("  favoriteString in web view other activity "
					+ favoriteString);
			String filePathWithoutHeading = webviewOtherActivity
					.findAndReplaceXMLFileToString(newXMLFile);

			// Only text containing "<t i=" gets the heading step; both branches then apply footer,
			// title and special-character replacement in that order.
			if (filePathWithoutHeading.contains("<t i=")) {
				String fileWithHeading = commonUtility
						.findAndReplaceHeading(filePathWithoutHeading);

				fileWithFooter = commonUtility
						.findAndReplaceFooter(fileWithHeading);
				fileWithTitle = commonUtility
						.findAndReplaceTitle(fileWithFooter);

				xmlFileNameToLoad = commonUtility
						.findAndReplaceSpecialCharacter(fileWithTitle);
			} else {
				fileWithFooter = commonUtility
						.findAndReplaceFooter(filePathWithoutHeading);

				String xmlFileNameToLoad1 = commonUtility
						.findAndReplaceTitle(fileWithFooter);

				xmlFileNameToLoad = commonUtility
						.findAndReplaceSpecialCharacter(xmlFileNameToLoad1);

			}
			Debug.out("xmlFileNameToLoad in web view other "
					+ xmlFileNameToLoad);
			webviewOtherActivity.ForwardData(xmlFileNameToLoad, favoriteString,
					newXMLFile, httpLink);

		} catch (IOException e) {

			e.printStackTrace();
		}

	}

}
