/*
 * Touch listener that turns a TextView's text black on press and release, and returns false so the
 * event is not consumed. onClick makes the text gray if the view is clickable, otherwise black.
 */
package com.renrovel.carilion.util;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

public class ChangeColor implements OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 if(event.getAction()== MotionEvent.ACTION_DOWN) {
			 ((TextView) v).setTextColor(Color.BLACK);
		 } else if(event.getAction()== MotionEvent.ACTION_UP) {
		     ((TextView) v).setTextColor(Color.BLACK);
		 }
		 return false;
	}
	public void onClick(View v) {
		if(v.isClickable())
			((TextView) v).setTextColor(Color.GRAY);
		else
			((TextView) v).setTextColor(Color.BLACK);
	}
}
