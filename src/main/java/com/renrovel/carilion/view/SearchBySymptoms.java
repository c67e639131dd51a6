/*
 * Shows a body figure that the user can turn front to back, switch between adult and child, and
 * switch between genders, and opens the symptom list for the body region the user taps. Touches on
 * the figure go through a GestureDetector to the inner listener, which rewrites the static view
 * name imageViewingOf and the figure's background. A confirmed single tap is hit-tested against
 * the regions held by CordinatesActivity, and the result is mapped to a region name in the shared
 * field key. After a short delay that name is looked up in a tab-separated raw resource by
 * ReadTextFile. getFirstColumnOfTextFile then opens the result as a child activity of the
 * enclosing TabGroupActivity.
 */
package com.renrovel.carilion.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renrovel.carilion.R;
import com.renrovel.carilion.util.CordinatesActivity;
import com.renrovel.carilion.util.CustomClickListener;
import com.renrovel.carilion.util.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * SearchBySymptoms shows the body image for male, female, boy and girl, also
 * the back side view of the body according to selection, and opens the
 * symptom list for the tapped body region
 */
public class SearchBySymptoms extends Activity {
	/**
	 * Built at the end of onCreate; the figure's touch listener reads it on every touch, and
	 * touches only arrive after onCreate returns.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Travel along an axis must exceed this many pixels for a fling to count, e.g. a 16-pixel move
	 * qualifies and a 15-pixel move does not.
	 */
	private static final int SWIPE_MIN_DISTANCE = 15;
	/**
	 * Any fling whose vertical travel exceeds this is ignored outright, so this also caps how long
	 * an up or down fling may be.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 420;
	/**
	 * Minimum speed along the fling's axis, in the pixels-per-second units GestureDetector
	 * reports.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	LinearLayout linearLayout;
	/**
	 * Grows on every readFromXml call; nothing in this class resets it.
	 */
	String xmlContent = "";
	/**
	 * Static, so the chosen view outlives this activity and a new instance opens on the last
	 * figure shown. The code here only ever assigns eight values: male, female, boy, girl, and
	 * each of these with a Back suffix.
	 */
	private static String imageViewingOf = "male";
	private ImageView tapMarker;
	ImageView bodyFigure;
	Typeface font1;
	List<String> imageList = new ArrayList<String>();
	/**
	 * Cleared before each tap's lookup is scheduled and set once that lookup has run.
	 */
	private volatile boolean signal = false;
	/**
	 * Reused list of region names for the head expansion; it is cleared at the start of every
	 * lookup.
	 */
	LinkedList<String> keylist = new LinkedList<String>();
	/**
	 * Holds the region table (hashtable) and the hit-test methods that the tap handler calls.
	 */
	CordinatesActivity cordinatesActivity;
	public volatile Thread thread;
	/**
	 * Shared between the tap handler, which writes the matched region name, and the delayed
	 * runnable, which reads it about 200 ms later; a newer tap before that replaces it.
	 */
	String key;
	Runnable r;
	/**
	 * Compared against 153600 in animate to choose between the two marker offsets.
	 */
	int screenResolution;
	/**
	 * The last tap position in the figure view's coordinates, kept in fields so the hit tests and
	 * the marker use the same values.
	 */
	float x;
	float y;

