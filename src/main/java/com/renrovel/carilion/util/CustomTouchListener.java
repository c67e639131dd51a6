/*
 * Touch listener that turns a TextView grey while it is pressed and blue once the press ends or is
 * cancelled; its separate onClick turns a clickable view grey and any other view black.
 */
package com.renrovel.carilion.util;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class CustomTouchListener implements View.OnTouchListener {

  @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	 ((TextView) v).setTextColor(Color.GRAY); //Change when touched
        	break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        	 ((TextView) v).setTextColor(Color.BLUE);  //Change back
            break;
        }
        // Returning false leaves the event unconsumed, so the click listener set on the same view
        // still fires.
        return false;
   }
	
	 public void onClick(View v)
	   {
	       if(v.isClickable()) {
	    	   //Change when untouched and touched but clickable
	           ((TextView) v).setTextColor(Color.GRAY);  
	       }
	       else {
	    	   ((TextView) v).setTextColor(Color.BLACK); // Change when can't be touched
	       }
	   }
}
