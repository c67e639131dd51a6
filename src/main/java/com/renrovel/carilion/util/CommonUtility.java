/*
 * Turns a tagged text document into HTML by scanning it with indexOf and substring, building HTML
 * fragments and pasting them in. The heading, percent-sign and image passes walk a shrinking
 * "remaining" copy of the input, collect each tag's text and its HTML in two parallel lists, fold
 * them into a map, and replace every occurrence of each key in the whole input. The footer and
 * title passes instead append or prepend one fragment. The field listImageTag links the passes:
 * findAndReplaceImages or loadImagesHyperLink set it, and imageTag and imageTag1 read it while
 * filling InitialWebView.mapForKeys with link keys. The class is an Activity so it can also report
 * screen size and network state from its own window and system services.
 */
package com.renrovel.carilion.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.renrovel.carilion.view.InitialWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Extends Activity only so getScreenSize and haveNetworkConnection can call getWindowManager and
 * getSystemService on this instance; the HTML builders use no Activity state.
 */
public class CommonUtility extends Activity {

	Map<String, String> replacementMap;

	LinkedList linkedList;

	LinkedList<String> listFinal = new LinkedList<String>();

	LinkedList<String> listImageTag1 = new LinkedList<String>();

	/**
	 * Markup that imageTag and imageTag1 scan for image elements. It starts empty, so either
	 * method returns "" until findAndReplaceImages or loadImagesHyperLink has stored text here.
	 * The value stays across calls.
	 */
	String listImageTag = "";

	/**
	 * Filled by tagForImageDisplay and never cleared in this class, so repeated calls keep adding
	 * entries.
	 */
	List tagStringList = new ArrayList();

	Hashtable<Integer, Integer> intHashtable;

	/**
	 * Replaced with a new map on each call of findAndReplaceHeading, findAndReplaceFooter and
	 * tagForImageDisplay; only the heading pass stores entries in it.
	 */
	Map<String,String> headingReplacements;

	Map<String,String> specialCharReplacements;

	Map<String,String> imageReplacements;

	/**
	 * Kept in a field, so a getScreenSize call that fails returns the text from the last
	 * successful call, or null if there was none.
	 */
	String screenSizeText;

	/**
	 * Appended under a separator line by both footer builders.
	 */
	String footerText=" &copy; 1997-2010 Example Health Publishing, Inc. Any duplication or distribution of the information contained herein is strictly prohibited.";

	public String createDynamicHtmlFooter(String keyCode,String keyValue)
	{
		// keyCode is the review date and keyValue is the reviewer, as parsed by
		// findAndReplaceFooter. The result is a size-2 block with date, reviewer, a rule and the
		// fixed footer text.
		StringBuilder replaceSB = new StringBuilder(512);
		replaceSB.append("<hr/>");
		replaceSB.append("<font size=");
		replaceSB.append(2);
		replaceSB.append(">");
		replaceSB.append("Reviewed Date:" +keyCode);
		replaceSB.append("<br>");
		replaceSB.append("Reviewed By:" + keyValue);
		replaceSB.append("<br>");
		replaceSB.append("<hr/>");
		replaceSB.append(footerText);
		replaceSB.append("</font>");
		replaceSB.append("\n");
		return replaceSB.toString();
	}

	// footer for version info where reviewedBy comes before reviewDate

	public String createDynamicHtmlFooterSec(String keyValue,String keyCode)
	{
		// Yields the same layout as createDynamicHtmlFooter. Here the first argument is the date,
		// because findAndReplaceFooter's reversed-order branch parses the reviewer into keyCode
		// and the date into keyValue.
		StringBuilder replaceSB = new StringBuilder(512);
		replaceSB.append("<hr/>");
		replaceSB.append("<font size=");

		replaceSB.append(2);

		replaceSB.append(">");

		replaceSB.append("Reviewed Date:" +keyValue);

		replaceSB.append("<br>");

		replaceSB.append("Reviewed By:" + keyCode);
		replaceSB.append("<br>");
		replaceSB.append("<hr/>");
		replaceSB.append(footerText);

		replaceSB.append("</font>");

		replaceSB.append("\n");

		return replaceSB.toString();
	}

