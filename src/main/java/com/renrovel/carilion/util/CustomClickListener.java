package com.renrovel.carilion.util;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for TextViews only: any other view type makes the cast below throw.
 */
public class CustomClickListener implements View.OnTouchListener {
	
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ((TextView) v).setTextColor(Color.BLACK); //Change when touched
        }
        else if(event.getAction() == MotionEvent.ACTION_UP) {
            ((TextView) v).setTextColor(Color.BLUE);  //Change back
        }
        // Returning false leaves the event unconsumed, so the view still gets its click.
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