	/**
	 * Builds the screen: it wires the three buttons, restores the figure for the saved view name
	 * and routes touches on the figure through the gesture detector.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchbysymptoms);
		// The font is applied only to the two text buttons.
		font1 = Typeface.createFromAsset(getAssets(), "fonts/arial-rounded.TTF");

		tapMarker = (ImageView) findViewById(R.id.imgview2);
		// The tap marker stays hidden until the first tap shows it.
		tapMarker.setVisibility(View.GONE);

		Button viewGeneralSymptomsBtn = (Button) findViewById(R.id.viewgeneralsymptomsbtn);
		viewGeneralSymptomsBtn.setTypeface(font1);
		viewGeneralSymptomsBtn.setOnTouchListener(new CustomClickListener());
		// Clears the shared symptom pairs so the general list starts empty, then looks up the
		// fixed name "Generic Symptoms" through the same path a tapped region uses.
		viewGeneralSymptomsBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String key = "Generic Symptoms";
				GeneralSymptomsList.symptomsPair.clear();
				getFirstColumnOfTextFile(key);
			}
		});

		Button infomationBtn = (Button) findViewById(R.id.infomationBtn);
		infomationBtn.setTypeface(font1);
		infomationBtn.setOnTouchListener(new CustomClickListener());
		infomationBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showAlert();
			}
		});
		Button backBtn = (Button) findViewById(R.id.Back);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ends only this activity; any exception from finish is swallowed.
				try {
					SearchBySymptoms.this.finish();
				} catch (NullPointerException e) {
				} catch (Exception e) {
				}

			}
		});
		// Each activity instance gets its own table, and every tap's hit test reads its hashtable.
		cordinatesActivity = new CordinatesActivity();

		bodyFigure = (ImageView) this.findViewById(R.id.male01);
		// Front views use the 01 drawables and back views the 06 drawables, so returning to this
		// screen shows the figure that was last chosen.
		if (imageViewingOf.equals("male")) {
			bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.male01));
		} else if (imageViewingOf.equals("female")) {
			bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.female01));
		} else if (imageViewingOf.equals("boy")) {
			bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.boy01));
		} else if (imageViewingOf.equals("girl")) {
			bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.girl01));
		} else if (imageViewingOf.equals("maleBack")) {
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
		bodyFigure.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// On ACTION_DOWN, SimpleOnGestureListener's onDown returns false, so this returns
				// true and the view keeps receiving the rest of the gesture, which the detector
				// needs to recognise flings and taps.
				return !gestureDetector.onTouchEvent(event);
			}
		});
		gestureDetector = new GestureDetector(new MyGestureDetector());
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
		/**
		 * Handles the horizontal and vertical parts of one fling separately, so a diagonal fling
		 * can both turn the figure and change its age. Example: e1 at (300,400), e2 at (200,300),
		 * velocities (-900,-900): the dx of 100 counts as right to left, so male becomes maleBack;
		 * the upward dy of 100 then finds maleBack, which the up branch does not handle, so the
		 * view stays maleBack.
		 */
		@Override
		// detect left or right flings
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			try {
				// Checked before either axis, so a fling with a 500-pixel vertical travel changes
				// nothing, even if it also moved sideways.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// A left swipe plays a transition animation and toggles between the front and
					// back of the same figure. The background resource must be an animation list,
					// or the cast throws and the catch below swallows it, leaving the view name
					// unchanged.
					if (imageViewingOf.equals("male")) {
						bodyFigure.setBackgroundResource(R.drawable.left_swipe_male);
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

				}

				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Right swipes toggle the same pairs with the mirrored animations: the _sec
					// resource plays when going to the back, and the plain one when coming to the
					// front.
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

				// detect up or down flings
				if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
					// An upward fling turns either child view into the adult front view of the
					// same gender; adult views stay as they are.
					if (imageViewingOf.equals("boy") || imageViewingOf.equals("boyBack")) {
						bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.male01));
						imageViewingOf = "male";
					} else if (imageViewingOf.equals("girl") || imageViewingOf.equals("girlBack")) {
						bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.female01));
						imageViewingOf = "female";
					}
				} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
					if (imageViewingOf.equals("male") || imageViewingOf.equals("maleBack")) {
						bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.boy01));
						imageViewingOf = "boy";
					} else if (imageViewingOf.equals("female") || imageViewingOf.equals("femaleBack")) {
						bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.girl01));
						imageViewingOf = "girl";
					}
				}

			} catch (Exception e) {
			}
			// Every fling, handled or not, is reported as not consumed.
			return false;
		}

		/**
		 * Swaps the gender within the same age group and always lands on the front view, e.g.
		 * maleBack becomes female and girlBack becomes boy.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (imageViewingOf.equals("male") || imageViewingOf.equals("maleBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.female01));
				imageViewingOf = "female";
			} else if (imageViewingOf.equals("female") || imageViewingOf.equals("femaleBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.male01));
				imageViewingOf = "male";
			} else if (imageViewingOf.equals("boy") || imageViewingOf.equals("boyBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.girl01));
				imageViewingOf = "girl";

			} else if (imageViewingOf.equals("girl") || imageViewingOf.equals("girlBack")) {
				bodyFigure.setBackgroundDrawable(getResources().getDrawable(R.drawable.boy01));
				imageViewingOf = "boy";
			}
			return false;
		}

		/**
		 * Fires only after the detector has ruled out a double tap. It shows the marker, hit-tests
		 * the tap, stores the matched region name in key and schedules the list lookup; it returns
		 * false on every path.
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			try {
				x = event.getX();
				y = event.getY();
				Debug.out("x :" + x + "  y :" + y);

				// The marker is shown before the hit test, so it appears even when the tap falls
				// outside every region.
				animate((int) x, (int) y);

				// Every branch below calls nextElement itself, so imageViewingOf must hold one of
				// the eight view names or this loop never advances. The first region whose hit
				// test passes wins, and its key is mapped to the region name used for the lookup.
				// If none matches, the tap opens nothing.
				Enumeration<String> emunKeys = cordinatesActivity.hashtable.keys();
				// With an empty table, the loop body never runs, and the delayed lookup uses
				// whatever key holds from an earlier tap.
				while (emunKeys.hasMoreElements()) {
					if (imageViewingOf.equals("male")) {
						key = emunKeys.nextElement();
						// matchInitialData is the adult male front hit test. A hit whose key is
						// not named below leaves the loop running on to the next key.
						boolean flag = cordinatesActivity.matchInitialData(key, x, y, cordinatesActivity.hashtable.get(key));
						if (flag == true) {
							// The six leg sub-regions collapse into one region name, e.g. a hit on
							// Men_Hips_Legs_Feet_LAnkle looks up Men_Hips_Legs_Feet.
							if (key.equalsIgnoreCase("Men_Hips_Legs_Feet_LThigh") || key.equalsIgnoreCase("Men_Hips_Legs_Feet_LFoot") || key.equalsIgnoreCase("Men_Hips_Legs_Feet_LAnkle") || key.equalsIgnoreCase("Men_Hips_Legs_Feet_RThigh") || key.equalsIgnoreCase("Men_Hips_Legs_Feet_RFoot") || key.equalsIgnoreCase("Men_Hips_Legs_Feet_RAnkle")) {
								key = "Men_Hips_Legs_Feet";
								// Calling animate again restarts the marker at the same point; x
								// and y have not changed since the first call.
								animate((int) x, (int) y);
								break;
							}

							else if (key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightShoulder") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightHand") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightArm") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightFinger") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftShoulder") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftHand") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftArm") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftFinger")) {

								key = "Men_Shoulders_Arms_Hands";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Men_Head")) {
								key = "Men_Head";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Men_Chest")) {
								key = "Men_Chest";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Men_Groin")) {
								key = "Men_Groin";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Men_Neck")) {
								key = "Men_Neck";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Men_Abdomen")) {
								key = "Men_Abdomen";
								animate((int) x, (int) y);
								break;
							}
						}
					} else if (imageViewingOf.equals("female")) {
						key = emunKeys.nextElement();
						// The female front view uses its own hit test and Women_ keys, with the
						// same collapsing of leg and arm sub-regions.
						boolean flag = cordinatesActivity.matchInitialDataWomen(key, x, y, cordinatesActivity.hashtable.get(key));
						if (flag == true) {
							if (key.equalsIgnoreCase("Women_Hips_Legs_Feet_LThigh") || key.equalsIgnoreCase("Women_Hips_Legs_Feet_LFoot") || key.equalsIgnoreCase("Women_Hips_Legs_Feet_LAnkle") || key.equalsIgnoreCase("Women_Hips_Legs_Feet_RThigh") || key.equalsIgnoreCase("Women_Hips_Legs_Feet_RFoot") || key.equalsIgnoreCase("Women_Hips_Legs_Feet_RAnkle")) {
								key = "Women_Hips_Legs_Feet";
								animate((int) x, (int) y);
								break;
							}

							else if (key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightShoulder") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightHand") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightArm") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightFinger") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftShoulder") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftHand") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftArm") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftFinger")) {

								key = "Women_Shoulders_Arms_Hands";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Women_Head")) {
								key = "Women_Head";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Women_Chest")) {
								key = "Women_Chest";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Women_Groin")) {
								key = "Women_Groin";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Women_Neck")) {
								key = "Women_Neck";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Women_Abdomen")) {
								key = "Women_Abdomen";
								animate((int) x, (int) y);
								break;
							}
						}
					} else if (imageViewingOf.equals("boy")) {
						key = emunKeys.nextElement();
						// The boy view hit-tests with the Boy_ keys and renames each hit to its
						// ChildMale_ name, e.g. Boy_Neck becomes ChildMale_Neck.
						boolean flag = cordinatesActivity.matchInitialDataBoy(key, x, y, cordinatesActivity.hashtable.get(key));
						if (flag == true) {

							Debug.out("KEY   sjhdfks  :" + key);

							if (key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LThigh") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LFoot") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LAnkle") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RThigh") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RFoot") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RAnkle")) {
								key = "ChildMale_Hips_Legs_Feet";
								animate((int) x, (int) y);
								break;
							}

							else if (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightShoulder") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightHand") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightArm") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightFinger") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftShoulder") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftHand") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftArm") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftFinger")) {

								key = "ChildMale_Shoulders_Arms_Hands";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Boy_Head")) {
								key = "ChildMale_Head";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Boy_Chest")) {
								key = "ChildMale_Chest";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Boy_Groin")) {
								key = "ChildMale_Groin";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Boy_Neck")) {
								key = "ChildMale_Neck";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Boy_Abdomen")) {
								key = "ChildMale_Abdomen";
								animate((int) x, (int) y);
								break;
							}
						}
					} else if (imageViewingOf.equals("girl")) {
						key = emunKeys.nextElement();
						// The girl view uses the same Boy hit test and Boy_ key names as the boy
						// view, but maps each hit to the matching ChildFemale_ name, e.g.
						// Boy_Chest becomes ChildFemale_Chest.
						boolean flag = cordinatesActivity.matchInitialDataBoy(key, x, y, cordinatesActivity.hashtable.get(key));
						if (flag == true) {

							Debug.out("KEY   sjhdfks  :" + key);

							if (key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LThigh") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LFoot") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LAnkle") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RThigh") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RFoot") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RAnkle")) {
								key = "ChildFemale_Hips_Legs_Feet";
								animate((int) x, (int) y);
								break;
							}

							else if (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightShoulder") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightHand") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightArm") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightFinger") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftShoulder") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftHand") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftArm") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftFinger")) {

								key = "ChildFemale_Shoulders_Arms_Hands";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Boy_Head")) {
								key = "ChildFemale_Head";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Boy_Chest")) {
								key = "ChildFemale_Chest";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Boy_Groin")) {
								// animate does not read key, so assigning key before or after it
								// gives the same result.
								animate((int) x, (int) y);
								key = "ChildFemale_Groin";
								break;

							} else if (key.equalsIgnoreCase("Boy_Neck")) {
								animate((int) x, (int) y);
								key = "ChildFemale_Neck";
								break;

							} else if (key.equalsIgnoreCase("Boy_Abdomen")) {
								animate((int) x, (int) y);
								key = "ChildFemale_Abdomen";
								break;
							}
						}
					} else if (imageViewingOf.equals("maleBack")) {
						key = emunKeys.nextElement();
						// All four back views share matchInitialDataMenBack. The maleBack view
						// adds Men_Back and Men_Buttocks to the front regions and offers no chest,
						// groin or abdomen.
						boolean flag = cordinatesActivity.matchInitialDataMenBack(key, x, y, cordinatesActivity.hashtable.get(key));
						if (flag == true) {
							if (key.equalsIgnoreCase("Men_Back")) {
								animate((int) x, (int) y);
								key = "Men_Back";
								break;
							} else if (key.equalsIgnoreCase("Men_Buttocks")) {
								animate((int) x, (int) y);
								key = "Men_Buttocks";
								break;
							} else if (key.equalsIgnoreCase("Men_Head")) {
								animate((int) x, (int) y);
								key = "Men_Head";
								break;
							} else if (key.equalsIgnoreCase("Men_Hips_Legs_Feet_LThigh") || key.equalsIgnoreCase("Men_Hips_Legs_Feet_LFoot") || key.equalsIgnoreCase("Men_Hips_Legs_Feet_LAnkle") || key.equalsIgnoreCase("Men_Hips_Legs_Feet_RThigh") || key.equalsIgnoreCase("Men_Hips_Legs_Feet_RFoot") || key.equalsIgnoreCase("Men_Hips_Legs_Feet_RAnkle")) {
								key = "Men_Hips_Legs_Feet";
								animate((int) x, (int) y);
								break;
							}

							else if (key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightShoulder") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightHand") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightArm") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightFinger") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftShoulder") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftHand") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftArm") || key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftFinger")) {

								key = "Men_Shoulders_Arms_Hands";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Men_Neck")) {
								animate((int) x, (int) y);
								key = "Men_Neck";
								break;

							}
						}
					} else if (imageViewingOf.equals("femaleBack"))

					{
						key = emunKeys.nextElement();
						boolean flag = cordinatesActivity.matchInitialDataMenBack(key, x, y, cordinatesActivity.hashtable.get(key));
						if (flag == true) {
							// The femaleBack view reads Men_Back, Men_Buttocks and Men_Head from
							// the shared back table and renames them to Women_ names, while legs,
							// arms and neck are matched by their Women_ keys directly.
							if (key.equalsIgnoreCase("Men_Back")) {
								key = "Women_Back";
								animate((int) x, (int) y);
								break;
							} else if (key.equalsIgnoreCase("Men_Buttocks")) {
								key = "Women_Buttocks";
								animate((int) x, (int) y);
								break;
							} else if (key.equalsIgnoreCase("Men_Head")) {
								animate((int) x, (int) y);
								key = "Women_Head";
								break;
							} else if (key.equalsIgnoreCase("Women_Hips_Legs_Feet_LThigh") || key.equalsIgnoreCase("Women_Hips_Legs_Feet_LFoot") || key.equalsIgnoreCase("Women_Hips_Legs_Feet_LAnkle") || key.equalsIgnoreCase("Women_Hips_Legs_Feet_RThigh") || key.equalsIgnoreCase("Women_Hips_Legs_Feet_RFoot") || key.equalsIgnoreCase("Women_Hips_Legs_Feet_RAnkle")) {
								key = "Women_Hips_Legs_Feet";
								animate((int) x, (int) y);
								break;
							}

							else if (key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightShoulder") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightHand") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightArm") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightFinger") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftShoulder") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftHand") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftArm") || key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftFinger")) {

								key = "Women_Shoulders_Arms_Hands";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Women_Neck")) {
								animate((int) x, (int) y);
								key = "Women_Neck";
								break;

							}
						}
					} else if (imageViewingOf.equals("boyBack")) {
						key = emunKeys.nextElement();
						boolean flag = cordinatesActivity.matchInitialDataMenBack(key, x, y, cordinatesActivity.hashtable.get(key));
						if (flag == true) {
							// For boyBack, the back and buttocks are matched by ChildMale_ keys
							// and the rest by Boy_ keys; every hit maps to a ChildMale_ name.
							if (key.equalsIgnoreCase("ChildMale_Back")) {
								key = "ChildMale_Back";
								animate((int) x, (int) y);
								break;
							} else if (key.equalsIgnoreCase("ChildMale_Buttocks")) {
								key = "ChildMale_Buttocks";
								animate((int) x, (int) y);
								break;
							} else if (key.equalsIgnoreCase("Boy_Head")) {
								animate((int) x, (int) y);
								key = "ChildMale_Head";
								break;
							} else if (key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LThigh") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LFoot") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LAnkle") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RThigh") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RFoot") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RAnkle")) {
								key = "ChildMale_Hips_Legs_Feet";
								animate((int) x, (int) y);
								break;
							}

							else if (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightShoulder") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightHand") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightArm") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightFinger") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftShoulder") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftHand") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftArm") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftFinger")) {

								key = "ChildMale_Shoulders_Arms_Hands";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Boy_Neck")) {
								animate((int) x, (int) y);
								key = "ChildMale_Neck";
								break;

							}
						}

					} else if (imageViewingOf.equals("girlBack")) {
						key = emunKeys.nextElement();
						boolean flag = cordinatesActivity.matchInitialDataMenBack(key, x, y, cordinatesActivity.hashtable.get(key));
						if (flag == true) {
							// girlBack tests the same ChildMale_ and Boy_ keys as boyBack, but
							// renames every hit to the ChildFemale_ equivalent, e.g.
							// ChildMale_Buttocks becomes ChildFemale_Buttocks.
							if (key.equalsIgnoreCase("ChildMale_Back")) {
								key = "ChildFemale_Back";
								animate((int) x, (int) y);
								break;
							} else if (key.equalsIgnoreCase("ChildMale_Buttocks")) {
								key = "ChildFemale_Buttocks";
								animate((int) x, (int) y);
								break;
							} else if (key.equalsIgnoreCase("Boy_Head")) {
								animate((int) x, (int) y);
								key = "ChildFemale_Head";
								break;
							} else if (key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LThigh") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LFoot") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LAnkle") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RThigh") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RFoot") || key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RAnkle")) {
								key = "ChildFemale_Hips_Legs_Feet";
								animate((int) x, (int) y);
								break;
							}

							else if (key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightShoulder") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightHand") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightArm") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightFinger") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftShoulder") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftHand") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftArm") || key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftFinger")) {

								key = "ChildFemale_Shoulders_Arms_Hands";
								animate((int) x, (int) y);
								break;

							} else if (key.equalsIgnoreCase("Boy_Neck")) {
								animate((int) x, (int) y);
								key = "ChildFemale_Neck";
								break;

							}
						}
					}
					// The last key was read without a match, so the tap lies in no region of this
					// figure and nothing opens.
					if (!emunKeys.hasMoreElements()) {
						return false;
					}
				}

				// After a short delay, open the symptom list for the matched region
				signal = false;
				// The Runnable is also kept in r. Its 200 ms sleep runs on a new background
				// thread, and the lookup is posted back with runOnUiThread because it starts
				// activities.
				new Thread(r = new Runnable() {
					public void run() {
						try {
							try {
								// An interrupted sleep is only printed, and the lookup still goes
								// ahead.
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							runOnUiThread(new Runnable() {
								public void run() {
									// Runs at most once per tap: it either sets signal or breaks
									// on an exception. Each tap clears signal before it starts
									// this lookup.
									while (!signal) {
										try {
											// This is the same reset the general symptoms button
											// does, so each tap starts its list from no pairs.
											GeneralSymptomsList.symptomsPair.clear();
											keylist.clear();

											// Only the four head names expand into several
											// lookups; every other region name goes straight to a
											// single lookup in the final else.
											if (key.equalsIgnoreCase("Men_Head")) {
												keylist.add("Men_Head");
												keylist.add("Men_Eyes");
												keylist.add("Men_ENT");
												keylist.add("Men_Mouth");
												keylist.add("Men_Neck");
												// Each of the five keys is looked up and sent on in
												// order, and key ends as the last entry, e.g.
												// Men_Neck.
												Iterator itr = keylist.iterator();
												while (itr.hasNext()) {
													key = itr.next().toString();
													getFirstColumnOfTextFile(key);
												}
											} else if (key.equalsIgnoreCase("Women_Head")) {
												keylist.add("Women_Head");
												keylist.add("Women_Eyes");
												keylist.add("Women_ENT");
												keylist.add("Women_Mouth");
												keylist.add("Women_Neck");
												Iterator itr = keylist.iterator();
												while (itr.hasNext()) {
													key = itr.next().toString();
													getFirstColumnOfTextFile(key);
												}
											} else if (key.equalsIgnoreCase("ChildMale_Head")) {
												keylist.add("ChildMale_Head");
												keylist.add("ChildMale_Eyes");
												keylist.add("ChildMale_ENT");
												keylist.add("ChildMale_Mouth");
												keylist.add("ChildMale_Neck");
												Iterator itr = keylist.iterator();
												while (itr.hasNext()) {
													key = itr.next().toString();
													getFirstColumnOfTextFile(key);
												}
											} else if (key.equalsIgnoreCase("ChildFemale_Head")) {
												keylist.add("ChildFemale_Head");
												keylist.add("ChildFemale_Eyes");
												keylist.add("ChildFemale_ENT");
												keylist.add("ChildFemale_Mouth");
												keylist.add("ChildFemale_Neck");
												Iterator itr = keylist.iterator();
												while (itr.hasNext()) {
													key = itr.next().toString();
													getFirstColumnOfTextFile(key);
												}
											} else {
												getFirstColumnOfTextFile(key);
											}

											signal = true;

										} catch (Exception e) {
											// A failed pass leaves signal false and leaves the
											// loop here, so no lookup is retried.
											break;
										}
									}

									if (signal) {
										System.out.println("Detected stop");

									}
								}
							});
						} catch (Exception e) {
						}
					}
				}).start();

			} catch (Exception e) {
				// Any exception during tap handling is printed, and the tap is still reported as
				// not consumed.
				e.printStackTrace();
			}

			return false;
		}

	}

	/**
	 * Shows the gesture instructions in a dialog that cannot be cancelled and whose OK button only
	 * closes it. The builder takes getParent() as its context, so this activity must be hosted
	 * inside a parent activity such as the tab group.
	 */
	public void showAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Symptom Browser Instructions\n\n" + "Left - right swipes rotate the body.\n" + "Up - down swipes change the age.\n" + "Double-taps change the gender.\n" + "Tapping 'View General Symptoms' will show symptom not associated with a particular body region").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Places the marker near the tap and restarts its frame animation. Its top-left corner is set
	 * 38 pixels up and left of the tap when screenResolution exceeds 153600, and 30 pixels
	 * otherwise. For example, a tap at (100,200) with screenResolution 0 gives margins (70,170),
	 * and a tap at (10,10) gives (-20,-20). New WRAP_CONTENT params replace the earlier ones, so
	 * only the latest position is kept.
	 */
	private void animate(int x, int y) {

		tapMarker.setVisibility(View.VISIBLE);
		// Raises the marker above its siblings so it draws over the figure.
		tapMarker.bringToFront();
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (screenResolution > 153600) {

			lp1.setMargins(x - 38, y - 38, 0, 0);

		} else {
			lp1.setMargins(x - 30, y - 30, 0, 0);
		}

		tapMarker.setLayoutParams(lp1);
		tapMarker.setBackgroundResource(R.drawable.single_tab_animation);
		// The cast requires single_tab_animation to be an animation-list drawable, or a
		// ClassCastException leaves this method.
		AnimationDrawable splashAnimation = (AnimationDrawable) tapMarker.getBackground();
		splashAnimation.start();

	}

	/**
	 * Appends the colon-joined file names for key to xmlContent and returns everything gathered so
	 * far, so two calls return f1: and then f1:f2:. On an IOException it returns the text gathered
	 * before the failure.
	 */
	public String readFromXml(String key) {
		try {

			xmlContent = xmlContent + ReadTextFile(key);

		} catch (IOException e) {
			e.printStackTrace();
		}

		return xmlContent;

	}

	/**
	 * Looks up key with ReadTextFile and opens a child activity inside the enclosing
	 * TabGroupActivity. With no matching rows it starts a new SearchBySymptoms under the id
	 * SearchBySymptoms; otherwise it starts GeneralSymptomsList with the colon-joined file names
	 * and the key as extras. Failures, including a parent that is not a TabGroupActivity, are
	 * printed and nothing opens.
	 */
	public void getFirstColumnOfTextFile(String key) {

		String xmlFileName;

		try {
			xmlFileName = ReadTextFile(key);
			// ReadTextFile returns an empty string when no row matches, which takes this branch.
			if (xmlFileName == null || xmlFileName.equals("")) {
				Intent i = new Intent(getParent(), SearchBySymptoms.class);
				((TabGroupActivity) getParent()).startChildActivity("SearchBySymptoms", i);

			} else {
				Intent i = new Intent(getParent(), GeneralSymptomsList.class);
				i.putExtra("xmlFileName", xmlFileName);
				i.putExtra("key", key);
				((TabGroupActivity) getParent()).startChildActivity("GeneralSymptomsList", i);
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Reads every line of the raw resource symdata and splits it on tabs. When the first column
	 * contains matchingKey as a case-sensitive substring, it collects the third column. The
	 * results keep file order and duplicates, each followed by a colon, e.g. rows naming f1 and
	 * then f2 give f1:f2:, and no match gives an empty string.
	 */
	public String ReadTextFile(String matchingKey) throws IOException {

		String str = "";
		String xmlFileNameIndex = "";
		String xmlFileName;
		LinkedList<String> xmlFileNames = new LinkedList<String>();
		InputStream is = getResources().openRawResource(R.drawable.symdata);
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		if (is != null) {
			while ((str = reader.readLine()) != null) {
				String[] columnInfo = str.split("\t");
				// contains also matches longer names that include the key. A matching row with
				// fewer than three columns throws ArrayIndexOutOfBoundsException, which
				// getFirstColumnOfTextFile catches as a generic Exception.
				if (columnInfo[0].contains(matchingKey)) {
					xmlFileName = columnInfo[2];
					xmlFileNames.add(xmlFileName);
				}
			}
		}
		Iterator<String> itr = xmlFileNames.iterator();

		// Join the matching file names, each followed by ':'
		while (itr.hasNext()) {
			// Each name gets its own trailing colon, so the joined string always ends with ':'
			// unless it is empty.
			xmlFileNameIndex = xmlFileNameIndex.concat(itr.next() + ":");
		}
		System.out.println();
		// The stream is closed only after the whole file has been read and joined.
		is.close();
		return xmlFileNameIndex;
	}
}