	public String createDynamicHtmlTitle(String title){

		// Wraps the title in bold size-5 text followed by a line break; findAndReplaceTitle puts
		// this before the whole document.
		StringBuilder replaceSB = new StringBuilder(512);

		replaceSB.append("<b>");

		replaceSB.append("<font size=");
		replaceSB.append(5);
		replaceSB.append(">");

		// The typographic right single quote U+2019 becomes an apostrophe character reference.
		replaceSB.append(title.replace("\u2019", "&#39"));

		replaceSB.append("</font>");

		replaceSB.append("</b>");

		replaceSB.append("<br>");


		replaceSB.append("\n");

		return replaceSB.toString();

	}


	/**
	 * Builds a size-4 bold heading only when the section's first paragraph has text. For example,
	 * "<t ...><p>Text</p></t>" with key "Causes" gives "<br><font size=4><b>Causes</b></font>\n",
	 * while a section with no <p>, or whose first paragraph is empty or a single space, gives "".
	 */
	public static String createDynamicHtmlHeadings(String keyCode,String content,String showHeading){

		StringBuilder replaceSB = new StringBuilder(512);

		String substring ="";

		if(showHeading.contains("<p>"))
		{
		int sIndex = showHeading.indexOf("<p>");
		Debug.out("S INDEX :"+sIndex);
		int lIndex = showHeading.indexOf("</p>", sIndex);
		Debug.out("L INDEX :"+lIndex);

		// A "<p>" with no later "</p>" makes lIndex -1 and this substring throws.
		// findAndReplaceHeading's catch then turns the whole result into an empty string.
		substring = showHeading.substring(sIndex+3, lIndex);
		Debug.out("SUB STRING :"+substring);
		}

		if(substring.equals("") || substring.equals(" ") || substring == null) 
		{			
			Debug.out("NULLLLLLLLLLLLLLL");

		}
		else{
			replaceSB.append("<br>");

			replaceSB.append("<font size=");


			replaceSB.append(4);


			replaceSB.append(">");

			replaceSB.append("<b>");
			
			// content is the whole document, not the section. For the visHeader key, the heading
			// reads "Images" only if any "<img src" appears anywhere in the input; otherwise the
			// bold tags are left empty.
			if(keyCode.equalsIgnoreCase("visHeader")){
				if(content.contains("<img src")){
					replaceSB.append("Images");
				}
			}else{
				
				replaceSB.append(keyCode);

			}
			
			replaceSB.append("</b>");
			replaceSB.append("</font>");

			replaceSB.append("\n");

		}
		return replaceSB.toString();



	}
	
	public String createDynamicHtmlImages(String keyCode,String keyValue,String heading,String SubStringForImageDisplay)
	{
		
		
		String replaceString="";
		
		// Image HTML is produced only for sections other than visHeader and "Alternative Names"
		// whose text is not "", "<p></p>" or "<p></p><p></p>". These are exact, case-insensitive
		// matches, so extra whitespace counts as content. keyCode and keyValue are not used; the
		// images come from listImageTag through imageTag1.
		if(heading.equalsIgnoreCase("visHeader") || heading.equalsIgnoreCase("Alternative Names") || SubStringForImageDisplay.equalsIgnoreCase("<p></p>") || SubStringForImageDisplay.equalsIgnoreCase("<p></p><p></p>") || SubStringForImageDisplay.equalsIgnoreCase("")){
			
			
			
			
		}else{
					
			 replaceString=imageTag1();
				
		}
			
	
				
		
		return replaceString;   
	}

	public static String createDynamicHtmlImages1(String keyCode,String keyValue)
	{
		// Builds an image tag whose file name is keyCode and whose extension is keyValue under a
		// fixed media base path, with width forced to 310 pixels.
		StringBuilder replaceSB = new StringBuilder(512);

		replaceSB.append("<img src =");

		replaceSB.append("\"");
		
		replaceSB.append("http://media.example/graphics/images/en/");

		replaceSB.append(keyCode);

		replaceSB.append(".");

		replaceSB.append(keyValue);

		replaceSB.append("\"");

		replaceSB.append("style=\"width:310px\"");

		replaceSB.append("/>");

		return replaceSB.toString();   
	}



	// builds an image tag and a link for every <v m=...> element in listImageTag

