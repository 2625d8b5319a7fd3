/*
 * Builds a playlist by walking one storage location, chosen by MP3_Player.startCheck from 1 to 6,
 * and collecting audio files. getPlayList lists the top-level entries of that root. Subfolders go
 * to scanDirectory, which recurses. Files go to addSongToList, which keeps names ending in a known
 * extension and appends a songTitle/songPath map to songsList. songsList is an instance field that
 * is never cleared, so a second getPlayList on the same instance appends the same files again. Any
 * other startCheck value returns the list unchanged.
 */
package com.ralvaTro.UCPlayerAudio;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * This class is where all the audio preferences are located
 * Also Path group can be added or modified here
*/

public class SongsManagerMP3 {
	// SDCard Path



	String internalStorage = System.getenv("EXTERNAL_STORAGE");
	/**
	 * If this environment variable is unset the value is null, and option 2 then adds nothing.
	 */
	String SDCardStorage = System.getenv("SECONDARY_STORAGE");
	/**
	 * These roots are built from the external storage directory when the instance is created.
	 */
	String WhatsAPP = Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/WhatsApp Audio/";
	/**
	 * "/Downloads/" and "/Download/" are separate folders, offered as options 4 and 5.
	 */
	String DownLoadsPhone = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Downloads/";
	String DownLoadPhone = Environment.getExternalStorageDirectory().getPath() + "/Download/";
	String MusicPhone = Environment.getExternalStorageDirectory().getPath() + "/Music/";


	// Array List for Song Details
	private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	// Supported Audio Formats
		private String MP3 = ".mp3";
	    /**
	     * endsWith is case-sensitive, so both .WAV and .wav are listed. Other extensions match
	     * only in lower case; for example "SONG.MP3" is skipped.
	     */
	    private String WAVE=".WAV";
	    private String WAVESmall=".wav";
	    private String WMA=".wma";
	    private String Real_Audio=".ram";
	    private String Real_Audio1=".ra";
	    private String Real_Audio2=".rm";
	    private String MIDI=".mid";
	    private String OGG=".ogg";
	    private String Ogg_Vorbis=".oga";
		private String ADPCM_Compressed=".act";
	    private String AMR=".amr";
	    private String AudioDiscFile=".cda";
	    private String AudioDiscFile2=".mpl";
	    private String MKA=".mka";
	    private String AAC=".aac";
	    private String M4A=".m4a";



