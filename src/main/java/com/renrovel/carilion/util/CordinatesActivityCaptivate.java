/*
 * Builds a lookup from string keys to rectangular tap regions on body images of men, women and
 * boys, in front and back views, and tests whether a point lies inside one of them. Each rectangle
 * is a four-element Float array read as left x, top y, width and height. The constructor fills the
 * single shared table hashtableRC by calling the five initializer methods, so the table is
 * complete as soon as an instance exists. The matchInitialData methods take a key, a point and a
 * rectangle, such as one fetched from that table, and return whether the point falls inside it,
 * with all four edges included.
 */
package com.renrovel.carilion.util;

import java.util.Hashtable;

public class CordinatesActivityCaptivate  {
	

	//coordinates for men images
	Float[] menHeadInitialRC = { 200f,8f,67f,71f };
	Float[] menChestInitialRC = { 174f,91f,121f,63f };
	Float[] menNeckInitialRC = { 209f,71f,48f,19f };
	Float[] menLeftShoulderInitialRC = { 134f,97f,36f,62f };
	Float[] menRightShoulderInitialRC = { 293f,96f,37f,62f };
	Float[] menRightHandInitialRC = { 296f,155f,48f,56f };
	Float[] menRightArmInitialRC = { 313f,213f,50f,48f };
	Float[] menRightArmFingerInitialRC = { 331f,267f,62f,45f };
	Float[] menLeftHandInitialRC = { 124f,150f,46f,58f };
	Float[] menLeftArmInitialRC = { 114f,193f,39f,69f };
	Float[] menLeftArmFingerInitialRC = { 73f,250f,56f,65f };
	Float[] menAbdomenInitialRC = { 173f,155f,118f,79f };
	Float[] menGroinInitialRC = { 168f,228f,129f,63f };
	Float[] menLeftThighInitialRC = { 165f,286f,61f,119f };
	Float[] menLeftFootInitialRC = { 174f,397f,42f,105f };
	Float[] menLeftAnkleInitialRC = { 160f,502f,48f,30f };
	Float[] menRightThighInitialRC = { 236f,293f,65f,110f };
	Float[] menRightFootInitialRC = { 244f,396f,47f,107f };
	Float[] menRightAnkleInitialRC = { 257f,505f,51f,27f };


	//coordinates for women images
	Float[] womenHeadInitialRC = { 200f,8f,67f,71f };
	Float[] womenChestInitialRC = { 174f,91f,121f,63f };
	Float[] womenNeckInitialRC = { 209f,71f,48f,19f };
	Float[] womenLeftShoulderInitialRC = { 134f,97f,36f,62f };
	Float[] womenRightShoulderInitialRC = { 293f,96f,37f,62f };
	Float[] womenRightHandInitialRC = { 296f,155f,48f,56f };
	Float[] womenRightArmInitialRC = { 313f,213f,50f,48f };
	Float[] womenRightArmFingerInitialRC = { 331f,267f,62f,45f };
	Float[] womenLeftHandInitialRC = { 124f,150f,46f,58f };
	Float[] womenLeftArmInitialRC = { 114f,193f,39f,69f };
	Float[] womenLeftArmFingerInitialRC = { 73f,250f,56f,65f };
	Float[] womenAbdomenInitialRC = { 173f,155f,118f,79f };
	Float[] womenGroinInitialRC = { 168f,228f,129f,63f };
	Float[] womenLeftThighInitialRC = { 165f,286f,61f,119f };
	Float[] womenLeftFootInitialRC = { 174f,397f,42f,105f };
	Float[] womenLeftAnkleInitialRC = { 160f,502f,48f,30f };
	Float[] womenRightThighInitialRC = { 236f,293f,65f,110f };
	Float[] womenRightFootInitialRC = { 244f,396f,47f,107f };
	Float[] womenRightAnkleInitialRC = { 257f,505f,51f,27f };