	public String imageTag(){


		// Each element's alt value names the image file, its m value gives the extension, and its
		// <w g value names the linked document. For alt="ab12", m="jpg" and <w g="x9", the output
		// is an image ending "ab12.jpg", then a link calling specialClick('x9.xml') with text
		// ab12, and mapForKeys gains x9 -> ab12.
		StringBuilder replaceSB = new StringBuilder(512);

		String element="";
		String remaining = listImageTag;

		int sIndex,lIndex,sIndexValue,lIndexValue;;
		boolean moreExists = true;
		try {
			while (remaining.length() != -1 && moreExists) {

				sIndex = remaining.indexOf("<v m=");
				if (sIndex < 0) {
					moreExists = false;
				} else {

					// An element with no closing "</v>" makes lIndex -1, the substring throws, and
					// the empty catch ends the scan, returning only the images built so far.
					lIndex = remaining.indexOf("</v>", sIndex);
					element = remaining.substring(sIndex, lIndex + 4);

					int thirdFindex = element.indexOf("alt=\"");
					int thirdLindex = element.indexOf("\"", thirdFindex + 5);

					String keyCode1 = element.substring(thirdFindex + 5, thirdLindex);

					int fourthFindex = element.indexOf("<w g=\"");
					int fourthLindex = element.indexOf("\"", fourthFindex + 6);

					String keyValue1 = element.substring(fourthFindex + 6,
							fourthLindex);

					// Records the link key to display-name pair for the web view side before the
					// HTML is built.
					InitialWebView.mapForKeys.put(keyValue1, keyCode1);
					
					String htmlString1 = createDynamicHtml(keyValue1,keyCode1);

					String keyCode=keyCode1;

					sIndexValue = element.indexOf("m=\"");
					lIndexValue = element.indexOf("\"", sIndexValue + 4);

					String keyValue = element.substring(sIndexValue + 3,
							lIndexValue);

					replaceSB.append("<img src =");

					replaceSB.append("\"");
					
					replaceSB.append("http://media.example/graphics/images/en/");

					replaceSB.append(keyCode);
				
					
					replaceSB.append(".");

					replaceSB.append(keyValue);

					replaceSB.append("\"");

					replaceSB.append("style=\"width:310px\"");

					replaceSB.append("/>");
										
					replaceSB.append( "\n" );
					
					replaceSB.append(htmlString1);
					
					

					// Resumes one character into "</v>", so the same element cannot match "<v m="
					// again.
					remaining = remaining.substring(lIndex + 1);

				}

			}
		} catch (Exception e) {

		}

		return replaceSB.toString();
	}


	// builds an image tag and a link for every <v g=...> element in listImageTag whose p attribute is "2"

	public String imageTag1(){


		// Unlike imageTag, this version takes the file name from the element's own g attribute
		// instead of alt. It emits an image and link only when the p attribute is "2".
		StringBuilder replaceSB = new StringBuilder(512);

		String element="";
		String remaining = listImageTag;

		int sIndex,lIndex,sIndexValue,lIndexValue;;
		int secFindex,secLindex,thirdFindex,thirdLindex,fourthFindex,fourthLindex;
		boolean moreExists = true;
		try {
			while (remaining.length() != -1 && moreExists) {

				sIndex = remaining.indexOf("<v g=");
				if (sIndex < 0) {
					moreExists = false;
				} else {

					lIndex = remaining.indexOf("</v>", sIndex);
					element = remaining.substring(sIndex, lIndex + 4);

					// The element starts with "<v g=", so the first g=" found is the element's own
					// attribute, not the nested <w g=".
					secFindex = element.indexOf("g=\"");
					secLindex = element.indexOf("\"", secFindex + 4);

					thirdFindex = element.indexOf("alt=\"");
					thirdLindex = element.indexOf("\"", thirdFindex + 5);

					String keyCode1 = element.substring(thirdFindex + 5, thirdLindex);

					fourthFindex = element.indexOf("<w g=\"");
					fourthLindex = element.indexOf("\"", fourthFindex + 6);

					// The search for p=" starts after the <w g value, so it reads the p attribute
					// that follows the nested tag.
					int fifthFindex = element.indexOf("p=\"", fourthLindex);
					int fifthLindex = element.indexOf("\"", fifthFindex + 4);

					String valueOfPTag = element.substring(fifthFindex + 3,
							fifthLindex);

					String keyValue1 = element.substring(fourthFindex + 6,
							fourthLindex);

					// Runs before the p="2" test, so mapForKeys gains an entry for every element,
					// including those that produce no HTML.
					InitialWebView.mapForKeys.put(keyValue1, keyCode1);
					
					String htmlString1 = createDynamicHtml(keyValue1,keyCode1);

					String keyCode = element.substring(secFindex + 3,
							secLindex);
					sIndexValue = element.indexOf("m=\"");
					lIndexValue = element.indexOf("\"", sIndexValue + 4);

					String keyValue = element.substring(sIndexValue + 3,
							lIndexValue);

					if (valueOfPTag.equalsIgnoreCase("2")) {

						replaceSB.append("<img src =");

					replaceSB.append("\"");

					replaceSB.append("http://media.example/graphics/images/en/");

					replaceSB.append(keyCode);
					
						replaceSB.append(".");

					replaceSB.append(keyValue);
					
					replaceSB.append("\"");

						replaceSB.append("style=\"width:310px\"");

					replaceSB.append("/>");
					
					replaceSB.append( "\n" );

					replaceSB.append(htmlString1);
					
						
					}
					
					// The empty catch below ends the scan on a malformed element, and the images
					// built so far are returned.
					remaining = remaining.substring(lIndex + 1);

				}

			}
		} catch (Exception e) {

		}

		return replaceSB.toString();
	}


