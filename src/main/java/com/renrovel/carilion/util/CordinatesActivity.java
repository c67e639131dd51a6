/*
 * Stores the tap rectangles of a body diagram and tests whether a point falls inside one. Each
 * region is a Float array of x, y, width and height, kept in one public Hashtable under a key made
 * of a figure prefix and a body-part name. The constructor fills that table by running the five
 * initializers. After that, a caller can fetch a rectangle by key and pass it, with the key and
 * the touch point, to one of the match methods. Each match method returns true exactly when the
 * point lies inside the rectangle, borders included.
 */
package com.renrovel.carilion.util;

import com.renrovel.carilion.view.SearchBySymptoms;

import java.util.Hashtable;

public class CordinatesActivity {
	SearchBySymptoms searchBySymptoms ;
	CommonUtility commonUtility=new CommonUtility();
	// Each region is {x, y, width, height}
	 Float  menHeadInitial[]={136f,7f,38f,35f};
	 /**
	  * Chest spans y 60 to 91 and the abdomen below starts at y 92, so no point lies in both of
	  * these two rectangles.
	  */
	 Float  menChestInitial[]={111f,60f,71f,31f};
	 Float  menNeckInitial[]={133f,43f,28f,14f};
	 
	 
	 /**
	  * Left-named regions sit at smaller x than right-named ones; the left shoulder spans x 92 to
	  * 115 and the right shoulder x 195 to 219.
	  */
	 Float  menLeftShoulderInitial[]={92f,63f,23f,65f};
	 Float  menRightShoulderInitial[]={195f,59f,24f,29f};
	 Float  menRightHandInitial[]={197f,89f,28f,35f};
	 Float  menRightArmInitial[]={206f,126f,29f,26f};
	 Float  menRightArmFingerInitial[]={219f,155f,41f,31f};
	 Float  menLeftHandInitial[]={88f,86f,23f,105f};
	 Float  menLeftArmInitial[]={77f,111f,21f,43f};
	 Float  menLeftArmFingerInitial[]={49f,151f,37f,35f};
	 
	 /**
	  * Abdomen covers x 110 to 201 and y 92 to 138, and groin covers x 112 to 185 and y 135 to
	  * 169, so a point such as (150, 136) lies in both and a match call returns true for either
	  * key.
	  */
	 Float  menAbdomenInitial[]={110f,92f,91f,46f};
	 Float  menGroinInitial[]={112f,135f,73f,34f};
	 Float  menLeftThighInitial[]={111f,166f,40f,74f};
	 Float  menLeftFootInitial[]={116f,233f,29f,67f};
	 Float  menLeftAnkleInitial[]={111f,299f,18f,17f};
	 Float  menRightThighInitial[]={157f,172f,42f,67f};
	 Float  menRightFootInitial[]={164f,235f,31f,62f};
	 Float  menRightAnkleInitial[]={165f,302f,20f,11f};
	 
	 
	 /**
	  * Women head, chest, thighs and feet differ from the men values, while the neck, shoulder,
	  * arm, hand, abdomen, groin and ankle rectangles repeat them number for number.
	  */
	 Float  womenHeadInitial[]={133f,10f,43f,32f};
	 Float  womenChestInitial[]={111f,60f,69f,29f};
	 Float  womenNeckInitial[]={133f,43f,28f,14f};
	 
	 
	 Float  womenLeftShoulderInitial[]={92f,63f,23f,65f};
	 Float  womenRightShoulderInitial[]={195f,59f,24f,29f};
	 Float  womenRightHandInitial[]={197f,89f,28f,35f};
	 Float  womenRightArmInitial[]={206f,126f,29f,26f};
	 Float  womenRightArmFingerInitial[]={219f,155f,41f,31f};
	 Float  womenLeftHandInitial[]={88f,86f,23f,105f};
	 Float  womenLeftArmInitial[]={77f,111f,21f,43f};
	 Float  womenLeftArmFingerInitial[]={49f,151f,37f,35f};
	 
