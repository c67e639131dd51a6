/*
 * Runs a symptom browser screen built around a body figure that the user turns, ages and
 * re-genders with gestures, and taps to open symptoms for a body region. The static imageViewingOf
 * string records which of eight figures is showing: male, female, boy or girl, each from the front
 * or the back. onCreate, onFling and onDoubleTap read and rewrite that string. A confirmed single
 * tap is tested against the region table in cordinatesActivityCaptivate, and the hit is reduced to
 * a group name stored in the shared field key. After a 200 ms delay, the UI thread passes that
 * name to getFirstColumnOfTextFile, which uses ReadTextFile's ':'-joined file names to start a
 * child activity through the parent TabGroupActivity.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.CordinatesActivityCaptivate;
import com.renrovel.carilion.util.CustomClickListener;
import com.renrovel.carilion.util.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;

public class SearchBySymptomsCaptivate extends Activity {
	/**
	 * Fling thresholds for onFling: a move counts only if it covers more than 30 px on an axis at
	 * more than 110 px/s on that axis. A fling whose vertical travel exceeds 710 px is dropped
	 * entirely.
	 */
	private static final int SWIPE_MIN_DISTANCE = 30;
	private static final int SWIPE_MAX_OFF_PATH = 710;	
	private static final int SWIPE_THRESHOLD_VELOCITY = 110;
	private GestureDetector gestureDetector;
	ImageView bodyFigure;
	/**
	 * Name of the figure on screen: male, female, boy or girl, or one of those with Back appended.
	 * Because it is static, the value outlives this activity, and the next onCreate shows the same
	 * figure.
	 */
	private static String imageViewingOf = "male";
	/**
	 * Holds hashtableRC, the table of region keys and coordinate entries that onSingleTapConfirmed
	 * walks. Each onCreate creates a fresh instance.
	 */
	CordinatesActivityCaptivate cordinatesActivityCaptivate;
	private ImageView tapMarker;
	public volatile Thread thread;
	/**
	 * Written by onSingleTapConfirmed with the group name of the tapped region and read later by
	 * the posted lookup. For head groups the lookup overwrites it with each name in keyList, so
	 * afterwards it holds the last one, for example Men_Neck.
	 */
	String key;
	View.OnTouchListener gestureListener;
	/**
	 * Coordinates of the latest single tap as MotionEvent reports them for the figure view. They
	 * go to the matcher and to animate.
	 */
	float x, y;
	Runnable r;
	/**
	 * Names looked up for a head tap. The list is reused, so every lookup clears it first to keep
	 * names from an earlier tap out.
	 */
	LinkedList<String> keyList = new LinkedList<String>();
	/**
	 * Grows with every readFromXml call. Nothing in this class resets it.
	 */
	String xmlContent = "";
	
	/** Called when the activity is first created. */
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.searchbysymptoms_resolution);
		
		// The marker stays hidden until animate shows it at the first tap point.
		tapMarker=(ImageView)findViewById(R.id.imgview2);	
		tapMarker.setVisibility(View.GONE);
		
		//View General Symptoms
		Button viewGeneralSymptoms = (Button) findViewById(R.id.viewgeneralsymptomsbtn);
		viewGeneralSymptoms.setOnTouchListener(new CustomClickListener());
		viewGeneralSymptoms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				String generalSymptoms = "Generic Symptoms";
				// Empties the static symptom pairs of GeneralSymptomsList, then looks up the fixed
				// name "Generic Symptoms", the entry for symptoms tied to no body region.
				GeneralSymptomsList.symptomsPair.clear();
				// The parameter is matched as a substring of the first column of every data row,
				// and the result decides which child activity is started.
				getFirstColumnOfTextFile(generalSymptoms);
			}
		});
		
		//Back 
		Button back = (Button) findViewById(R.id.Back);
		back.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						try {
							finish();
						} catch (NullPointerException e) {
							
						} catch (Exception e) {
						}
					}
		});		
		//Button Alert
		Button infomationBtn = (Button) findViewById(R.id.infomationBtn);
		infomationBtn.setOnTouchListener(new CustomClickListener());
		infomationBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override			
			public void onClick(View v) {		
				 showAlert();	
				
			}
		});
				
		cordinatesActivityCaptivate = new CordinatesActivityCaptivate();
		bodyFigure = (ImageView) findViewById(R.id.male01);		
		
		/* Initial body image for the current view */
			if (imageViewingOf.equals("male")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.male01));
			} else if (imageViewingOf.equals("female")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.female01));
			}else if (imageViewingOf.equals("boy")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.boy01));
			}else if (imageViewingOf.equals("girl")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.girl01));
			}else if (imageViewingOf.equals("maleBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.male06));
				imageViewingOf = "maleBack";
			} else if (imageViewingOf.equals("femaleBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.female06));
				imageViewingOf = "femaleBack";
			} else if (imageViewingOf.equals("boyBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.boy06));
				imageViewingOf = "boyBack";
			} else if (imageViewingOf.equals("girlBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.girl06));
				imageViewingOf = "girlBack";
			}
		

		// Passes every touch on the figure to gestureDetector, which is only assigned below but
		// exists before any later touch arrives. The listener returns the opposite of the
		// detector's result. SimpleOnGestureListener's onDown returns false, so a down event
		// returns true here and the view keeps receiving the rest of the gesture.
		bodyFigure.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event))return false;
				else return true;
			}
		});
		// Gesture detection
		gestureDetector = new GestureDetector(this, new MyGestureDetector());		
	}
	public void showAlert() {
		
		// The dialog is built on the parent activity, the same one getFirstColumnOfTextFile casts
		// to TabGroupActivity and asks to start child screens.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Symptom Browser Instructions\n"+
							"\nLeft - right swipes rotate the body."+
							"\nUp - down swipes change the age."+
							"\nDouble-taps change the gender."+
							"\nTapping 'View General Symptoms' " +
							"will show symptom not associated with a particular body region")
						.setCancelable(false).setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									// The dialog closes itself when OK is pressed.
									// setCancelable(false) makes OK the only way to close it, so
									// this handler needs no body.
									public void onClick(
											DialogInterface dialog, int id) {
										
									}
								});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Gesture callbacks for the figure: flings turn or age it, double taps switch gender, and
	 * confirmed single taps open the tapped region. Each method here returns false, so the
	 * detector never reports these gestures as handled.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener implements
			GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Long vertical drags are rejected before any other test. For example, a fling
				// from y = 900 to y = 100 travels 800 px, which exceeds 710, so it neither turns
				// nor ages the figure.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					
					// Each horizontal branch flips between the front and back of the same figure,
					// so two flings in one direction return to the starting view. Right-to-left
					// flings play the left_swipe animation from the front and its _sec form from
					// the back; left-to-right flings use the two the other way round.
					if (imageViewingOf.equals("male")) {
						bodyFigure.setBackgroundResource(R.drawable.left_swipe_male);	
						// The background must be an animation list for this cast to work. If the
						// cast throws, the catch at the end swallows the exception before
						// imageViewingOf is updated, so the figure name keeps its old value.
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "maleBack";
					} else if (imageViewingOf.equals("maleBack")) {
						bodyFigure.setBackgroundResource(R.drawable.left_swipe_male_sec);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "male";
					} else if (imageViewingOf.equals("female")) {
						bodyFigure.setBackgroundResource(R.drawable.left_swipe_female);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "femaleBack";
					} else if (imageViewingOf.equals("femaleBack")) {
						bodyFigure.setBackgroundResource(R.drawable.left_swipe_female_sec);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "female";
					} else if (imageViewingOf.equals("boy")) {
						bodyFigure.setBackgroundResource(R.drawable.left_swipe_boy);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "boyBack";
					} else if (imageViewingOf.equals("boyBack")) {
						bodyFigure.setBackgroundResource(R.drawable.left_swipe_boy_sec);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "boy";
					} else if (imageViewingOf.equals("girl")) {
						bodyFigure.setBackgroundResource(R.drawable.left_swipe_girl);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "girlBack";
					} else if (imageViewingOf.equals("girlBack")) {
						bodyFigure.setBackgroundResource(R.drawable.left_swipe_girl_sec);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "girl";
					}
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					
					if (imageViewingOf.equals("male")) {
						bodyFigure.setBackgroundResource(R.drawable.right_swipe_male_sec);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "maleBack";
					} else if (imageViewingOf.equals("maleBack")) {
						bodyFigure.setBackgroundResource(R.drawable.right_swipe_male);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "male";
					} else if (imageViewingOf.equals("female")) {
						bodyFigure.setBackgroundResource(R.drawable.right_swipe_female_sec);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "femaleBack";
					} else if (imageViewingOf.equals("femaleBack")) {
						bodyFigure.setBackgroundResource(R.drawable.right_swipe_female);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "female";
					} else if (imageViewingOf.equals("boy")) {
						bodyFigure.setBackgroundResource(R.drawable.right_swipe_boy_sec);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "boyBack";
					} else if (imageViewingOf.equals("boyBack")) {
						bodyFigure.setBackgroundResource(R.drawable.right_swipe_boy);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "boy";
					} else if (imageViewingOf.equals("girl")) {
						bodyFigure.setBackgroundResource(R.drawable.right_swipe_girl_sec);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "girlBack";
					} else if (imageViewingOf.equals("girlBack")) {
						bodyFigure.setBackgroundResource(R.drawable.right_swipe_girl);	
						AnimationDrawable splashAnimation = (AnimationDrawable) bodyFigure.getBackground();
						splashAnimation.start();
						imageViewingOf = "girl";
					}				
				}
				
				// bottom to top swipe
				if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
					
					// This vertical test is separate from the horizontal one, so a diagonal fling
					// can do both. For example, from (300, 400) to (200, 300) at −500 px/s on each
					// axis, a boy first turns to boyBack and then becomes the male front image.
					// Adults stay as they are on an upward fling.
					if (imageViewingOf.equals("boy") || imageViewingOf.equals("boyBack")) {
						bodyFigure.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.male01));
						imageViewingOf = "male";
					} else if (imageViewingOf.equals("girl") || imageViewingOf.equals("girlBack")) {
						bodyFigure.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.female01));
						imageViewingOf = "female";
					}
				}
				// top to bottom swipe
				else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
					
					if (imageViewingOf.equals("male") || imageViewingOf.equals("maleBack")) {
						bodyFigure.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.boy01));
						imageViewingOf = "boy";
					} else if (imageViewingOf.equals("female") || imageViewingOf.equals("femaleBack")) {
						bodyFigure.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.girl01));
						imageViewingOf = "girl";
					}
				}				
			} catch (Exception e) {
			}

			return false;
		}

		/**
		 * Swaps gender within the same age and always lands on the front still image; maleBack,
		 * for example, becomes female. onSingleTapConfirmed does not fire for the taps of a double
		 * tap, so a double tap never also opens a region.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (imageViewingOf.equals("male") || imageViewingOf.equals("maleBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.female01));
				imageViewingOf = "female";
			} else if (imageViewingOf.equals("female") || imageViewingOf.equals("femaleBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.male01));
				imageViewingOf = "male";
			}else if (imageViewingOf.equals("boy") || imageViewingOf.equals("boyBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.girl01));
				imageViewingOf = "girl";
			}else if (imageViewingOf.equals("girl") || imageViewingOf.equals("girlBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.boy01));
				imageViewingOf = "boy";
			}
			return false;
		}
		
		public boolean onSingleTapConfirmed(MotionEvent event) {
		
			try {
				// Fires only after the double-tap timeout has passed without a second tap. The
				// coordinates go into fields because animate and the matchers below use them.
				x = event.getX();
				y = event.getY();
				Debug.out("Touch coordinates : " + String.valueOf(x) + "  x   "
						+ String.valueOf(y) + "  y");
				
				// Shows the marker at the touch point before any region test, so a tap that hits
				// no region still shows it. Matched branches below call animate again at the same
				// point, which sets a new marker drawable and starts it again.
				animate((int) x, (int) y);
				

				/* Navigation Algorithm: find the first body region containing the tap */
				Enumeration<String> e = cordinatesActivityCaptivate.hashtableRC.keys();

				// Walks the region keys and stops at the first one the current view's matcher
				// accepts that is also mapped below. Where regions overlap, the order of the
				// keys() enumeration decides which one wins. When nothing matches, the tap opens
				// nothing.
				boolean matched = false;
				while (e.hasMoreElements()) {
					// The figure is tested again for every key. Each branch takes the next key
					// itself, asks the matcher for that figure about the key and its stored
					// coordinate entry, and on a hit rewrites key to a group name. A continue
					// moves on to the next key; falling out of a branch ends the search.
					if (imageViewingOf.equals("male")) {
												
						key = e.nextElement();
						boolean matchedKey = cordinatesActivityCaptivate
								.matchInitialData(
										key,
										x,
										y,
										cordinatesActivityCaptivate.hashtableRC
												.get(key));
						if (matchedKey) {
							
							// compare for bodyparts location
							// Hips_Legs_Feet
							if ((key
									.equalsIgnoreCase("Men_Hips_Legs_Feet_LThigh"))
									|| (key
											.equalsIgnoreCase("Men_Hips_Legs_Feet_LFoot"))
									|| (key
											.equalsIgnoreCase("Men_Hips_Legs_Feet_LAnkle"))
									|| (key
											.equalsIgnoreCase("Men_Hips_Legs_Feet_RThigh"))
									|| (key
											.equalsIgnoreCase("Men_Hips_Legs_Feet_RFoot"))
									|| (key
											.equalsIgnoreCase("Men_Hips_Legs_Feet_RAnkle"))) {
								// Six leg and foot sub-regions collapse into one group. For
								// example, a hit on Men_Hips_Legs_Feet_RAnkle looks up
								// Men_Hips_Legs_Feet.
								key = "Men_Hips_Legs_Feet";

							animate((int) x, (int) y);
							
							}
							// Shoulders_Arms_Hands
							else if ((key
									.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightShoulder"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightHand"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightArm"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightFinger"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftShoulder"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftHand"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftArm"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftFinger"))) {
								key = "Men_Shoulders_Arms_Hands";
								
							animate((int) x, (int) y);
							
							}
							// compare for bodyparts location
							else if ((key.equalsIgnoreCase("Men_Head"))) {
								// Assigning the literal gives key this exact letter case even if
								// the table spelled it differently. This matters because
								// ReadTextFile matches with the case-sensitive contains.
								key = "Men_Head";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Men_Chest"))) {
								key = "Men_Chest";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Men_Groin"))) {
								key = "Men_Groin";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Men_Neck"))) {
								key = "Men_Neck";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Men_Abdomen"))) {
								key = "Men_Abdomen";
								
							animate((int) x, (int) y);
							
							}
							else {
								// A key the matcher accepted but this figure does not list is
								// passed over, and the search goes on with the next key.
								continue;
							}
						} else {
							continue;
						}
						
						
					} else if (imageViewingOf.equals("female")) {
						
						// The adult female front uses its own matcher and Women_ keys, grouped the
						// same way as the male front.
						key = e.nextElement();
						boolean matchedKey = cordinatesActivityCaptivate
								.matchInitialDataWomen(key, x, y, cordinatesActivityCaptivate.hashtableRC
												.get(key));
						
						if (matchedKey) {
							if ((key
									.equalsIgnoreCase("Women_Hips_Legs_Feet_LThigh"))
									|| (key
											.equalsIgnoreCase("Women_Hips_Legs_Feet_LFoot"))
									|| (key
											.equalsIgnoreCase("Women_Hips_Legs_Feet_LAnkle"))
									|| (key
											.equalsIgnoreCase("Women_Hips_Legs_Feet_RThigh"))
									|| (key
											.equalsIgnoreCase("Women_Hips_Legs_Feet_RFoot"))
									|| (key
											.equalsIgnoreCase("Women_Hips_Legs_Feet_RAnkle"))) {
								key = "Women_Hips_Legs_Feet";
						
							animate((int) x, (int) y);
							}
								
							// Shoulders_Arms_Hands
							else if ((key
									.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightShoulder"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightHand"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightArm"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightFinger"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftShoulder"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftHand"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftArm"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftFinger"))) {
								key = "Women_Shoulders_Arms_Hands";
								
							animate((int) x, (int) y);
							
							}
							// compare for bodyparts location
							else if ((key.equalsIgnoreCase("Women_Head"))) {
								key = "Women_Head";
									
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Women_Chest"))) {
								key = "Women_Chest";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Women_Groin"))) {
								key = "Women_Groin";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Women_Neck"))) {
								key = "Women_Neck";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Women_Abdomen"))) {
								key = "Women_Abdomen";
								
							animate((int) x, (int) y);
							
							}
							else {
								continue;
							}
						} else {
							continue;
						}
						
					} else if (imageViewingOf.equals("boy")) {
						
						// The boy front accepts Boy_ keys but looks them up under the ChildMale_
						// prefix. For example, a hit on Boy_Head sets key to ChildMale_Head.
						key = e.nextElement();
						boolean matchedKey = cordinatesActivityCaptivate
								.matchInitialDataBoy(key, x, y, cordinatesActivityCaptivate.hashtableRC
												.get(key));
						
						
						if (matchedKey) {
							
							
							// compare for bodyparts location
							// Hips_Legs_Feet
							if ((key
									.equalsIgnoreCase("Boy_Hips_Legs_Feet_LThigh"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_LFoot"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_LAnkle"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RThigh"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RFoot"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RAnkle"))) {
								key = "ChildMale_Hips_Legs_Feet";
								
							animate((int) x, (int) y);
							
							}
							// Shoulders_Arms_Hands
							else if ((key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightShoulder"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightHand"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightArm"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightFinger"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftShoulder"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftHand"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftArm"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftFinger"))) {
								key = "ChildMale_Shoulders_Arms_Hands";
									
							animate((int) x, (int) y);
							
							}
							// compare for bodyparts location
							else if ((key.equalsIgnoreCase("Boy_Head"))) {
								key = "ChildMale_Head";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Boy_Chest"))) {
								key = "ChildMale_Chest";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Boy_Groin"))) {
								key = "ChildMale_Groin";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Boy_Neck"))) {
								key = "ChildMale_Neck";
								
							animate((int) x, (int) y);
							
							}
							else if ((key.equalsIgnoreCase("Boy_Abdomen"))) {
								key = "ChildMale_Abdomen";
								
							animate((int) x, (int) y);
							
							}
							else {
								continue;
							}
						} else {
							continue;
						}
						
					} else if (imageViewingOf.equals("girl")) {
						
						key = e.nextElement();
						// The girl front uses the boy matcher and the same Boy_ keys, so both
						// children share tap regions. Only the group names differ, with
						// ChildFemale_ as the prefix.
						boolean matchedKey = cordinatesActivityCaptivate
								.matchInitialDataBoy(key, x, y, cordinatesActivityCaptivate.hashtableRC
												.get(key));

						if (matchedKey) {
							
							// compare for bodyparts location
							// Hips_Legs_Feet
							if ((key
									.equalsIgnoreCase("Boy_Hips_Legs_Feet_LThigh"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_LFoot"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_LAnkle"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RThigh"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RFoot"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RAnkle"))) {
								key = "ChildFemale_Hips_Legs_Feet";
								
							animate((int) x, (int) y);
							
							}
							// Shoulders_Arms_Hands
							else if ((key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightShoulder"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightHand"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightArm"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightFinger"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftShoulder"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftHand"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftArm"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftFinger"))) {
								key = "ChildFemale_Shoulders_Arms_Hands";
								
							animate((int) x, (int) y);
							
							}
							// compare for bodyparts location
							else if ((key
									.equalsIgnoreCase("Boy_Head"))) {
								key = "ChildFemale_Head";
								
							animate((int) x, (int) y);
							
							}
							else if ((key
									.equalsIgnoreCase("Boy_Chest"))) {
								key = "ChildFemale_Chest";
								
							animate((int) x, (int) y);
							
							}
							else if ((key
									.equalsIgnoreCase("Boy_Groin"))) {
								
							// animate does not read key, so setting key after it gives the same
							// result as in the branches that set it first.
							animate((int) x, (int) y);
							
								key = "ChildFemale_Groin";
							}
							else if ((key
									.equalsIgnoreCase("Boy_Neck"))) {
								
							animate((int) x, (int) y);
							
								key = "ChildFemale_Neck";
							}
							else if ((key
									.equalsIgnoreCase("Boy_Abdomen"))) {
								
							animate((int) x, (int) y);
							
								key = "ChildFemale_Abdomen";
							}
							else {
								continue;
							}
						} else {
							continue;
						}
						
					} else if (imageViewingOf.equals("maleBack")) {
						
						key = e.nextElement();
						// The male back view has its own matcher and adds Men_Back and
						// Men_Buttocks. It has no chest, abdomen or groin groups.
						boolean matchedKey = cordinatesActivityCaptivate
								.matchInitialDataMenBack(key, x, y, cordinatesActivityCaptivate.hashtableRC
												.get(key));
						if (matchedKey) {
							
							// compare for bodyparts location
							//Back
							if ((key.equalsIgnoreCase("Men_Back"))) {
									
							animate((int) x, (int) y);
							
								key = "Men_Back";
							} 
							//buttocks
							else if ((key.equalsIgnoreCase("Men_Buttocks"))){
								key = "Men_Buttocks";
								
							animate((int) x, (int) y);
							
							}
							//head
							else if ((key.equalsIgnoreCase("Men_Head"))){
								key = "Men_Head";
								
							animate((int) x, (int) y);
							
							}
							
							// Hips_Legs_Feet
							else if ((key
									.equalsIgnoreCase("Men_Hips_Legs_Feet_LThigh"))
									|| (key
											.equalsIgnoreCase("Men_Hips_Legs_Feet_LFoot"))
									|| (key
											.equalsIgnoreCase("Men_Hips_Legs_Feet_LAnkle"))
									|| (key
											.equalsIgnoreCase("Men_Hips_Legs_Feet_RThigh"))
									|| (key
											.equalsIgnoreCase("Men_Hips_Legs_Feet_RFoot"))
									|| (key
											.equalsIgnoreCase("Men_Hips_Legs_Feet_RAnkle"))) {
								key = "Men_Hips_Legs_Feet";
								
							animate((int) x, (int) y);
							
							}
							// Shoulders_Arms_Hands
							else if ((key
									.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightShoulder"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightHand"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightArm"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightFinger"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftShoulder"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftHand"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftArm"))
									|| (key
											.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftFinger"))) {
								key = "Men_Shoulders_Arms_Hands";
								
							animate((int) x, (int) y);
							
							}
							//neck
							else if ((key.equalsIgnoreCase("Men_Neck"))){
								key = "Men_Neck";
								
							animate((int) x, (int) y);
							
							}
							else {
								continue;
							}
						} else {
							continue;
						}
						
						
					} else if (imageViewingOf.equals("femaleBack")) {
						
						key = e.nextElement();
						// The female back view shares the men's back matcher. Its back, buttocks
						// and head hits arrive as Men_ keys and are renamed to Women_, while its
						// leg, arm and neck tests name Women_ keys directly.
						boolean matchedKey = cordinatesActivityCaptivate
								.matchInitialDataMenBack(key, x, y, cordinatesActivityCaptivate.hashtableRC
												.get(key));

						if (matchedKey) {
							
							// Back
							if ((key.equalsIgnoreCase("Men_Back"))) {
								key = "Women_Back";
									
							animate((int) x, (int) y);
							
							}
							// Buttocks
							else if ((key.equalsIgnoreCase("Men_Buttocks"))) {
								key = "Women_Buttocks";
								
							animate((int) x, (int) y);
							
							}
							// Head
							else if ((key.equalsIgnoreCase("Men_Head"))) {
								
							animate((int) x, (int) y);
							
								key = "Women_Head";
							}
							// Hips_Legs_Feet
							else if ((key
									.equalsIgnoreCase("Women_Hips_Legs_Feet_LThigh"))
									|| (key
											.equalsIgnoreCase("Women_Hips_Legs_Feet_LFoot"))
									|| (key
											.equalsIgnoreCase("Women_Hips_Legs_Feet_LAnkle"))
									|| (key
											.equalsIgnoreCase("Women_Hips_Legs_Feet_RThigh"))
									|| (key
											.equalsIgnoreCase("Women_Hips_Legs_Feet_RFoot"))
									|| (key
											.equalsIgnoreCase("Women_Hips_Legs_Feet_RAnkle"))) {
								key = "Women_Hips_Legs_Feet";
								
							animate((int) x, (int) y);
							
							}
							// Shoulders_Arms_Hands
							else if ((key
									.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightShoulder"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightHand"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightArm"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightFinger"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftShoulder"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftHand"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftArm"))
									|| (key
											.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftFinger"))) {
								key = "Women_Shoulders_Arms_Hands";
								
							animate((int) x, (int) y);
							
							}
							// Neck
							else if ((key.equalsIgnoreCase("Women_Neck"))) {
								key = "Women_Neck";
								
							animate((int) x, (int) y);
							
							}
							else {
								continue;
							}
						} else {
							continue;
						}
						
					} else if (imageViewingOf.equals("boyBack")) {
						
						key = e.nextElement();
						// The boy back view uses the child back matcher. It mixes ChildMale_Back
						// and ChildMale_Buttocks keys with Boy_ limb, head and neck keys, all
						// looked up under ChildMale_ names.
						boolean matchedKey = cordinatesActivityCaptivate
								.matchInitialDataBoyBack(key, x, y, cordinatesActivityCaptivate.hashtableRC
												.get(key));
	
						
						if (matchedKey) {
							
							// compare for bodyparts location
							// Back
							if ((key.equalsIgnoreCase("ChildMale_Back"))) {
									
								key = "ChildMale_Back";
								
							animate((int) x, (int) y);
							
							}
							// Buttocks
							else if ((key.equalsIgnoreCase("ChildMale_Buttocks"))) {
								key = "ChildMale_Buttocks";
								
							animate((int) x, (int) y);
							
							}
							
							// Hips_Legs_Feet
							else if ((key
									.equalsIgnoreCase("Boy_Hips_Legs_Feet_LThigh"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_LFoot"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_LAnkle"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RThigh"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RFoot"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RAnkle"))) {
								key = "ChildMale_Hips_Legs_Feet";
								
							animate((int) x, (int) y);
							
							}
							// Shoulders_Arms_Hands
							else if ((key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightShoulder"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightHand"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightArm"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightFinger"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftShoulder"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftHand"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftArm"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftFinger"))) {
								key = "ChildMale_Shoulders_Arms_Hands";
								
							animate((int) x, (int) y);
							
							}
							// compare for bodyparts location
							else if ((key
									.equalsIgnoreCase("Boy_Head"))) {
								
							animate((int) x, (int) y);
							
									key = "ChildMale_Head";
							}
							// Neck
							else if ((key
									.equalsIgnoreCase("Boy_Neck"))) {
								
							animate((int) x, (int) y);
							
									key = "ChildMale_Neck";
							}
							else {
								continue;
							}
						} else {
							continue;
						}
						
					} else if (imageViewingOf.equals("girlBack")) {
						
						key = e.nextElement();
						// The girl back view shares the boy back matcher and keys and renames each
						// hit to a ChildFemale_ group.
						boolean matchedKey = cordinatesActivityCaptivate
								.matchInitialDataBoyBack(key, x, y, cordinatesActivityCaptivate.hashtableRC
												.get(key));

						
						if (matchedKey) {
							// compare for bodyparts location
							// Back
							if ((key.equalsIgnoreCase("ChildMale_Back"))) {
								key = "ChildFemale_Back";
								
							animate((int) x, (int) y);
							
							}
							// Buttocks
							else if ((key.equalsIgnoreCase("ChildMale_Buttocks"))) {
								key = "ChildFemale_Buttocks";
								
							animate((int) x, (int) y);
							
							}
							// Hips_Legs_Feet
							else if ((key
									.equalsIgnoreCase("Boy_Hips_Legs_Feet_LThigh"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_LFoot"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_LAnkle"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RThigh"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RFoot"))
									|| (key
											.equalsIgnoreCase("Boy_Hips_Legs_Feet_RAnkle"))) {
								key = "ChildFemale_Hips_Legs_Feet";
								
							animate((int) x, (int) y);
							
							}
							// Shoulders_Arms_Hands
							else if ((key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightShoulder"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightHand"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightArm"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightFinger"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftShoulder"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftHand"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftArm"))
									|| (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftFinger"))) {
								key = "ChildFemale_Shoulders_Arms_Hands";
								
							animate((int) x, (int) y);
							
							}
							// compare for bodyparts location
							else if ((key
									.equalsIgnoreCase("Boy_Head"))) {
								
							animate((int) x, (int) y);
							
									key = "ChildFemale_Head";
							}
							// Neck
							else if ((key
									.equalsIgnoreCase("Boy_Neck"))) {
								
							animate((int) x, (int) y);
							
									key = "ChildFemale_Neck";
							}
							else {
								continue;
							}
						} else {
							continue;
						}
					} else {
						continue;
					}
					// Reached only when a branch kept its key, so the search stops at the first
					// region accepted.
					matched = true;
					break;
				}
				// A tap that hits no region starts no lookup; only the marker shown earlier
				// remains.
				if (!matched)
					return false;
				// Cleared before the lookup is scheduled so that the posted loop below runs its
				// body.
				signal = false;
				// The runnable waits 200 ms on a separate thread and then posts the lookup to the
				// UI thread, so the lookup starts no sooner than 200 ms after the tap. The posted
				// block reads the shared field key when it runs, so it uses the group stored by
				// the latest matched tap.
				r = new Runnable() {
					
					public void run() {
						
						try {
							try {
								Thread.sleep(200);
							} 
							catch (InterruptedException e1) {
								
								// An interrupted sleep is only printed, and the lookup is still
								// posted.
								e1.printStackTrace();
							}
							// Gesture callbacks also run on the UI thread, so key and keyList are
							// only touched on that thread, never by the worker.
							runOnUiThread(new Runnable() {
								
								public void run() {
									// Each tap clears signal before it starts this lookup, and
									// the loop body runs once: it sets signal, or an exception
									// breaks out with signal still false.
									while(!signal)
									{
										try {
											// Clears both lists at the start of every lookup, so
											// nothing from an earlier tap carries over.
											GeneralSymptomsList.symptomsPair.clear();
											keyList.clear();
											// A head group expands to five names, looked up in
											// order. getFirstColumnOfTextFile starts a child
											// activity for every name, matched or not, so a head
											// tap issues five startChildActivity calls, the one
											// for Men_Neck last.
											if (key.equalsIgnoreCase("Men_Head")) {								
												keyList.add("Men_Head");
												keyList.add("Men_Eyes");
												keyList.add("Men_ENT");
												keyList.add("Men_Mouth");
												keyList.add("Men_Neck");
												Iterator itr = keyList.iterator();
												while (itr.hasNext()) {
													// This overwrites the shared field key as well, so
													// after the loop key holds the last name in the
													// list.
													key = itr.next().toString();
													getFirstColumnOfTextFile(key);
												}						
											} else if (key.equalsIgnoreCase("Women_Head")){							
												keyList.add("Women_Head");
												keyList.add("Women_Eyes");
												keyList.add("Women_ENT");
												keyList.add("Women_Mouth");												
												keyList.add("Women_Neck");
												Iterator itr = keyList.iterator();
												while (itr.hasNext()) {
													key = itr.next().toString();
													getFirstColumnOfTextFile(key);
												}						
											} else if (key.equalsIgnoreCase("ChildMale_Head")) {								
												keyList.add("ChildMale_Head");
												keyList.add("ChildMale_Eyes");
												keyList.add("ChildMale_ENT");
												keyList.add("ChildMale_Mouth");
												keyList.add("ChildMale_Neck");
												Iterator itr = keyList.iterator();
												while (itr.hasNext()) {
													key = itr.next().toString();
													getFirstColumnOfTextFile(key);
												}
												
											} else if (key.equalsIgnoreCase("ChildFemale_Head")) {								
												keyList.add("ChildFemale_Head");
												keyList.add("ChildFemale_Eyes");
												keyList.add("ChildFemale_ENT");
												keyList.add("ChildFemale_Mouth");
												keyList.add("ChildFemale_Neck");
												Iterator itr = keyList.iterator();
												while (itr.hasNext()) {
													key = itr.next().toString();
													getFirstColumnOfTextFile(key);
												}						
											} else
												getFirstColumnOfTextFile(key);
											signal = true;	
										}catch (Exception e) {
											
											// An exception leaves signal false and exits through
											// this break rather than the loop test, so the lookup
											// is not retried.
											break;
										}
									}
									if(signal)
										System.out.println("Detected stop");					
								}
							});		
							
						} catch (Exception e) {
							
						}
					}
				};
				// Each matched tap starts a new thread for its delay. The thread is not stored in
				// the thread field.
				new Thread(r).start();
				
				return false;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		
	}		
	
	/**
	 * Despite the name, this method sends the whole ReadTextFile result, for example a.xml:b.xml:
	 * when two rows match. It starts GeneralSymptomsList with that string and the key as extras.
	 * Both outcomes go through the parent activity cast to TabGroupActivity.
	 */
	public void getFirstColumnOfTextFile(String key) {
		try {
			String xmlFileName = ReadTextFile(key);
			// An empty result means no row matched, and this screen is started again as a child
			// instead of the list.
			if (xmlFileName != null && !xmlFileName.equals("")) {
				Intent intent = new Intent(getParent(),
						GeneralSymptomsList.class);
				intent.putExtra("xmlFileName", xmlFileName);
				intent.putExtra("key", key);
				((TabGroupActivity) getParent()).startChildActivity(
						"GeneralSymptomsList", intent);
			} else {
				Intent intent = new Intent(getParent(),
						SearchBySymptomsCaptivate.class);
				((TabGroupActivity) getParent()).startChildActivity(
						"SearchBySymptomsCaptivate", intent);
			}
		} catch (Exception e) {
			// IOException from reading the data and any exception from the cast or the start call
			// end here. No activity is started in that case.
			e.printStackTrace();
		}
	}
	
	/**
	 * Cleared by each matched tap before its worker starts, and set by the posted lookup when it
	 * finishes without an exception. That keeps the posted while loop to a single pass.
	 */
	private volatile boolean signal = false;

    /* Body Animation where user clicks */
	private void animate(int x, int y)
	{
		// tapMarker starts hidden in onCreate and is first shown by the first tap.
		tapMarker.setVisibility(View.VISIBLE);
		// Raises the marker above its siblings, including the figure, so it draws on top.
		tapMarker.bringToFront();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Puts the marker's top-left corner 38 px left of and above the tap; for example, a tap at
		// (120, 200) gives left and top margins of 82 and 162.
		lp.setMargins(x - 38, y - 38, 0, 0);
		tapMarker.setLayoutParams(lp);
		// Sets a fresh animation drawable on every call, so each tap starts the marker animation
		// from its first frame.
		tapMarker.setBackgroundResource(R.drawable.single_tab_animation);
		AnimationDrawable splashAnimation = (AnimationDrawable) tapMarker
				.getBackground();
		splashAnimation.start();
	}
	
	/**
	 * Reads the raw resource symdata line by line as tab-separated columns. For every row whose
	 * first column contains matchingKey, it collects the third column. Matching is by
	 * case-sensitive substring, so the key matches any first column that contains it, not only an
	 * equal one.
	 */
	public String ReadTextFile(String matchingKey) throws IOException {
		InputStream is = this.getResources().openRawResource(
				R.drawable.symdata);
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(is));
		String title = null;
		String xmlFileNameIndex = "";
		LinkedList<String> list = new LinkedList<String>();
		if (is != null) {
			while ((title = reader.readLine()) != null) {
				// A matching row with fewer than three columns makes the read below throw
				// ArrayIndexOutOfBoundsException, which leaves this method as an unchecked
				// exception rather than an IOException.
				String[] columnDetail = title.split("\t");

				if (columnDetail[0].contains(matchingKey)) {
					String xmlFileName = columnDetail[2];
					list.add(xmlFileName);
				}
			}
			// Join the matched file names, each followed by ':'
			for (String del : list) {
				// The names keep file order, and each one, the last included, gets a trailing ':'.
				// For example, matches a.xml and b.xml give a.xml:b.xml:, and no match gives the
				// empty string.
				xmlFileNameIndex = xmlFileNameIndex
						.concat(del + ":");
			}
			System.out.println();
		}
		is.close();
		return xmlFileNameIndex;
	}
	
	public String readFromXml(String xmlFileName) {
		try {
			// Looks the given name up in the first column like any key and appends the joined
			// result to everything earlier calls collected. On IOException it prints the error and
			// returns the text gathered so far.
			xmlContent = xmlContent + ReadTextFile(xmlFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return xmlContent;
	}
}