	/**
	 * Replaces each section's opening tag with heading HTML while the section body and its "</t>"
	 * stay in place. If parsing fails, it returns "" because strFinal is only set after the scan.
	 */
	public String findAndReplaceHeading(String strWithoutHeading)
	{

		String strFinal="";
		List valueList= new ArrayList();
		List keyList= new ArrayList();
		List innerkeyList = new ArrayList();
		List outerkeyList = new ArrayList();
		StringBuilder xmlfileString = new StringBuilder(512);
		xmlfileString.append(strWithoutHeading);
		headingReplacements = new HashMap<String, String>();

		boolean moreExists = true;
		String remaining=strWithoutHeading;	    	
		try {
			while(remaining.length() != -1 && moreExists){


				int k =remaining.indexOf("<t");
				// Only a match past index 0 counts, so input that begins with "<t" is returned
				// unchanged.
				if(k>0){
					int sIndex = remaining.indexOf("<t");
					int lIndex = remaining.indexOf(">", sIndex);
					String subString = remaining.substring(sIndex,lIndex + 1);

					int secFindex = subString.indexOf("i=\"");
					int secLindex = subString.indexOf("o=", secFindex);

					// The key ends three characters before o=, which leaves out the closing quote
					// and the two characters the layout expects before o=. The trim at the call
					// removes any extra whitespace.
					String keyCode = subString.substring(secFindex + 3, secLindex - 3);

					int endTag = remaining.indexOf("</t>", sIndex);

					// The full section, up to and including "</t>", is passed so
					// createDynamicHtmlHeadings can inspect its first paragraph.
					String SubStringForHeading = remaining.substring(sIndex, endTag+4);

					String htmlString = createDynamicHtmlHeadings(keyCode.trim(), strWithoutHeading,SubStringForHeading);

					valueList.add(htmlString.trim());

					keyList.add(subString);
					// Moves just past the opening tag, so the next "<t" found is the following
					// section.
					remaining = remaining.substring(lIndex + 1);}
				else{
				  moreExists = false;
				}
		}

				
		Iterator itr = keyList.iterator();
		Iterator itrhtml = valueList.iterator();

		// Pairs tags with their HTML in scan order. Identical opening tags collapse to one map key
		// with the later HTML, which is harmless because replace already changes every occurrence.
		while (itr.hasNext() && itrhtml.hasNext()) {

			String pattern = (String) itr.next();
			String listHtml = (String) itrhtml.next();

			headingReplacements.put(pattern, listHtml);

		}

		strFinal = xmlfileString.toString();

		// HashMap order is unspecified, and each replace works on the output of the earlier ones.
		for (Map.Entry<String, String> entry : headingReplacements.entrySet()) {
			strFinal = strFinal.replace(entry.getKey(), entry.getValue());
		}

	}catch (Exception e) {
		e.printStackTrace();
	}


	return strFinal;

	}