	//coordinates for BOY images
	Float[] boyHeadInitialRC = { 193f,48f,76f,68f };
	Float[] boyChestInitialRC = { 182f,130f,101f,58f };
	Float[] boyNeckInitialRC = { 210f,113f,44f,18f };
	Float[] boyLeftShoulderInitialRC = { 151f,139f,30f,49f };
	Float[] boyRightShoulderInitialRC = { 281f,137f,38f,65f };
	Float[] boyRightHandInitialRC = { 288f,201f,52f,52f };
	Float[] boyRightArmInitialRC = { 310f,253f,43f,33f };
	Float[] boyRightArmFingerInitialRC = { 331f,289f,50f,39f };
	Float[] boyLeftHandInitialRC = { 132f,181f,42f,58f };
	Float[] boyLeftArmInitialRC = { 115f,226f,36f,62f };
	Float[] boyLeftArmFingerInitialRC = { 81f,281f,51f,49f };
	Float[] boyAbdomenInitialRC = { 182f,188f,101f,78f };
	Float[] boyGroinInitialRC = { 176f,256f,110f,57f };
	Float[] boyLeftThighInitialRC = { 175f,308f,52f,109f };
	Float[] boyLeftFootInitialRC = { 183f,411f,34f,94f };
	Float[] boyLeftAnkleInitialRC = { 168f,499f,46f,34f };
	Float[] boyRightThighInitialRC = { 235f,315f,51f,101f };
	Float[] boyRightFootInitialRC = { 244f,414f,37f,90f };
	Float[] boyRightAnkleInitialRC = { 252f,504f,43f,27f };

	//coordinates for Men back images
	Float[] menBackInitialRC = { 174f,82f,118f,155f };
	Float[] menButtocksInitialRC = { 167f,232f,131f,68f };

	//coordinates for Boys back images
	Float[] boyBackInitialRC = { 183f,127f,101f,128f };
	Float[] boyButtocksInitialRC = { 175f,258f,111f,65f };

	//Map to store regions
	public Hashtable<String, Float[]> hashtableRC = new Hashtable<String, Float[]>();

	/**
	 * After construction hashtableRC holds 61 keys: 19 each for the men, women and boy front
	 * views, plus two new keys from each back-view initializer.
	 */
	public CordinatesActivityCaptivate() {
		Debug.out("if part in coordinate activity");

		// The back-view initializers put some keys again that the front ones already added, and
		// they use the same arrays. Hashtable.put then replaces a value with itself, so the call
		// order does not change the final table.
		initializeHashTable_MenRC(); // add men coordinates to hashtable
		initializeHashTable_WomenRC(); // add women coordinates to hashtable
		initializeHashTable_BoyRC(); // add boy coordinates to hashtable
		initializeHashTable_MenBackRC(); // add Men back coordinates to hashtable
		initializeHashTable_BoyBackRC(); // add Boy back coordinates to hashtable

	}

