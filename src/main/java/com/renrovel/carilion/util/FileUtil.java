package com.renrovel.carilion.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class FileUtil {
	
	/**
	 * Rewrites the file without every line whose trimmed text equals lineToRemove; all matching
	 * lines are dropped, not just the first.
	 */
	public void removeLineFromFile(String file, String lineToRemove) {

		  try {
		    Debug.out("start in fileUtil  :"+file+"  "+lineToRemove);
		    File inFile = new File(file);
		    
		    if (!inFile.isFile()) {
		      Debug.out("Parameter is not an existing file");
		      return;
		    }
		     
		    //Construct the new file, beside the original so that the rename stays on its
		    //volume, that will later be renamed to the original filename. 
		    File tempFile = new File(inFile.getPath() + ".tmp");
		    
		    // To read a string  from an textFile 
		    InputStream instream = new FileInputStream(inFile);
		    BufferedReader in = new BufferedReader(new InputStreamReader(instream));
		    
		  
		    PrintWriter pw = new PrintWriter(new FileWriter(tempFile));

		    
		    String line = null;

		    //Read from the original file and write to the new 
		    //unless content matches data to be removed.
		    while ((line = in.readLine()) != null) {
		      
		    	// Only the file line is trimmed, so lineToRemove must carry no surrounding spaces
		    	// to match.
		    	if (!line.trim().equals(lineToRemove)) {
		        Debug.out("Parameter in existing file :"+line);
		        pw.println(line);
		        pw.flush(); 
		       
		      } else 
		    	  {
		    	  Debug.out("lineToRemove in existing file:"+line);
		    	 	  
		    	  }
		    }
		    // Closing both streams here flushes the copy before it replaces the original.
		    pw.close();
		    in.close();
		  
		    
		    //Delete the original file
		    if (!inFile.delete()) {
		      Debug.out("Could not delete file");
		      // If the delete fails, the original stays as it was and the filtered copy is left at
		      // the temp path.
		      return;
		    } 
		     
		    //Rename the new file to the filename the original file had.
		    if (!tempFile.renameTo(inFile))
		      Debug.out("Could not rename file");
		    
		  }
		  catch (FileNotFoundException ex) {
		    ex.printStackTrace();
		  }
		  catch (IOException ex) {
		    ex.printStackTrace();
		  }
		}

}