	public String findAndReplaceFooter(String strWithoutHeading)
	{
		// Only the last <versionInfo .../> tag's footer survives, because each pass overwrites
		// htmlString. The tags stay in the text, the footer is appended after the whole input, and
		// with no tag a single space is appended.
		String htmlString=" ";
		String strFinal="";
		StringBuilder xmlfileString = new StringBuilder(512);
		xmlfileString.append(strWithoutHeading);
		headingReplacements = new HashMap<String, String>();
		String remaining=strWithoutHeading;	    	
		boolean moreExists = true;
		
		try {
			while(remaining.length() != -1 && moreExists){


				int k =remaining.indexOf("<versionInfo");
				if(k>0){
					int sIndex = remaining.indexOf("<versionInfo");
					int lIndex = remaining.indexOf("/>", sIndex);
					String subString = remaining.substring(sIndex,lIndex + 2);

					int secFindex = subString.indexOf("reviewDate=");
					// Finding no reviewedBy after reviewDate= means the reviewer attribute comes
					// first; that order is handled by the branch below.
					int secLindex = subString.indexOf("reviewedBy", secFindex);

					if(secLindex==-1){

						secFindex = subString.indexOf("reviewedBy");
						secLindex = subString.indexOf("reviewDate=", secFindex);

						// The offset 12 skips 'reviewedBy="' (10 characters plus '="'), and -2
						// leaves out the closing quote and the space before the next attribute.
						// With reviewedBy="R" reviewDate="D", keyCode is R.
						String keyCode = subString.substring(secFindex + 12, secLindex - 2);

						int sIndexValue = subString.indexOf("reviewDate=");
						int lIndexValue = subString.indexOf("/>", sIndexValue);

						// A value that ends the tag is taken to stop two characters before "/>",
						// which expects the closing quote followed by one space.
						String keyValue = subString.substring(sIndexValue + 12, lIndexValue - 2);

						htmlString = createDynamicHtmlFooterSec(keyValue, keyCode);

						remaining = remaining.substring(lIndex + 2);

						continue;
					}
					// 'reviewDate="' is also 12 characters, so the same offsets apply. With
					// reviewDate="D" reviewedBy="R" />, keyCode is D and keyValue is R.
					String keyCode = subString.substring(secFindex + 12, secLindex - 2);


					int sIndexValue = subString.indexOf("reviewedBy=");
					int lIndexValue = subString.indexOf("/>", sIndexValue);

					String keyValue = subString.substring(sIndexValue + 12, lIndexValue - 2);

					htmlString = createDynamicHtmlFooter(keyCode, keyValue);

					remaining = remaining.substring(lIndex + 2);
				}else{				
					moreExists = false;
				}

			}
			// Appends the last footer after the unchanged input; the versionInfo tags themselves
			// are not removed.
			strFinal=xmlfileString.toString()+htmlString;	
		}	
		catch (Exception e) {
			e.printStackTrace();
		}

		return strFinal;
	}
	