	 Float  womenAbdomenInitial[]={110f,92f,91f,46f};
	 Float  womenGroinInitial[]={112f,135f,73f,34f};
	 /**
	  * Women thighs are narrower than the men ones; this left thigh spans x 108 to 141, against
	  * 111 to 151 for men.
	  */
	 Float  womenLeftThighInitial[]={108f,165f,33f,58f};
	 Float  womenLeftFootInitial[]={112f,226f,23f,67f};
	 Float  womenLeftAnkleInitial[]={111f,299f,18f,17f};
	 Float  womenRightThighInitial[]={153f,171f,34f,49f};
	 Float  womenRightFootInitial[]={157f,224f,23f,73f};
	 Float  womenRightAnkleInitial[]={165f,302f,20f,11f};
	 
	 
	 /**
	  * Boy rectangles start lower than the adult ones, with the head at y 33 rather than 7, and
	  * the ankles end at y 312 and 313.
	  */
	 Float  boyHeadInitial[]={134f,33f,43f,28f};
	 Float  boyChestInitial[]={121f,77f,69f,36f};
	 Float  boyNeckInitial[]={133f,69f,26f,10f};
	 
	 
	 Float  boyLeftShoulderInitial[]={99f,86f,16f,16f};
	 Float  boyRightShoulderInitial[]={188f,80f,20f,24f};
	 Float  boyRightHandInitial[]={191f,104f,29f,35f};
	 Float  boyRightArmInitial[]={204f,140f,29f,28f};
	 Float  boyRightArmFingerInitial[]={221f,170f,35f,24f};
	 Float  boyLeftHandInitial[]={97f,100f,22f,28f};
	 Float  boyLeftArmInitial[]={78f,119f,28f,49f};
	 Float  boyLeftArmFingerInitial[]={54f,164f,31f,32f};
	 
	 Float  boyAbdomenInitial[]={121f,110f,67f,46f};
	 Float  boyGroinInitial[]={116f,148f,75f,36f};
	 Float  boyLeftThighInitial[]={117f,180f,33f,67f};
	 Float  boyLeftFootInitial[]={121f,238f,23f,59f};
	 Float  boyLeftAnkleInitial[]={114f,294f,27f,18f};
	 Float  boyRightThighInitial[]={157f,184f,34f,62f};
	 Float  boyRightFootInitial[]={162f,241f,25f,55f};
	 Float  boyRightAnkleInitial[]={167f,294f,29f,19f};
	 
	 /**
	  * Back-view regions; these two and the boy pair below are the only arrays the back
	  * initializers add, and the rest of their entries reuse front-view arrays.
	  */
	 Float menBackInitial[]={110f,58f,72f,83f};
	 Float menButtocksInitial[]={111f,139f,75f,38f};
	 
	 Float boyBackInitial[]={120f,73f,69f,77f};
	 Float boyButtocksInitial[]={114f,153f,66f,37f};
	 
	 
	 
	/**
	 * Maps each region key to its rectangle; Hashtable rejects null keys and values, and its
	 * lookups are case-sensitive, unlike the equalsIgnoreCase checks in the match methods. The
	 * values are the same array objects as the fields above, so changing an array fetched from
	 * this map changes the field too.
	 */
	public Hashtable<String,Float[]>hashtable=new Hashtable<String,Float[]>();
	
	/**
	 * After the five calls the table holds 61 entries: 21 Men_ keys, 19 Women_ keys, 19 Boy_ keys
	 * and 2 ChildMale_ keys. The back initializers run after the front ones and overwrite shared
	 * keys with the very same arrays, so swapping the order changes no value.
	 */
	public CordinatesActivity(){
		initializeHashTable_Men();
		 initializeHashTable_Women();
		 initializeHashTable_Boy();
		initializeHashTable_MenBack();
		initializeHashTable_BoyBack();
		
	}
	