	/**
	 * Adds the 19 men front keys. Hashtable keys are case-sensitive, so a lookup of "men_head"
	 * returns null even though the match methods compare keys ignoring case.
	 */
	public void initializeHashTable_MenRC() {
		hashtableRC.put("Men_Head", menHeadInitialRC);

		hashtableRC.put("Men_Chest", menChestInitialRC);

		hashtableRC.put("Men_Neck", menNeckInitialRC);

		hashtableRC.put("Men_Shoulders_Arms_Hands_RightShoulder", menRightShoulderInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_RightHand", menRightHandInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_RightArm", menRightArmInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_RightFinger", menRightArmFingerInitialRC);

		hashtableRC.put("Men_Shoulders_Arms_Hands_LeftShoulder", menLeftShoulderInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_LeftHand", menLeftHandInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_LeftArm", menLeftArmInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_LeftFinger", menLeftArmFingerInitialRC);

		hashtableRC.put("Men_Abdomen", menAbdomenInitialRC);

		hashtableRC.put("Men_Groin", menGroinInitialRC);

		hashtableRC.put("Men_Hips_Legs_Feet_LThigh", menLeftThighInitialRC);
		hashtableRC.put("Men_Hips_Legs_Feet_LFoot", menLeftFootInitialRC);
		hashtableRC.put("Men_Hips_Legs_Feet_LAnkle", menLeftAnkleInitialRC);

		hashtableRC.put("Men_Hips_Legs_Feet_RThigh", menRightThighInitialRC);
		hashtableRC.put("Men_Hips_Legs_Feet_RFoot", menRightFootInitialRC);
		hashtableRC.put("Men_Hips_Legs_Feet_RAnkle", menRightAnkleInitialRC);
	}


	/**
	 * Adds the 19 women front keys. They use the same suffixes as the men keys under the Women_
	 * prefix and point to the women arrays.
	 */
	public void initializeHashTable_WomenRC() {

		hashtableRC.put("Women_Head", womenHeadInitialRC);

		hashtableRC.put("Women_Chest", womenChestInitialRC);

		hashtableRC.put("Women_Neck", womenNeckInitialRC);

		hashtableRC.put("Women_Shoulders_Arms_Hands_RightShoulder", womenRightShoulderInitialRC);
		hashtableRC.put("Women_Shoulders_Arms_Hands_RightHand", womenRightHandInitialRC);
		hashtableRC.put("Women_Shoulders_Arms_Hands_RightArm", womenRightArmInitialRC);
		hashtableRC.put("Women_Shoulders_Arms_Hands_RightFinger", womenRightArmFingerInitialRC);

		hashtableRC.put("Women_Shoulders_Arms_Hands_LeftShoulder", womenLeftShoulderInitialRC);
		hashtableRC.put("Women_Shoulders_Arms_Hands_LeftHand", womenLeftHandInitialRC);
		hashtableRC.put("Women_Shoulders_Arms_Hands_LeftArm", womenLeftArmInitialRC);
		hashtableRC.put("Women_Shoulders_Arms_Hands_LeftFinger", womenLeftArmFingerInitialRC);

		hashtableRC.put("Women_Abdomen", womenAbdomenInitialRC);

		hashtableRC.put("Women_Groin", womenGroinInitialRC);

		hashtableRC.put("Women_Hips_Legs_Feet_LThigh", womenLeftThighInitialRC);
		hashtableRC.put("Women_Hips_Legs_Feet_LFoot", womenLeftFootInitialRC);
		hashtableRC.put("Women_Hips_Legs_Feet_LAnkle", womenLeftAnkleInitialRC);

		hashtableRC.put("Women_Hips_Legs_Feet_RThigh", womenRightThighInitialRC);
		hashtableRC.put("Women_Hips_Legs_Feet_RFoot", womenRightFootInitialRC);
		hashtableRC.put("Women_Hips_Legs_Feet_RAnkle", womenRightAnkleInitialRC);

	}
	
	
	/**
	 * Adds the 19 boy front keys under the Boy_ prefix, pointing to the boy arrays.
	 */
	public void initializeHashTable_BoyRC() {

		hashtableRC.put("Boy_Head", boyHeadInitialRC);

		hashtableRC.put("Boy_Chest", boyChestInitialRC);

		hashtableRC.put("Boy_Neck", boyNeckInitialRC);

		hashtableRC.put("Boy_Shoulders_Arms_Hands_RightShoulder", boyRightShoulderInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_RightHand", boyRightHandInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_RightArm", boyRightArmInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_RightFinger", boyRightArmFingerInitialRC);

		hashtableRC.put("Boy_Shoulders_Arms_Hands_LeftShoulder", boyLeftShoulderInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_LeftHand", boyLeftHandInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_LeftArm", boyLeftArmInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_LeftFinger", boyLeftArmFingerInitialRC);

		hashtableRC.put("Boy_Abdomen", boyAbdomenInitialRC);

		hashtableRC.put("Boy_Groin", boyGroinInitialRC);

		hashtableRC.put("Boy_Hips_Legs_Feet_LThigh", boyLeftThighInitialRC);
		hashtableRC.put("Boy_Hips_Legs_Feet_LFoot", boyLeftFootInitialRC);
		hashtableRC.put("Boy_Hips_Legs_Feet_LAnkle", boyLeftAnkleInitialRC);

		hashtableRC.put("Boy_Hips_Legs_Feet_RThigh", boyRightThighInitialRC);
		hashtableRC.put("Boy_Hips_Legs_Feet_RFoot", boyRightFootInitialRC);
		hashtableRC.put("Boy_Hips_Legs_Feet_RAnkle", boyRightAnkleInitialRC);
		
	}	

	/**
	 * Puts the men head, arm and leg keys again with the arrays already stored by
	 * initializeHashTable_MenRC, then adds Men_Back and Men_Buttocks. It removes nothing, so
	 * front-only keys such as Men_Chest stay in the table next to the back keys.
	 */
	public void initializeHashTable_MenBackRC() {

		hashtableRC.put("Men_Head", menHeadInitialRC);

		hashtableRC.put("Men_Shoulders_Arms_Hands_RightShoulder", menRightShoulderInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_RightHand", menRightHandInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_RightArm", menRightArmInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_RightFinger", menRightArmFingerInitialRC);

		hashtableRC.put("Men_Shoulders_Arms_Hands_LeftShoulder", menLeftShoulderInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_LeftHand", menLeftHandInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_LeftArm", menLeftArmInitialRC);
		hashtableRC.put("Men_Shoulders_Arms_Hands_LeftFinger", menLeftArmFingerInitialRC);

		hashtableRC.put("Men_Back", menBackInitialRC);
		hashtableRC.put("Men_Buttocks", menButtocksInitialRC);

		hashtableRC.put("Men_Hips_Legs_Feet_LThigh", menLeftThighInitialRC);
		hashtableRC.put("Men_Hips_Legs_Feet_LFoot", menLeftFootInitialRC);
		hashtableRC.put("Men_Hips_Legs_Feet_LAnkle", menLeftAnkleInitialRC);

		hashtableRC.put("Men_Hips_Legs_Feet_RThigh", menRightThighInitialRC);
		hashtableRC.put("Men_Hips_Legs_Feet_RFoot", menRightFootInitialRC);
		hashtableRC.put("Men_Hips_Legs_Feet_RAnkle", menRightAnkleInitialRC);

	}

	/**
	 * Works the same way for boys, except that the two back-only regions go under ChildMale_Back
	 * and ChildMale_Buttocks, not under a Boy_ key.
	 */
	public void initializeHashTable_BoyBackRC() {

		hashtableRC.put("Boy_Head", boyHeadInitialRC);

		hashtableRC.put("Boy_Shoulders_Arms_Hands_RightShoulder", boyRightShoulderInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_RightHand", boyRightHandInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_RightArm", boyRightArmInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_RightFinger", boyRightArmFingerInitialRC);

		hashtableRC.put("Boy_Shoulders_Arms_Hands_LeftShoulder", boyLeftShoulderInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_LeftHand", boyLeftHandInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_LeftArm", boyLeftArmInitialRC);
		hashtableRC.put("Boy_Shoulders_Arms_Hands_LeftFinger", boyLeftArmFingerInitialRC);

		hashtableRC.put("ChildMale_Back", boyBackInitialRC);
		hashtableRC.put("ChildMale_Buttocks", boyButtocksInitialRC);

		hashtableRC.put("Boy_Hips_Legs_Feet_LThigh", boyLeftThighInitialRC);
		hashtableRC.put("Boy_Hips_Legs_Feet_LFoot", boyLeftFootInitialRC);
		hashtableRC.put("Boy_Hips_Legs_Feet_LAnkle", boyLeftAnkleInitialRC);

		hashtableRC.put("Boy_Hips_Legs_Feet_RThigh", boyRightThighInitialRC);
		hashtableRC.put("Boy_Hips_Legs_Feet_RFoot", boyRightFootInitialRC);
		hashtableRC.put("Boy_Hips_Legs_Feet_RAnkle", boyRightAnkleInitialRC);

	}

	// function to check men image co-ordinates
	public boolean matchInitialData(String key, float x, float y, Float[] values) {

		// The flag starts true and is cleared only when the point lies outside the rectangle.
		boolean insideCoordinates = true;
		// Inclusive test on all four edges. With the men head {200,8,67,71}, the point (267,79) is
		// inside and (267.5,79) is outside; a NaN coordinate makes every comparison false. values
		// needs at least four elements: a shorter array throws ArrayIndexOutOfBoundsException, and
		// a null element throws NullPointerException on unboxing.
		if (x >= values[0] && y >= values[1] && x <= values[0] + values[2] && y <= values[1] + values[3])

		{

			// The key is compared only after the point has passed the rectangle test, and no
			// branch changes insideCoordinates, so the key does not affect the result. A null key
			// throws NullPointerException only for a point inside the rectangle. Rectangles can
			// overlap: (220,75) lies in Men_Head (y 8 to 79) and also in Men_Neck (x 209 to 257, y
			// 71 to 90), so a caller that tests several keys can get more than one hit.
			if (key.equalsIgnoreCase("Men_Hips_Legs_Feet_LThigh")
					|| key.equalsIgnoreCase("Men_Hips_Legs_Feet_LFoot")
					|| key.equalsIgnoreCase("Men_Hips_Legs_Feet_LAnkle")
					|| key.equalsIgnoreCase("Men_Hips_Legs_Feet_RThigh")
					|| key.equalsIgnoreCase("Men_Hips_Legs_Feet_RFoot")
					|| key.equalsIgnoreCase("Men_Hips_Legs_Feet_RAnkle")
					|| key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightShoulder")
					|| key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightHand")
					|| key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightArm")
					|| key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightFinger")
					|| key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftShoulder")
					|| key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftHand")
					|| key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftArm")
					|| key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftFinger")
					|| key.equalsIgnoreCase("Men_Head") || key.equalsIgnoreCase("Men_Chest")
					|| key.equalsIgnoreCase("Men_Groin")
					|| key.equalsIgnoreCase("Men_Neck")) {
			}
			else if (key.equalsIgnoreCase("Men_Abdomen"))

			{

			}

		} else {

			insideCoordinates = false;

		}
		return insideCoordinates;
	}

	// function to check women co-ordinates
	public boolean matchInitialDataWomen(String key, float x, float y, Float[] values) {

		// Uses the same inclusive rectangle test. Because the women rectangles equal the men ones,
		// the same point gives the same answer here as matchInitialData does for the matching men
		// key.
		boolean insideCoordinates = true;
		if (x >= values[0] && y >= values[1] && x <= values[0] + values[2] && y <= values[1] + values[3])

		{

			// The ear, nose and eye keys in this list have no entry in hashtableRC as the
			// initializers build it. Like the other keys, they do not change the returned value.
			if (key.equalsIgnoreCase("Women_ENT_Ear_Left") || key.equalsIgnoreCase("Women_ENT_Ear_Right")
					|| key.equalsIgnoreCase("Women_ENT_Nose")
					|| key.equalsIgnoreCase("Women_Hips_Legs_Feet_LThigh")
					|| key.equalsIgnoreCase("Women_Hips_Legs_Feet_LFoot")
					|| key.equalsIgnoreCase("Women_Hips_Legs_Feet_LAnkle")
					|| key.equalsIgnoreCase("Women_Hips_Legs_Feet_RThigh")
					|| key.equalsIgnoreCase("Women_Hips_Legs_Feet_RFoot")
					|| key.equalsIgnoreCase("Women_Hips_Legs_Feet_RAnkle")
					|| key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightShoulder")
					|| key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightHand")
					|| key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightArm")
					|| key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightFinger")
					|| key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftShoulder")
					|| key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftHand")
					|| key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftArm")
					|| key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftFinger")
					|| key.equalsIgnoreCase("Women_EyesL") || key.equalsIgnoreCase("Women_EyesR")
					|| key.equalsIgnoreCase("Women_Head") || key.equalsIgnoreCase("Women_Chest")
					|| key.equalsIgnoreCase("Women_Groin") || key.equalsIgnoreCase("Women_Neck")) {
			}

			else if (key.equalsIgnoreCase("Women_Abdomen"))

			{

			}

		} else {

			insideCoordinates = false;

		}
		return insideCoordinates;
	}

	// function to check boy co-ordinates
	public boolean matchInitialDataBoy(String key, float x, float y, Float[] values) {

		boolean insideCoordinates = true;

		// Boy rectangles differ from the adult ones. The boy head {193,48,76,68} covers x 193 to
		// 269 and y 48 to 116, so (200,30) is outside it although it lies inside the men head.
		if (x >= values[0] && y >= values[1] && x <= values[0] + values[2] && y <= values[1] + values[3])

		{

			// As in the other match methods, only the rectangle test decides the result. The key
			// is read only for a point inside the rectangle, so a null key fails only in that
			// case.
			if (key.equalsIgnoreCase("Boy_ENT_Ear_Left") || key.equalsIgnoreCase("Boy_ENT_Ear_Right")
					|| key.equalsIgnoreCase("Boy_ENT_Nose")
					|| key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LThigh")
					|| key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LFoot")
					|| key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LAnkle")
					|| key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RThigh")
					|| key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RFoot")
					|| key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RAnkle")
					|| key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightShoulder")
					|| key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightHand")
					|| key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightArm")
					|| key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightFinger")
					|| key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftShoulder")
					|| key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftHand")
					|| key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftArm")
					|| key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftFinger")
					|| key.equalsIgnoreCase("Boy_EyesL") || key.equalsIgnoreCase("Boy_EyesR")
					|| key.equalsIgnoreCase("Boy_Head") || key.equalsIgnoreCase("Boy_Chest")
					|| key.equalsIgnoreCase("Boy_Groin") || key.equalsIgnoreCase("Boy_Neck")) {

			}

			else if (key.equalsIgnoreCase("Boy_Abdomen"))

			{

			}

		} else {

			insideCoordinates = false;

		}
		return insideCoordinates;
	}

	// function to check men_back co-ordinates
	public boolean matchInitialDataMenBack(String key, float x, float y, Float[] values) {

		boolean insideCoordinates = true;

		// The men back-view regions stack vertically. (200,240) is below Men_Back, which ends at y
		// 237, and inside Men_Buttocks, which covers x 167 to 298 and y 232 to 300.
		if (x >= values[0] && y >= values[1] && x <= values[0] + values[2] && y <= values[1] + values[3])

		{

			// Men_Back and Men_Buttocks overlap in the band y 232 to 237. A point there, such as
			// (200,235), is inside both rectangles.
			if (key.equalsIgnoreCase("Men_Back") || key.equalsIgnoreCase("Men_Buttocks")) {

			}

		} else {

			insideCoordinates = false;

		}
		return insideCoordinates;
	}

	// function to check boy_back co-ordinates
	public boolean matchInitialDataBoyBack(String key, float x, float y, Float[] values) {

		boolean insideCoordinates = true;

		// Uses the same inclusive test. ChildMale_Back {183,127,101,128} covers x 183 to 284 and y
		// 127 to 255, and ChildMale_Buttocks starts at y 258, so (200,256) lies in neither
		// rectangle.
		if (x >= values[0] && y >= values[1] && x <= values[0] + values[2] && y <= values[1] + values[3])

		{

			 // The names compared here use the ChildMale prefix, like the table keys, so a caller
			 // passing Boy_Back would not match this list. The result is the same either way,
			 // because only the rectangle test sets it.
			 if (key.equalsIgnoreCase("ChildMale_Back")|| key.equalsIgnoreCase("ChildMale_Buttocks")) {

			}

		} else {

			insideCoordinates = false;

		}
		return insideCoordinates;
	}
	
}