	public String findAndReplaceTitle(String strWithHeadingAndFooter)
	{

		String htmlString=" ";
		String strFinal="";
		StringBuilder xmlfileString = new StringBuilder(512);
		xmlfileString.append(strWithHeadingAndFooter);
		String remaining=strWithHeadingAndFooter;	    	
		boolean moreExists = true;

		try {
			// Reads one title only; there is no loop, so later "language" attributes are ignored.
			if(remaining.length() != -1 && moreExists){
				int k =remaining.indexOf("language");
				// If "language" is missing or at index 0, no title is built and the result is a
				// single space followed by the input.
				if(k>0){
					int sIndex = remaining.indexOf("language");
				
					int iIndex = remaining.indexOf("i=", sIndex);
					
				    int lIndex = remaining.indexOf("subContent", iIndex);
				    
				    String subString;
					// The normal order is language, then i=, then subContent. If i= or subContent
					// does not follow "language", the fallback takes the first i= in the input and
					// ends the title two characters before "language".
					if((iIndex == -1) || (lIndex == -1)){
					
						int sIndex1 = remaining.indexOf("i=");
						
						int iIndex1 = remaining.indexOf("language", sIndex1);
					    
					    int lIndex1 = remaining.indexOf("subContent", iIndex1);
					   										
						subString = remaining.substring(sIndex1+3,iIndex1-2);
					
						  htmlString = createDynamicHtmlTitle(subString);
						  remaining.substring(lIndex1);
					}else{
						// The title runs from after 'i="' to two characters before subContent. For
						// example, 'i="Asthma" subContent' gives Asthma.
						subString = remaining.substring(iIndex + 3,lIndex-2);
						
						htmlString = createDynamicHtmlTitle(subString);
						}
					
				   }
			    }
			
			strFinal=htmlString+xmlfileString.toString();

		
		}
       catch (Exception e){
		e.printStackTrace();
		}

		return strFinal;

	}

	
	/**
	 * Appends "percent" to the characters before each "%". For example, "100%" yields the key
	 * "00%" and the value "00percent", so the text reads "100percent". A "%" at index 0 ends the
	 * scan.
	 */
	public String findAndReplaceSpecialCharacter(String strWithoutHeading)
	{
		String strFinal="";
		List valueList= new ArrayList();
		List keyList= new ArrayList();
		StringBuilder xmlfileString = new StringBuilder(512);
		xmlfileString.append(strWithoutHeading);
		specialCharReplacements = new HashMap<String, String>();

		String remaining=strWithoutHeading;	    	
		boolean moreExists = true;
		try {
			while(remaining.length() != -1 && moreExists){
				int k =remaining.indexOf("%");
				if(k>0){
					int sIndex = remaining.indexOf("%");
					// Takes the two characters before each "%" as its key, so "50%" becomes
					// "50percent"; a "%" one character in takes the one character before it.
					String subString1 = remaining.substring(Math.max(sIndex-2, 0), sIndex+1);
					int sIndexSubString = subString1.indexOf("%");
					String keyCode = subString1.substring(0, sIndexSubString);

					String htmlString = createDynamicHtmlReplaceChar(keyCode);

					valueList.add(htmlString);

					// The key includes the "%" itself, so the replace removes the sign. Repeated
					// keys collapse in the map, and replace changes every copy anyway.
					keyList.add(subString1);
					// Moves just past this "%", so "%%" is seen as two signs.
					remaining = remaining.substring(sIndex+1);}
				else{
					moreExists = false;
				}

			}
			Iterator itr = keyList.iterator();
			Iterator itrhtml = valueList.iterator();

			while (itr.hasNext() && itrhtml.hasNext()) {

				String pattern = (String) itr.next();
				String listHtml = (String) itrhtml.next();

				specialCharReplacements.put(pattern, listHtml);

			}
			strFinal = xmlfileString.toString();

			for (Map.Entry<String, String> entry : specialCharReplacements.entrySet()) {
				strFinal = strFinal.replace(entry.getKey(), entry.getValue());
			}
		}
		catch (Exception e) {

			e.printStackTrace();
		}

		return strFinal;

	
	}

		
	public String findAndReplaceImages(String strWithoutHeading)
	{
		// Starts as a single space, so image elements found before any References section are
		// replaced by a space.
		String htmlString=" ";
		String strFinal="";
		List valueList= new ArrayList();
		List keyList= new ArrayList();
		StringBuilder xmlfileString = new StringBuilder(512);
		xmlfileString.append(strWithoutHeading);
		imageReplacements = new HashMap<String, String>();	
	
		
		String remaining=strWithoutHeading;	    	
		boolean moreExists = true;
		
		try {
			while(remaining.length() != -1 && moreExists){
				// Finds the next image element, then pairs it with the first "<t" heading still in
				// remaining, which may come before or after the image.
				int k =remaining.indexOf("<v g=");
				if(k>0){
					int sIndex = remaining.indexOf("<v g=");
					int lIndex = remaining.indexOf("</v>", sIndex);
					String subString1 = remaining.substring(sIndex,lIndex + 4);

					int secFindex = subString1.indexOf("g=\"");
					int secLindex = subString1.indexOf("\"", secFindex + 4);

					String keyCode = subString1.substring(secFindex + 3, secLindex);

					int sIndexValue = subString1.indexOf("m=\"");
					int lIndexValue = subString1.indexOf("\"", sIndexValue + 4);

					String keyValue = subString1.substring(sIndexValue + 3,
							lIndexValue);
					
					int fifthFindex = remaining.indexOf("<t");
					// No heading is left (the image is in the last section): the image takes the
					// last HTML built and the scan moves past it.
					if(fifthFindex<0){
						valueList.add(htmlString);
						keyList.add(subString1);
						remaining = remaining.substring(lIndex + 4);
						continue;
					}
					int fifthLindex = remaining.indexOf(">", fifthFindex);
					
					int sixthFindex = remaining.indexOf("</t>", fifthLindex);
					
					// The section text lies between the heading's ">" and its "</t>". If "</t>" is
					// missing this throws, and the catch returns an empty string.
					String SubStringForImageDisplay = remaining.substring(fifthLindex+1,sixthFindex);			
			 
			 String SubStringForHeading = remaining.substring(fifthFindex, fifthLindex+1);
			 
				int seventhFindex = SubStringForHeading.indexOf("i=\"");
				int seventhLindex = SubStringForHeading.indexOf("o=", seventhFindex);

				// Uses the same rule as the heading pass: the name ends three characters before
				// o=.
				String headingStr = SubStringForHeading.substring(seventhFindex + 3, seventhLindex - 3);

					if(headingStr.equalsIgnoreCase("visHeader")){
				
					// The visHeader section becomes the image source for imageTag1. It must appear
					// before a References section in the input, or References uses whatever
					// listImageTag held before, possibly from an earlier call.
					listImageTag =SubStringForImageDisplay;
					
				}
					
					
					if(headingStr.equalsIgnoreCase("References")){
				   // Only a References heading produces new HTML. createDynamicHtmlImages then
				   // returns imageTag1's output, or "" when that section's text is empty.
				   htmlString = createDynamicHtmlImages(keyCode, keyValue,headingStr,SubStringForImageDisplay);
					}
					
					valueList.add(htmlString);

					keyList.add(subString1);

					// Advances only to the heading's ">", not past the image. An image that lies
					// after this heading is found again on the next pass with the next heading,
					// and since the map keeps the last value per key, each image element ends up
					// with the HTML current when it was last found.
					remaining = remaining.substring(fifthLindex);}
				else{

					moreExists = false;
				}

			}
			Iterator itr = keyList.iterator();
			Iterator itrhtml = valueList.iterator();

			while (itr.hasNext() && itrhtml.hasNext()) {

				String pattern = (String) itr.next();
				String listHtml = (String) itrhtml.next();

				imageReplacements.put(pattern, listHtml);

			}

			strFinal = xmlfileString.toString();
			for (Map.Entry<String, String> entry : imageReplacements.entrySet()) {
				strFinal = strFinal.replace(entry.getKey(), entry.getValue());
			}
		}
		catch (Exception e) {

			e.printStackTrace();
		}

		return strFinal;
	
	}
	
 