	/**
	 * Adds 19 front-view men entries: head, chest, neck, four right and four left upper-limb
	 * parts, abdomen, groin and six leg parts.
	 */
	public void initializeHashTable_Men(){
		hashtable.put("Men_Head", menHeadInitial);
		hashtable.put("Men_Chest", menChestInitial);
		hashtable.put("Men_Neck", menNeckInitial);
		
		hashtable.put("Men_Shoulders_Arms_Hands_RightShoulder", menRightShoulderInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_RightHand", menRightHandInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_RightArm", menRightArmInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_RightFinger", menRightArmFingerInitial);
		
		hashtable.put("Men_Shoulders_Arms_Hands_LeftShoulder", menLeftShoulderInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_LeftHand", menLeftHandInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_LeftArm", menLeftArmInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_LeftFinger", menLeftArmFingerInitial);
		
		 hashtable.put("Men_Abdomen",menAbdomenInitial);
		 hashtable.put("Men_Groin",menGroinInitial);
		
		 hashtable.put("Men_Hips_Legs_Feet_LThigh",menLeftThighInitial);
		 hashtable.put("Men_Hips_Legs_Feet_LFoot",menLeftFootInitial);
		 hashtable.put("Men_Hips_Legs_Feet_LAnkle",menLeftAnkleInitial);
		 hashtable.put("Men_Hips_Legs_Feet_RThigh",menRightThighInitial);
		 hashtable.put("Men_Hips_Legs_Feet_RFoot",menRightFootInitial);
		 hashtable.put("Men_Hips_Legs_Feet_RAnkle",menRightAnkleInitial);
		
	}
	
	/**
	 * Adds the same 19 parts under the Women_ prefix; this class adds no Women_Back or
	 * Women_Buttocks key.
	 */
	public void initializeHashTable_Women(){
		hashtable.put("Women_Head", womenHeadInitial);
		hashtable.put("Women_Chest", womenChestInitial);
		hashtable.put("Women_Neck", womenNeckInitial);
		
		hashtable.put("Women_Shoulders_Arms_Hands_RightShoulder", womenRightShoulderInitial);
		hashtable.put("Women_Shoulders_Arms_Hands_RightHand", womenRightHandInitial);
		hashtable.put("Women_Shoulders_Arms_Hands_RightArm", womenRightArmInitial);
		hashtable.put("Women_Shoulders_Arms_Hands_RightFinger", womenRightArmFingerInitial);
		
		hashtable.put("Women_Shoulders_Arms_Hands_LeftShoulder", womenLeftShoulderInitial);
		hashtable.put("Women_Shoulders_Arms_Hands_LeftHand", womenLeftHandInitial);
		hashtable.put("Women_Shoulders_Arms_Hands_LeftArm", womenLeftArmInitial);
		hashtable.put("Women_Shoulders_Arms_Hands_LeftFinger", womenLeftArmFingerInitial);
		
		 hashtable.put("Women_Abdomen",womenAbdomenInitial);
		 hashtable.put("Women_Groin",womenGroinInitial);
		
		 hashtable.put("Women_Hips_Legs_Feet_LThigh",womenLeftThighInitial);
		 hashtable.put("Women_Hips_Legs_Feet_LFoot",womenLeftFootInitial);
		 hashtable.put("Women_Hips_Legs_Feet_LAnkle",womenLeftAnkleInitial);
		 hashtable.put("Women_Hips_Legs_Feet_RThigh",womenRightThighInitial);
		 hashtable.put("Women_Hips_Legs_Feet_RFoot",womenRightFootInitial);
		 hashtable.put("Women_Hips_Legs_Feet_RAnkle",womenRightAnkleInitial);
		
	}
	
	
	
	
	
	/**
	 * Adds the same 19 parts under the Boy_ prefix, using the boy rectangles.
	 */
	public void initializeHashTable_Boy(){
		hashtable.put("Boy_Head", boyHeadInitial);
		hashtable.put("Boy_Chest", boyChestInitial);
		hashtable.put("Boy_Neck", boyNeckInitial);
		
		hashtable.put("Boy_Shoulders_Arms_Hands_RightShoulder", boyRightShoulderInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_RightHand", boyRightHandInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_RightArm", boyRightArmInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_RightFinger", boyRightArmFingerInitial);
		
		hashtable.put("Boy_Shoulders_Arms_Hands_LeftShoulder", boyLeftShoulderInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_LeftHand", boyLeftHandInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_LeftArm", boyLeftArmInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_LeftFinger", boyLeftArmFingerInitial);
		
		 hashtable.put("Boy_Abdomen",boyAbdomenInitial);
		 hashtable.put("Boy_Groin",boyGroinInitial);
		
		 hashtable.put("Boy_Hips_Legs_Feet_LThigh",boyLeftThighInitial);
		 hashtable.put("Boy_Hips_Legs_Feet_LFoot",boyLeftFootInitial);
		 hashtable.put("Boy_Hips_Legs_Feet_LAnkle",boyLeftAnkleInitial);
		 hashtable.put("Boy_Hips_Legs_Feet_RThigh",boyRightThighInitial);
		 hashtable.put("Boy_Hips_Legs_Feet_RFoot",boyRightFootInitial);
		 hashtable.put("Boy_Hips_Legs_Feet_RAnkle",boyRightAnkleInitial);
		
	}
	
	
	/**
	 * Re-puts 15 men keys with the arrays they already hold and adds Men_Back and Men_Buttocks.
	 * Front and back men keys therefore sit side by side in one table and share the head, limb and
	 * leg rectangles.
	 */
	public void initializeHashTable_MenBack(){
		hashtable.put("Men_Head", menHeadInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_RightShoulder", menRightShoulderInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_RightHand", menRightHandInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_RightArm", menRightArmInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_RightFinger", menRightArmFingerInitial);
		
		hashtable.put("Men_Shoulders_Arms_Hands_LeftShoulder", menLeftShoulderInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_LeftHand", menLeftHandInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_LeftArm", menLeftArmInitial);
		hashtable.put("Men_Shoulders_Arms_Hands_LeftFinger", menLeftArmFingerInitial);
		
		 hashtable.put("Men_Back",menBackInitial);
		 hashtable.put("Men_Buttocks", menButtocksInitial);
		
		 hashtable.put("Men_Hips_Legs_Feet_LThigh",menLeftThighInitial);
		 hashtable.put("Men_Hips_Legs_Feet_LFoot",menLeftFootInitial);
		 hashtable.put("Men_Hips_Legs_Feet_LAnkle",menLeftAnkleInitial);
		 hashtable.put("Men_Hips_Legs_Feet_RThigh",menRightThighInitial);
		 hashtable.put("Men_Hips_Legs_Feet_RFoot",menRightFootInitial);
		 hashtable.put("Men_Hips_Legs_Feet_RAnkle",menRightAnkleInitial);
		
	}
	
	public void initializeHashTable_BoyBack(){
		hashtable.put("Boy_Head", boyHeadInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_RightShoulder", boyRightShoulderInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_RightHand", boyRightHandInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_RightArm", boyRightArmInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_RightFinger", boyRightArmFingerInitial);
		
		hashtable.put("Boy_Shoulders_Arms_Hands_LeftShoulder", boyLeftShoulderInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_LeftHand", boyLeftHandInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_LeftArm", boyLeftArmInitial);
		hashtable.put("Boy_Shoulders_Arms_Hands_LeftFinger", boyLeftArmFingerInitial);
		
		 // These two keys use the ChildMale_ prefix rather than Boy_, so a lookup must use that
		 // exact spelling.
		 hashtable.put("ChildMale_Back",boyBackInitial);
		 hashtable.put("ChildMale_Buttocks",boyButtocksInitial);
		 
		 hashtable.put("Boy_Hips_Legs_Feet_LThigh",boyLeftThighInitial);
		 hashtable.put("Boy_Hips_Legs_Feet_LFoot",boyLeftFootInitial);
		 hashtable.put("Boy_Hips_Legs_Feet_LAnkle",boyLeftAnkleInitial);
		 hashtable.put("Boy_Hips_Legs_Feet_RThigh",boyRightThighInitial);
		 hashtable.put("Boy_Hips_Legs_Feet_RFoot",boyRightFootInitial);
		 hashtable.put("Boy_Hips_Legs_Feet_RAnkle",boyRightAnkleInitial);
		
	}
	
	
	/**
	 * Returns whether (x, y) lies inside floatArray, read as {x, y, width, height} with all four
	 * edges inclusive; the returned value comes from the rectangle test alone. floatArray needs at
	 * least four non-null elements because each one is unboxed, and key is read only when the
	 * point is inside, where a null key would throw.
	 */
	public boolean matchInitialData(String key,float x,float y,Float[] floatArray){
		
		boolean isPresent=true;
		
		
		// Example with Men_Head {136, 7, 38, 35}: x must be 136 to 174 and y 7 to 42, so (150, 20)
		// and the corner (174, 42) give true, while (175, 20) gives false.
		if(x>=floatArray[0] && y>=floatArray[1] && x<=(floatArray[2]+floatArray[0]) && y<=(floatArray[3]+floatArray[1])){
			
			if(key.equalsIgnoreCase("Men_Hips_Legs_Feet_LThigh")||key.equalsIgnoreCase("Men_Hips_Legs_Feet_LFoot")||
					key.equalsIgnoreCase("Men_Hips_Legs_Feet_LAnkle")||key.equalsIgnoreCase("Men_Hips_Legs_Feet_RThigh")||
					key.equalsIgnoreCase("Men_Hips_Legs_Feet_RFoot")||key.equalsIgnoreCase("Men_Hips_Legs_Feet_RAnkle")||
					
					key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightShoulder")||key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightHand")||
					key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightArm")||key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_RightFinger")||
					key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftShoulder")||key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftHand")||
					
					key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftArm")||key.equalsIgnoreCase("Men_Shoulders_Arms_Hands_LeftFinger")||
					
					key.equalsIgnoreCase("Men_Head")||key.equalsIgnoreCase("Men_Chest")||key.equalsIgnoreCase("Men_Groin")||key.equalsIgnoreCase("Men_Neck")
					){
				
			}else if(key.equalsIgnoreCase("Men_Abdomen"))
			{
				
				
				
				
			}
			
		}
		else
		{
			
			// Reached when any one of the four bounds fails, including points left of or above the
			// rectangle's origin corner.
			isPresent=false;
		}
		return isPresent;
	}
	
	
	
	/**
	 * Same inclusive rectangle test as matchInitialData, for women keys; with Women_Chest {111,
	 * 60, 69, 29}, the point (180, 89) is the bottom-right corner and returns true.
	 */
	public boolean matchInitialDataWomen(String key,float x,float y,Float[] floatArray){
		
		boolean isPresent=true;

		
		if(x>=floatArray[0] && y>=floatArray[1] && x<=(floatArray[2]+floatArray[0]) && y<=(floatArray[3]+floatArray[1]))
		{
			
			if(key.equalsIgnoreCase("Women_ENT_Ear_Left")||key.equalsIgnoreCase("Women_ENT_Ear_Right")||
					key.equalsIgnoreCase("Women_ENT_Nose")||
					key.equalsIgnoreCase("Women_Hips_Legs_Feet_LThigh")||key.equalsIgnoreCase("Women_Hips_Legs_Feet_LFoot")||
					key.equalsIgnoreCase("Women_Hips_Legs_Feet_LAnkle")||key.equalsIgnoreCase("Women_Hips_Legs_Feet_RThigh")||
					key.equalsIgnoreCase("Women_Hips_Legs_Feet_RFoot")||key.equalsIgnoreCase("Women_Hips_Legs_Feet_RAnkle")||
					key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightShoulder")||key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightHand")||
					key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightArm")||key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_RightFinger")||
					key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftShoulder")||key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftHand")||
					
					key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftArm")||key.equalsIgnoreCase("Women_Shoulders_Arms_Hands_LeftFinger")||
					key.equalsIgnoreCase("Women_EyesL")||key.equalsIgnoreCase("Women_EyesR")||
					key.equalsIgnoreCase("Women_Head")||key.equalsIgnoreCase("Women_Chest")||key.equalsIgnoreCase("Women_Groin")||key.equalsIgnoreCase("Women_Neck")
					){
				
			}else if(key.equalsIgnoreCase("Women_Abdomen"))
			{
				
				
				
				
			}
		}
		else
		{
			
			isPresent=false;
		}
		return isPresent;
	}
	
	
	
	
