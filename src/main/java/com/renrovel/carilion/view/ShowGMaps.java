/*
 * onCreate loads the page inside the app with JavaScript on and feeds its load progress to the
 * horizontal bar. The launching intent must carry the "webURL" extra. Back only calls finish().
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.Debug;

/**
 * In-tab web page: shows the page given in the "webURL" extra, with a progress bar and Back.
 */
public class ShowGMaps extends Activity {

	WebView webview;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maingmap);
		String webURL = getIntent().getExtras().getString("webURL");
		Debug.out("ShowGMaps: " + webURL);

		progressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps clicked links loading in this WebView instead of passing
		// them to another app.
		webview.setWebViewClient(new WebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress);
				// Shown while progress is below 100 and removed from layout at 100, e.g. 40 shows
				// it and 100 hides it.
				progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		webview.loadUrl(webURL);

		Button back = (Button) findViewById(R.id.Back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