	public String loadImagesHyperLink(String strWithoutHeading)
	{
		String strFinal="";
		List valueList= new ArrayList();
		List keyList= new ArrayList();
		StringBuilder xmlfileString = new StringBuilder(512);
		xmlfileString.append(strWithoutHeading);
		imageReplacements = new HashMap<String, String>();	
		
		String remaining=strWithoutHeading;	    	
		boolean moreExists = true;
		try {
			while(remaining.length() != -1 && moreExists){
				
				int k =remaining.indexOf("<v m=");
				if(k>0){
				
					
					
					int sIndex = remaining.indexOf("<v m=");
					int lIndex;
					String subString1;
					// Prefers the first "/>" found anywhere after the start. Only when none
					// remains does the element end at "</v>".
					if(remaining.indexOf("/>",sIndex)>0){
						
					 lIndex = remaining.indexOf("/>", sIndex);
					 subString1 = remaining.substring(sIndex,lIndex+2);
					}else{
						
						
						lIndex = remaining.indexOf("</v>", sIndex);
						subString1 = remaining.substring(sIndex,lIndex+4);
					}
					
				
					
					// Uses the first g=" and m=" in the element: the g value becomes the image
					// file name and the m value its extension.
					int secFindex = subString1.indexOf("g=\"");
					int secLindex = subString1.indexOf("\"", secFindex + 4);

					String keyCode = subString1.substring(secFindex + 3, secLindex);

					int sIndexValue = subString1.indexOf("m=\"");
					int lIndexValue = subString1.indexOf("\"", sIndexValue + 4);

					String keyValue = subString1.substring(sIndexValue + 3, lIndexValue);
					
					
					// Holds only the last element scanned; imageTag reads it later.
					listImageTag=subString1;

					String htmlString = createDynamicHtmlImages1(keyCode, keyValue);

					valueList.add(htmlString);

					keyList.add(subString1);

					// Resumes one character into the element's end marker, so the same "<v m=" is
					// not matched again.
					remaining = remaining.substring(lIndex + 1);}
				else{

					moreExists = false;
				}

			}
			Iterator itr = keyList.iterator();
			Iterator itrhtml = valueList.iterator();

			while (itr.hasNext() && itrhtml.hasNext()) {

				String pattern = (String) itr.next();
				String listHtml = (String) itrhtml.next();

				imageReplacements.put(pattern, listHtml);

			}

			strFinal = xmlfileString.toString();

			for (Map.Entry<String, String> entry : imageReplacements.entrySet()) {
				strFinal = strFinal.replace(entry.getKey(), entry.getValue());
			}
		}
		catch (Exception e) {

			e.printStackTrace();
		}

		return strFinal;		
		
	}
	

