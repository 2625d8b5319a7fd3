package com.ralvaTro.UCPlayerAudio;

/**
 * Helper functions for converting playback time and progress
 */


public class Utilities {
	
	
	
	/**
	 * 
	 * Function to convert milliseconds time to Timer Format
	 * Hours:Minutes:Seconds
	 * */
	
	public String milliSecondsToTimer(long milliseconds){
	    String finalTimerString = "";
	    String secondsString = "";
	    
	    // Convert total duration into time
	       int hours = (int)( milliseconds / (1000*60*60));
	       // Minutes are counted within the current hour and are not zero-padded. 3,725,000 ms
	       // gives "1:2:05", and 65,000 ms gives "1:05".
	       int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
	       int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
	       // Add hours if there
	       if(hours > 0){
	           finalTimerString = hours + ":";
	       }
	       
	       // Prepending 0 to seconds if it is one digit
	       if(seconds < 10){ 
	           secondsString = "0" + seconds;
	       }else{
	           secondsString = "" + seconds;}
	       
	       finalTimerString = finalTimerString + minutes + ":" + secondsString;
	   
	    // return timer string
	    return finalTimerString;
	}
		
	/**
	 * Function to get Progress percentage
	 * @param currentDuration
	 * @param totalDuration
	 * */
	
	public int getProgressPercentage(long currentDuration, long totalDuration){
	    Double percentage = (double) 0;
	    
	    // Both values are cut to whole seconds first, so 1,999 ms counts as 1 s. The result is
	    // truncated too: 30 s of 120 s gives 25.
	    long currentSeconds = (int) (currentDuration / 1000);
	    long totalSeconds = (int) (totalDuration / 1000);
	    
	    // calculating percentage
	    percentage =(((double)currentSeconds)/totalSeconds)*100;

	    
	    // return percentage
	    return percentage.intValue();
	}
	

	
	/**
	 * Function to change progress to timer
	 * @param progress - progress in percent
	 * @param totalDuration
	 * returns current duration in milliseconds
	 * */
	
	public int progressToTimer(int progress, int totalDuration) {
	    int currentDuration = 0;
	    // The total is cut to whole seconds before scaling, so the result is always a multiple of
	    // 1000. For example, 50 percent of 125,500 ms is 125 s, then 62.5, then 62, giving 62,000
	    // ms.
	    totalDuration = totalDuration / 1000;
	    currentDuration = (int) ((((double)progress) / 100) * totalDuration);
	    
	    // return current duration in milliseconds
	    return currentDuration * 1000;
	}
}