/**
 * Same inclusive test, for boy keys; with Boy_Neck {133, 69, 26, 10} the y range is only 69 to 79,
 * so (140, 80) returns false.
 */
public boolean matchInitialDataBoy(String key,float x,float y,Float[] floatArray){
		
		boolean isPresent=true;

		
		if(x>=floatArray[0] && y>=floatArray[1] && x<=(floatArray[2]+floatArray[0]) && y<=(floatArray[3]+floatArray[1]))
		{
			
			if(key.equalsIgnoreCase("Boy_ENT_Ear_Left")||key.equalsIgnoreCase("Boy_ENT_Ear_Right")||
			key.equalsIgnoreCase("Boy_ENT_Nose")||
			
			key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LThigh")||key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LFoot")||
			key.equalsIgnoreCase("Boy_Hips_Legs_Feet_LAnkle")||key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RThigh")||
			key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RFoot")||key.equalsIgnoreCase("Boy_Hips_Legs_Feet_RAnkle")||
			
			key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightShoulder")||key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightHand")||
			key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightArm")||key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_RightFinger")||
			key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftShoulder")||key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftHand")||
			
			key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftArm")||key.equalsIgnoreCase("Boy_Shoulders_Arms_Hands_LeftFinger")||
			
			
			 key.equalsIgnoreCase("Boy_EyesL")||key.equalsIgnoreCase("Boy_EyesR")||
			 key.equalsIgnoreCase("Boy_Head")||key.equalsIgnoreCase("Boy_Chest")||key.equalsIgnoreCase("Boy_Groin")||key.equalsIgnoreCase("Boy_Neck")
					){
				
			}else if(key.equalsIgnoreCase("Boy_Abdomen"))
			{
				
				
				
				
			}
		}
		else
		{
			
			isPresent=false;
		}
		return isPresent;
	}
	
	