	public String createDynamicHtml(String keyCode,String KeyValue)
	{
		// Builds a link whose click calls the page's window.jsinterface.specialClick with keyCode
		// plus ".xml", shows KeyValue as its text, and ends with a line break. The imageTag
		// methods pass the <w g value as keyCode and the alt value as the text.
		StringBuilder replaceSB = new StringBuilder(512);

		replaceSB.append("<a href='#'");

		replaceSB.append("onClick=");

		replaceSB.append("\"");

		replaceSB.append("window.jsinterface.specialClick('");

		replaceSB.append(keyCode);

		replaceSB.append(".xml');");

		replaceSB.append("\">"); 

		replaceSB.append(KeyValue);

		replaceSB.append("</a>");

		replaceSB.append("\n");
		
		replaceSB.append("<br>");

		return replaceSB.toString();   
	}


	// replaces a "%" sign by the word "percent"
	public String createDynamicHtmlReplaceChar(String keyCode)
	{

		// Never sees the "%" itself; the caller's pattern includes it, so the sign is dropped in
		// the replace.
		StringBuilder replaceSB = new StringBuilder(512);

		replaceSB.append(keyCode);

		replaceSB.append("percent");

		return replaceSB.toString();   


	}

	public String getScreenSize()
	{
		
		
		try {			
			// Fills dm with the default display's pixel size, giving text such as "The Android
			// Screen is: 480 x 800".
			DisplayMetrics dm = new DisplayMetrics();  
		    getWindowManager().getDefaultDisplay().getMetrics(dm);  
		    
		    screenSizeText="The Android Screen is: " +
		                    dm.widthPixels+" x " + dm.heightPixels;
			
			
		}
		catch (NullPointerException ex) {
			// Failures are only logged, and the previous screenSizeText is returned.
			Debug.out("ERROR:" + ex);
		}
		catch (Exception ex) {
			Debug.out("ERROR:" + ex);
		}
		
		return screenSizeText;
		
	}
	
	public boolean haveNetworkConnection(Context context) {
		
		boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;
        // Uses this Activity's own system service to get the connectivity manager.
        ConnectivityManager cm = (ConnectivityManager)
          this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    // Returns true if any network whose type name is WIFI or MOBILE (case-insensitive) reports
	    // connected; other network types are ignored.
	    for (NetworkInfo ni : netInfo) {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	                haveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	                haveConnectedMobile = true;
	    }
	    return haveConnectedWifi || haveConnectedMobile;
	}

	// collects the content of each <t> tag into tagStringList
	
	public String tagForImageDisplay(String strWithoutHeading)
	{
		// Never assigned, so the method always returns ""; its result is what it adds to
		// tagStringList.
		String strFinal="";
		final ArrayList innerkeyList = new ArrayList();
		final ArrayList outerkeyList = new ArrayList();
		StringBuilder xmlfileString = new StringBuilder(512);
		xmlfileString.append(strWithoutHeading);
		headingReplacements = new HashMap<String, String>();

		String remaining=strWithoutHeading;	    	
		boolean moreExists = true;
		try {
			while(remaining.length() != -1 && moreExists){


				int k =remaining.indexOf("<t");
				// As in the heading pass, a "<t" at index 0 ends the scan with nothing collected.
				if(k>0){
					int sIndex = remaining.indexOf("<t");
					int lIndex = remaining.indexOf(">", sIndex);
					
					int secFindex = remaining.indexOf("</t>", lIndex);
					
					// Takes the text from the opening tag's ">" to the next "</t>". A missing
					// "</t>" throws, and the catch keeps the entries added so far.
					String subString = remaining.substring(lIndex+1,secFindex);

					tagStringList.add(subString);
					
					// Moves just past the opening tag, so text inside this section is searched
					// again for further "<t" tags.
					remaining = remaining.substring(lIndex + 1);}
				else{
				  moreExists = false;
				}
		}	
				
	}catch (Exception e) {
		e.printStackTrace();
	}
	return strFinal;
  }
	
}