	/**
	 * Function to read all audio files from the selected location
	 * and store the details in ArrayList
	 * */
	public ArrayList<HashMap<String, String>> getPlayList(){

		// startCheck is read at call time, so the same instance scans whichever location is
		// selected at that moment.
		if(MP3_Player.startCheck == 1) {
			//the Internal Storage
			System.out.println(internalStorage);
			if (internalStorage != null) {

				File home1 = new File(internalStorage);
				// listFiles returns null when the path is missing, is not a directory or cannot be
				// read. The null check then skips the loop.
				File[] listFiles = home1.listFiles();
				if (listFiles != null && listFiles.length > 0) {
					for (File file : listFiles) {
						System.out.println(file.getAbsolutePath());
						if (file.isDirectory()) {
							scanDirectory(file);
						} else {
							addSongToList(file);
						}
					}
				}
			}
		}else if(MP3_Player.startCheck == 2){
			//the exteranl Storage
			System.out.println(SDCardStorage);
			if (SDCardStorage != null) {
				File home1 = new File(SDCardStorage);
				File[] listFiles = home1.listFiles();
				if (listFiles != null && listFiles.length > 0) {
					for (File file : listFiles) {
						System.out.println(file.getAbsolutePath());
						if (file.isDirectory()) {
							scanDirectory(file);
						} else {
							addSongToList(file);
						}
					}
				}
			}
		}else if(MP3_Player.startCheck == 3){
			//the WhatsApp audio folder
			System.out.println(WhatsAPP);
			if (WhatsAPP != null) {
				File home1 = new File(WhatsAPP);
				File[] listFiles = home1.listFiles();
				if (listFiles != null && listFiles.length > 0) {
					for (File file : listFiles) {
						System.out.println(file.getAbsolutePath());
						if (file.isDirectory()) {
							scanDirectory(file);
						} else {
							addSongToList(file);
						}
					}
				}
			}
		}else if(MP3_Player.startCheck == 4){
			//The Phone
			System.out.println(DownLoadsPhone);
			if (DownLoadsPhone != null) {
				File home1 = new File(DownLoadsPhone);
				File[] listFiles =home1.listFiles();
				if (listFiles != null && listFiles.length > 0) {
					for (File file : listFiles) {
						System.out.println(file.getAbsolutePath());
						if (file.isDirectory()) {
							scanDirectory(file);
						} else {
							addSongToList(file);
						}
					}
				}
			}
		}else if(MP3_Player.startCheck == 5){
			//The Phone
			System.out.println(DownLoadPhone);
			if (DownLoadPhone != null) {
				File home1 = new File(DownLoadPhone);
				File[] listFiles =home1.listFiles();
				if (listFiles != null && listFiles.length > 0) {
					for (File file : listFiles) {
						System.out.println(file.getAbsolutePath());
						if (file.isDirectory()) {
							scanDirectory(file);
						} else {
							addSongToList(file);
						}
					}
				}
			}
		}else if(MP3_Player.startCheck == 6){
			//The Phone
			System.out.println(MusicPhone);
			if (MusicPhone != null) {
				File home1 = new File(MusicPhone);
				File[] listFiles =home1.listFiles();
				if (listFiles != null && listFiles.length > 0) {
					for (File file : listFiles) {
						System.out.println(file.getAbsolutePath());
						if (file.isDirectory()) {
							scanDirectory(file);
						} else {
							addSongToList(file);
						}
					}
				}
			}
		}


		// return songs list array
		return songsList;
	}

	/**
	 * Recursively scans a directory and adds all supported audio files
	 * to the ArrayList
	 * 
	 */
	
	private void scanDirectory(File directory) {
		if (directory == null)
			return;

		// The same null check stops the recursion at unreadable folders. Each subfolder adds one
		// level of recursion.
		File[] listFiles = directory.listFiles();
		if (listFiles != null && listFiles.length > 0) {
			for (File file : listFiles) {
				
				if (file.isDirectory()) {
					scanDirectory(file);
				} else {
					addSongToList(file);
				}
			}
		}
	}

	private void addSongToList(File song) {
		// A name that matches several suffixes is still added once, because the || chain stops at
		// the first match.
		if (song.getName().endsWith(MP3) || song.getName().endsWith(WAVE) ||
				// MP3 case
				song.getName().endsWith(WMA) || song.getName().endsWith(Real_Audio) || song.getName().endsWith(Real_Audio1) ||
				//Real Audio

				song.getName().endsWith(Real_Audio2) || song.getName().endsWith(MIDI)||
				song.getName().endsWith(OGG) || song.getName().endsWith(Ogg_Vorbis) || song.getName().endsWith(ADPCM_Compressed) ||
				//0GG

				song.getName().endsWith(WAVESmall) || song.getName().endsWith(AMR) ||
				//	Wave small
				song.getName().endsWith(AudioDiscFile) || song.getName().endsWith(AudioDiscFile2) ||
				//AUdiodisk

				song.getName().endsWith(MKA) || song.getName().endsWith(AAC) || song.getName().endsWith(M4A)) {
			HashMap<String, String> songMap = new HashMap<String, String>();
			// Title is the file name without its extension
			songMap.put("songTitle",
					song.getName().substring(0, song.getName().lastIndexOf('.')));
			// The path is built on the chosen root, for example the WhatsApp folder followed by
			// the file name.
			songMap.put("songPath", song.getPath());
			
			// Adding each song to SongList
			songsList.add(songMap);
		}
	}
	
	}
