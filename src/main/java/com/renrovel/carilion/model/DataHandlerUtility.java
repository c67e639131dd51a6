/*
 * Resolves database rows through ChritusDBAdapter and opens the matching screen as a child of the
 * parent TabGroupActivity. getXMLFileNo maps a clicked value to a file number and opens
 * InitialWebView with both values. getXMLFileID maps a title to a row id, deletes that row, then
 * reopens FavoritesArticleTab. The parent must be a TabGroupActivity, since getParent() is cast to
 * it.
 */
package com.renrovel.carilion.model;

import android.app.Activity;
import android.content.Intent;

import com.renrovel.carilion.database.ChritusDBAdapter;
import com.renrovel.carilion.util.CommonUtility;
import com.renrovel.carilion.util.Debug;
import com.renrovel.carilion.view.FavoritesArticleTab;
import com.renrovel.carilion.view.InitialWebView;
import com.renrovel.carilion.view.TabGroupActivity;

public class DataHandlerUtility extends Activity {
	CommonUtility fnd;
	ChritusDBAdapter db = new ChritusDBAdapter(this);
	String clickedValue;
	
	public void getXMLFileNo(String result) {
		try {
			db.open();
			String xmlFileNum = db.GetXMLFileNumber(result);
			// Stored before getXmlFileName runs, because that method reads this field for its
			// intent extra.
			clickedValue = result;
			Debug.out("XML FILE NO IN DATABASE  " + xmlFileNum);
			getXmlFileName(xmlFileNum);
		} finally {
			db.close();
		}
	}
	
	public void getXmlFileName(String xml){
		try{
			Intent myIntent = new Intent(getParent(), InitialWebView.class);
			myIntent.putExtra("clickedValue", clickedValue);
			myIntent.putExtra("xmlFileName", xml);
			((TabGroupActivity) getParent()).startChildActivity("NewView",myIntent);
		} catch(Exception e){
			e.printStackTrace();
			
		}
	}
	
	public void getXMLFileID(String title) {
		try {
			db.open();
			String fileId = db.GetXMLFileID(title);//returns id
			Debug.out("XML FILE NO IN DATABASE  " + fileId);
			// A null or non-numeric id makes parseLong throw, and the finally block still closes
			// the database.
			deleteRow(Long.parseLong(fileId));//from db
		} finally {
			db.close();
		}
	}
	
	public void deleteRow(long idvalue) {
		try {
			db.open();
			boolean deleted = db.deleteTitle(idvalue);
			Debug.out("XML FILE NO IN DATABASE  " + deleted);
		} finally {
			db.close();
		}
		// Runs after the database is closed, whether or not deleteTitle removed a row.
		Intent myIntent = new Intent(getParent(), FavoritesArticleTab.class);
   	 	((TabGroupActivity) getParent()).startChildActivity("FourthTab",myIntent);
	}
	
}