/**
 * Same test for the men back view; with Men_Back {110, 58, 72, 83}, any point with x from 110 to
 * 182 and y from 58 to 141 returns true.
 */
public boolean matchInitialDataMenBack(String key,float x,float y,Float[] floatArray){
	
	boolean isPresent=true;

	
	if(x>=floatArray[0] && y>=floatArray[1] && x<=(floatArray[2]+floatArray[0]) && y<=(floatArray[3]+floatArray[1]))
	{
		
		if(key.equalsIgnoreCase("Men_Back")||key.equalsIgnoreCase("Men_Buttocks")){
			
		}
	}
	else
	{
		
		isPresent=false;
	}
	return isPresent;
}


/**
 * Same test for the boy back view; with ChildMale_Buttocks {114, 153, 66, 37}, (150, 190) is on
 * the bottom edge and returns true, while (150, 191) returns false.
 */
public boolean matchInitialDataBoyBack(String key,float x,float y,Float[] floatArray){
	boolean isPresent=true;


	if(x>=floatArray[0] && y>=floatArray[1] && x<=(floatArray[2]+floatArray[0]) && y<=(floatArray[3]+floatArray[1]))
	{
		
		if(key.equalsIgnoreCase("ChildMale_Back")||key.equalsIgnoreCase("ChildMale_Buttocks")){


		}
	}
	else
	{
		
		isPresent=false;
	}
	return isPresent;
}



}
