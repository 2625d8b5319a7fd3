/*
 * Runs a full-screen audio player. It first offers a list of storage folders, then plays the songs
 * held in the shared ListClass.songsList through one static MediaPlayer, with seek, volume,
 * equalizer and bass-boost controls. When external storage is mounted, onCreate creates the
 * player, loads the play list and, if the intent's Mode extra is "play", starts the song at
 * Widget.index. Every play request goes through playSong, which starts the track, loads cover art
 * and schedules mUpdateTimeTask to refresh the time label and seek bar every 100 ms. The static
 * check field carries player state between listeners, with 5 meaning the player was stopped and
 * must be prepared again.
 */
package com.ralvaTro.UCPlayerAudio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Random;

@SuppressLint("ResourceAsColor")
public class MP3_Player extends Activity implements MediaPlayer.OnCompletionListener,CircularSeekBar.OnCircularSeekBarChangeListener,SeekBar.OnSeekBarChangeListener ,CompoundButton.OnCheckedChangeListener {
	static final int MAX_SLIDERS = 5;
	public ImageButton btn_list;
	static CircularSeekBar bass_boost=null;
	TextView bass_boost_label=null;
	CheckBox  enabled=null;
	Equalizer equalizer = null;
	BassBoost  bassBoost = null;
	/**
	 * Placeholder band-level bounds; onCreate replaces both with the range the equalizer reports,
	 * and the slider mappings in onProgressChanged and updateSliders depend on them.
	 */
	int min_level = 0;
	int max_level = 100;
	/**
	 * Fixed at five slots. Only the first num_sliders are wired, and onCreate hides the rest.
	 */
	SeekBar[] sliders = new SeekBar[5];
    public static Typeface digitalFont;
    public static Typeface sofiaFont;
	TextView[] slider_labels = new TextView[5];
	/**
	 * Number of bands the equalizer reports, set in onCreate; until then it is 0, so the slider
	 * loops do nothing.
	 */
	int num_sliders = 0;
	/**
	 * Spinner labels. A name's index picks the PresetsValues row, and onResume may swap names
	 * between slots.
	 */
	private String[] Presets = new String[] {"Normal","HipHop", "Rock", "Dance","Pop", "Latin", "Metal", "Classical", "Flat"};
	/**
	 * Counts spinner selections so that the first one is not saved.
	 */
	int presetSelections=0;
	
	public static Context context;
	/**
	 * Bass boost strength shown on the dial. It is 25 unless the saved file holds another value;
	 * the bass dial overwrites it, and onBackPressed writes it back.
	 */
	public short PRO_BASS=25;
	
	public static Boolean isPlay=false;
	public static ImageButton btnPlay;
	private ImageButton btnstop;
	public static ImageButton btnPause;
	private ImageButton btnNext;
	private ImageButton btnPrevious;
	private ImageButton btnEqualizer;
	private ImageButton btnRepeat;
	private ImageButton btnShuffle;
	private SeekBar volControl = null;
	private static TextView songTitleLabel;
	private static TextView songCurrentDurationLabel;
	public static TextView title_text;
	static SeekBar song_seekbar;
	public static MediaPlayer mp;
	/**
	 * True while the equalizer panel or folder list is shown over the player, so that Back hides
	 * them instead of pausing.
	 */
	boolean hideShow;

	static ListView listView;

	// Handler to update UI timer, progress bar etc,.
	private static Handler mHandler = new Handler();
	private SongsManagerMP3 songManager;
	private PhoneStateListener PhoneListener;
	/**
	 * Shared between listeners. check is 5 after stop or an answered call, 1 when the folder list
	 * is opened and 2 after opening favourites; 10 makes onCreate show the animation and hide the
	 * list. startCheck records which folder entry was chosen, from 1 to 6.
	 */
	static int check,startCheck;
	private static Utilities utils;
	private int seekForwardTime = 5000; // 5000 milliseconds
	private int seekBackwardTime = 5000; // 5000 milliseconds
	/**
	 * Index into ListClass.songsList of the song last passed to playSong by the buttons, the
	 * completion handler or the favourites result.
	 */
	private int currentSongIndex = 0;
	private AudioManager audioManager;
	private boolean isShuffle = false;
	private boolean isRepeat = false;
	public static ImageView cover;
	public static int index=0;
	ImageView iv,iv2;
	AnimationDrawable Anim;
	
	CircularSeekBar volumeDial;
	/**
	 * Builds the screen and the folder list, then registers the call listener, fonts and intent
	 * extras. It creates the player when storage is mounted, reads the saved bass strength, and
	 * sets up the volume, equalizer, bass and preset controls. Last, it attaches every button
	 * listener and starts the animation. ForVolume runs early, so volControl exists before the
	 * volume setup further down uses it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.start);
		
		InterstitialAdmob();
		BannerAdmob();
		
		ForVolume();
		
		// The six entries map by position to the startCheck values 1 to 6 below, so the order of
		// values must match the order of the position checks.
		listView=(ListView)findViewById(R.id.list_start);

		String [] values={"Internel Memory(All)","SD Card(All)",
				"Whats App","Downloads(Phone)",
				"Download(Phone)","Music"};
		
		int[] imageId = { 
				R.drawable.folder,R.drawable.folder,
				R.drawable.folder,R.drawable.folder,
				R.drawable.folder,R.drawable.folder
				};


		FirstClassAdopter adapter=new FirstClassAdopter(this, 
				values, imageId);
		
		listView.setAdapter(adapter); 
		// Each position stops any playing song and finishes this activity when a player exists. It
		// then opens ListClass and records position + 1 in the static startCheck; for example,
		// tapping "Music" at position 5 stores 6. finish runs only when mp is non-null, so without
		// a player this activity stays open behind the list.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				if (position == 0) {
					if (mp != null) {
						if (mp.isPlaying()) {
							mp.stop();
						}
						finish();
					}
					Intent list = new Intent(getApplicationContext(),
							ListClass.class);

					startActivity(list);

					startCheck = 1;

				}

				if (position == 1) {
					if (mp != null) {
						if (mp.isPlaying()) {
							mp.stop();
						}
						finish();
					}
					Intent list = new Intent(getApplicationContext(),
							ListClass.class);

					startActivity(list);

					startCheck = 2;
				}

				if (position == 2) {
					if (mp != null) {
						if (mp.isPlaying()) {
							mp.stop();
						}
						finish();
					}
					Intent list = new Intent(getApplicationContext(),
							ListClass.class);

					startActivity(list);

					startCheck = 3;
				}

				if (position == 3) {
					if (mp != null) {
						if (mp.isPlaying()) {
							mp.stop();
						}
						finish();
					}
					Intent list = new Intent(getApplicationContext(),
							ListClass.class);
					startActivity(list);
					startCheck = 4;

				}

				if (position == 4) {
					if (mp != null) {
						if (mp.isPlaying()) {
							mp.stop();
						}
						finish();
					}
					Intent list = new Intent(getApplicationContext(),
							ListClass.class);
					startActivity(list);
					startCheck = 5;
				}

				if (position == 5) {

					if (mp != null) {
						if (mp.isPlaying()) {
							mp.stop();
						}
						finish();
					}
					Intent list = new Intent(getApplicationContext(),
							ListClass.class);
					startActivity(list);

					startCheck = 6;
				}

			}
		});

		// Listening for call state keeps playback from running over calls; onDestroy unregisters
		// this same listener with LISTEN_NONE.
		TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		PhoneListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				// A ringing call pauses playback, and answering or placing a call stops it. A
				// stopped player needs a new prepare before it can play again, which check 5 asks of
				// the play button.
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					if (mp != null) {
						mp.pause();
						btnPlay.setBackgroundResource(R.drawable.btn_play);
					}

				}
				if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					if (mp != null) {
						mp.stop();
						check=5;
					}

				}

			}
		};
		TelephonyMgr.listen(PhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

		digitalFont = Typeface.createFromAsset(getAssets(),"digital.ttf");
		sofiaFont = Typeface.createFromAsset(getAssets(),"Sofia.otf");
		context=this.getApplicationContext();
		
		title_text=(TextView)findViewById(R.id.textView_now_playing);
		String Mode="";
		cover=(ImageView)findViewById(R.id.imageView_now_playing);
		// Without extras, Mode stays "", so the check further down is false and nothing plays
		// automatically. Widget.index is taken from the "pos" extra.
		final Bundle extras = getIntent().getExtras(); 
		if (extras != null) {
			Mode = extras.getString("Mode");
			Widget.index= extras.getInt("pos"); 
		}
		
		btn_list=(ImageButton)findViewById(R.id.btn_menu);	
		iv=(ImageView)findViewById(R.id.imageView_splash);
		iv2=(ImageView)findViewById(R.id.imageView_splash1);
		btnEqualizer=(ImageButton)findViewById(R.id.btnEquilizer);
		song_seekbar = (SeekBar) findViewById(R.id.song_seekbar);
		volumeDial= (CircularSeekBar)findViewById(R.id.progressBar_media);
		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnPause = (ImageButton) findViewById(R.id.btnPause);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
		btnstop= (ImageButton) findViewById(R.id.btnStop);
		btnRepeat = (ImageButton) findViewById(R.id.btn_repeate);
		btnShuffle = (ImageButton) findViewById(R.id.btn_shuffle);
		songTitleLabel = (TextView) findViewById(R.id.songTitle);
		songTitleLabel.setTypeface(sofiaFont);
		
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songCurrentDurationLabel.setTypeface(digitalFont);

		if(check==10)
		{
			iv.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.GONE);
			listView.setVisibility(View.INVISIBLE);
		}
// The player, utilities and play list are set up only when external storage is mounted. Otherwise
// a dialog is shown whose OK button finishes the activity.
if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){		
		
	
											mp = new MediaPlayer();
											utils = new Utilities();
											// Listeners

											song_seekbar.setOnSeekBarChangeListener(this); 
											mp.setOnCompletionListener(this);

											// getPlayList replaces the shared ListClass.songsList,
											// so every index this class uses afterwards refers to
											// this list.
											songManager = new SongsManagerMP3();

											// get all songs from sdcard
											ListClass.songsList = songManager.getPlayList();

										// currentSongIndex follows Widget.index, so Next, Previous
										// and completion continue from the song that was started.
										if (Mode.equals("play")) {
											cover = (ImageView)findViewById(R.id.imageView_now_playing);
											title_text=(TextView)findViewById(R.id.textView_now_playing);
											playSong(Widget.index);
											currentSongIndex = Widget.index;
										}
		
									}
else {
	
	 
	 AlertDialog alertDialog = new AlertDialog.Builder(
             this).create();

	 alertDialog.setMessage("SD Card is unavailable ,please insert memory card");
alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
    finish();
    }
});
alertDialog.show();
}		
	
									
										//SeekBarListioner--
								volumeDial.setOnSeekBarChangeListener(this);

										// Reads the bass file line by line and keeps the last
										// value parsed. A missing file, a non-number or a value
										// outside short range is swallowed and leaves PRO_BASS as
										// it was.
										try
										{
										      BufferedReader br = new BufferedReader(new FileReader(Environment.getExternalStorageDirectory().getAbsolutePath()+"/BassBoost/"));
										      String line;
										      while ((line = br.readLine()) != null) {
										    	  PRO_BASS=Short.parseShort(line.trim());
										      }    
										      br.close();
										}
										catch(Exception obj)
										{
											
										}
										
										bass_boost=(CircularSeekBar)findViewById(R.id.bass_boost);
										bass_boost.setOnSeekBarChangeListener(this);
										// Both effects are created on audio session 0 with
										// priority 0.
										bassBoost = new BassBoost(0, 0);
							// Getting the user sound settings
										audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

											int maxVolume = audioManager
													.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
											int curVolume = audioManager
													.getStreamVolume(AudioManager.STREAM_MUSIC);

											// The linear volume bar and the circular dial both
											// span 0 to the music stream's maximum and start at
											// its current level; for example, a maximum of 15 with
											// current volume 7 puts both at 7 of 15.
											volControl.setMax(maxVolume);
											volControl.setProgress(curVolume);

											volumeDial.setMax(maxVolume );
									        
									        volumeDial.setProgress(curVolume);
											enabled = (CheckBox) findViewById(R.id.enabled);
											enabled.setOnCheckedChangeListener(this);
											bass_boost_label = (TextView) findViewById(R.id.bass_boost_label);
											sliders[0] = (SeekBar) findViewById(R.id.slider_1);
											slider_labels[0] = (TextView) findViewById(R.id.slider_label_1);
											sliders[1] = (SeekBar) findViewById(R.id.slider_2);
											slider_labels[1] = (TextView) findViewById(R.id.slider_label_2);
											sliders[2] = (SeekBar) findViewById(R.id.slider_3);
											slider_labels[2] = (TextView) findViewById(R.id.slider_label_3);
											sliders[3] = (SeekBar) findViewById(R.id.slider_4);
											slider_labels[3] = (TextView) findViewById(R.id.slider_label_4);
											sliders[4] = (SeekBar) findViewById(R.id.slider_5);
											slider_labels[4] = (TextView)findViewById(R.id.slider_label_5);
											   
													   // Selecting a preset applies it through
													   // setSpinner_Presets and stores its name and
													   // position.
													   spinner= (Spinner) findViewById(R.id.spinner1);
													     spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
												              ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, Presets);
												              adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
												              spinner.setAdapter(adapter1);
											equalizer = new Equalizer(0, 0);
											if (equalizer != null) {
												equalizer.setEnabled(true);
												// The band count and the level range, in millibels,
												// drive both slider mappings: a slider at 0 maps to
												// min_level and a slider at 100 maps to max_level.
												num_sliders = equalizer.getNumberOfBands();
												short[] bandRange = equalizer.getBandLevelRange();
												min_level = bandRange[0];
												max_level = bandRange[1];
												// Stops at five because only five slider views
												// exist. Each label starts as the band's frequency
												// range followed by level 0.
												for (int i = 0; i < num_sliders && i < 5; i++) {
													int[] freq_range = equalizer.getBandFreqRange((short) i);
													slider_labels[i].setText(formatBandLabel(freq_range) + "    " + 0);
													sliders[i].setOnSeekBarChangeListener(this);
												}
											}

											// When fewer than five bands are reported, the spare
											// sliders and labels are hidden; with five or more,
											// this loop does nothing.
											for (int i = num_sliders; i < 5; i++) {
												sliders[i].setVisibility(View.GONE);
												slider_labels[i].setVisibility(View.GONE);
											}
											if (bassBoost == null) {
												bass_boost.setVisibility(View.GONE);
												bass_boost_label.setVisibility(View.GONE);
											}
											// Moves the sliders, bass dial and checkbox to the
											// effects' current state.
											updateUI();
											// Showing the folder list sets hideShow so that Back
											// hides it again, and sets check to 1.
											btn_list.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View v) {
													hideShow=true;
													listView.setVisibility(View.VISIBLE);
													check=1;
												}
											});

										// Play button click event
											
											btnPlay.setOnClickListener(new OnClickListener() {
												
												// Play resumes the current player, or first prepares
												// the song again after a stop. An empty list only
												// shows a toast.
												@Override
												public void onClick(View arg0) {
													try {
													// check is 5 only after the stop button or a call. A
													// stopped MediaPlayer cannot start again until it is
													// prepared, so playSong resets and prepares it
													// before the start below, once.
													if (check == 5) {
													check=0;
													playSong(currentSongIndex);
													btnstop.setBackgroundResource(R.drawable.btn_stop);
													}
													if (ListClass.songsList.isEmpty()) {
													Toast.makeText(getApplicationContext(),"No Audio file to Play",Toast.LENGTH_SHORT).show();
													} else {
													// A paused player continues from its position here.
													// After the check 5 branch, playSong has already
													// started the player, so this start finds it
													// playing.
													if (mp != null) {
													mp.start();
													iv.setVisibility(View.VISIBLE);
													iv2.setVisibility(View.GONE);
													btnPlay.setBackgroundResource(R.drawable.img_btn_play_pressed);
													btnPause.setBackgroundResource(R.drawable.btn_pause);
													} else if (mp == null) { // playing first time
													playSong(currentSongIndex); // play selected song
													iv.setVisibility(View.VISIBLE);
													iv2.setVisibility(View.GONE);
													}
													}
													} catch (Exception e) {
													// On any failure, the log tag is built from the
													// first stack frame whose text starts with the
													// package name, giving its file, method and line.
													// The exception text is logged under that tag.
													String MethodName="";
													StackTraceElement[]StackElement = Thread.currentThread().getStackTrace();
													for (int i=0;i<StackElement.length;i++) {
													if(StackElement[i].toString().startsWith(getPackageName())) {
													MethodName="File: "+StackElement[i].getFileName()+		" Method:" +StackElement[i].getMethodName()+
													" Line#"+StackElement[i].getLineNumber();
													break;
													}
													}
													Log.e(MethodName,e.toString());
													}
													}
											});
										// Pause button click event
										btnPause.setOnClickListener(new OnClickListener() {

											// Pause acts only while a song plays: it swaps the
											// moving animation for iv2 and resets the button
											// images. Otherwise a toast says nothing is playing.
											@Override
											public void onClick(View v) {
												// check for already playing
												
												if (mp != null && mp.isPlaying()) {
													if (mp != null) {
														mp.pause();
														// Changing button image to play button
														
														iv.setVisibility(View.GONE);
														iv2.setVisibility(View.VISIBLE);
														btnPlay.setBackgroundResource(R.drawable.btn_play);
														btnPause.setBackgroundResource(R.drawable.img_btn_pause_pressed);
													}
												} else {
													Toast.makeText(getApplicationContext(),
															"No file is Playing", Toast.LENGTH_SHORT).show();
												}

											}
										});
										
										// The equalizer panel is shown over the player, and
										// hideShow makes Back hide it again.
										layoutEqulizer = (RelativeLayout)findViewById(R.id.equlizerLayout);
										btnEqualizer.setOnClickListener(new OnClickListener() {
											public void onClick(View arg0) {
												hideShow=true;
												layoutEqulizer.setVisibility(View.VISIBLE);
											}
										});

										// Next button click event
										btnNext.setOnClickListener(new OnClickListener() {

											// Next stops at the last song instead of wrapping:
											// with 3 songs at index 2, the test 2 < 2 fails and
											// nothing plays. An empty list gets a toast, and the
											// test then fails as 0 < -1.
											@Override
											public void onClick(View arg0) {

												if (ListClass.songsList.isEmpty()) {
													Toast.makeText(getApplicationContext(),
															"No Mp3 file fount", Toast.LENGTH_SHORT).show();
												}
												// check if next song is there or not
												if (currentSongIndex < (ListClass.songsList.size() - 1)) {
													playSong(currentSongIndex + 1);
													currentSongIndex = currentSongIndex + 1;
												}

											}
										});

										// Previous button click event
										btnPrevious.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View arg0) {
												// Previous wraps from the first song to the last, if
												// there is one.
												if (currentSongIndex > 0) {
													playSong(currentSongIndex - 1);
													currentSongIndex = currentSongIndex - 1;
												} else if (!ListClass.songsList.isEmpty()) {
													// play last song

													playSong(ListClass.songsList.size() - 1);
													currentSongIndex = ListClass.songsList.size() - 1;

												}

											}
										});

										// Button click event to change repeat mode

										btnRepeat.setOnClickListener(new OnClickListener() {

											// Repeat toggles. Turning it on also turns shuffle
											// off, keeping the two modes exclusive for
											// onCompletion, which checks repeat first.
											@Override
											public void onClick(View arg0) {
												if (isRepeat) {
													isRepeat = false;
													Toast.makeText(getApplicationContext(),
															"Song Repeatation is OFF", Toast.LENGTH_SHORT)
															.show();
													btnRepeat.setBackgroundResource(R.drawable.btn_repeat);
												} else {
													// make repeat to true
													isRepeat = true;
													Toast.makeText(getApplicationContext(),
															"Song Repeatation is ON", Toast.LENGTH_SHORT)
															.show();
													// make shuffle to false
													isShuffle = false;
													btnRepeat
															.setBackgroundResource(R.drawable.btn_repeat_focused);
													btnShuffle.setBackgroundResource(R.drawable.btn_shuffle);
												}
											}
										});

										// Button click event to change shuffle mode

										btnShuffle.setOnClickListener(new OnClickListener() {

											// Shuffle toggles. Turning it on also turns repeat
											// off, mirroring the repeat button.
											@Override
											public void onClick(View arg0) {

												if (isShuffle) {
													isShuffle = false;
													Toast.makeText(getApplicationContext(), "Shuffle is OFF",
															Toast.LENGTH_SHORT).show();
													btnShuffle
															.setBackgroundResource(R.drawable.btn_shuffle);
												} else {
													isShuffle = true;
													Toast.makeText(getApplicationContext(), "Shuffle is ON",
															Toast.LENGTH_SHORT).show();
													isRepeat = false;
													btnShuffle
															.setBackgroundResource(R.drawable.btn_shuffle_focused);
													btnRepeat.setBackgroundResource(R.drawable.btn_repeat);
												}
											}
										});

										// stop button click event
										btnstop.setOnClickListener(new OnClickListener() {

											// Stop acts only while a song plays. It sets check to
											// 5 so the next Play prepares the song again, and
											// removes mUpdateTimeTask so the cleared labels and
											// zeroed seek bar are not refreshed again.
											@Override
											public void onClick(View arg0) {
												
												
												try {
													
													if (mp != null){ 
												        if(mp.isPlaying()){
												        	mp.stop();
												             
												            check=5;
																btnPlay.setBackgroundResource(R.drawable.btn_play);
																btnPause.setBackgroundResource(R.drawable.btn_pause);
																btnstop.setBackgroundResource(R.drawable.stop_sel);
																mHandler.removeCallbacks(mUpdateTimeTask);
																 songTitleLabel.setText("");
																 songCurrentDurationLabel.setText("");
																 song_seekbar.setProgress(0);
																	iv.setVisibility(View.GONE);
																	iv2.setVisibility(View.VISIBLE);
												         
												        }
												        
												        else
												        	 Toast.makeText(getApplicationContext(), "No file is Playing",Toast.LENGTH_SHORT).show();
												    }
											
													}
												catch (Exception e) {
												String MethodName="";
												StackTraceElement[]StackElement = Thread.currentThread().getStackTrace();
												for (int i=0;i<StackElement.length;i++) {
												if(StackElement[i].toString().startsWith(getPackageName())) {
												MethodName="File: "+StackElement[i].getFileName()+		" Method:" +StackElement[i].getMethodName()+
												" Line#"+StackElement[i].getLineNumber();
												break;
												}
												}
												Log.e(MethodName,e.toString());
												}
												
											
											}
										});
										
										//ANIMATION code Start from here 
										try {           
											// Nine frames of 100 ms each, reusing three of the six
											// images, loop endlessly as the playing animation on
											// iv; iv2 is shown in its place while paused or
											// stopped.
											BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.beep1);
											BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.beep2);
											BitmapDrawable frame3 = (BitmapDrawable) getResources().getDrawable(R.drawable.beep3);
											BitmapDrawable frame4 = (BitmapDrawable) getResources().getDrawable(R.drawable.beep4);
											BitmapDrawable frame5 = (BitmapDrawable) getResources().getDrawable(R.drawable.beep5);
											BitmapDrawable frame6 = (BitmapDrawable) getResources().getDrawable(R.drawable.beep6);
											BitmapDrawable frame7 = (BitmapDrawable) getResources().getDrawable(R.drawable.beep1);
											BitmapDrawable frame8 = (BitmapDrawable) getResources().getDrawable(R.drawable.beep4);
											BitmapDrawable frame9 = (BitmapDrawable) getResources().getDrawable(R.drawable.beep5);
					              
													Anim 
												= new AnimationDrawable();
											Anim 
												.addFrame(frame1, 100);
											Anim 
												.addFrame(frame2, 100);
											Anim 
												.addFrame(frame3, 100);
											Anim 
												.addFrame(frame4, 100);
											Anim 
												.addFrame(frame5, 100);
											Anim 
												.addFrame(frame6, 100);
											Anim 
												.addFrame(frame7, 100);
											Anim 
												.addFrame(frame8, 100);
											Anim 
												.addFrame(frame9, 100);
											Anim 
												.setOneShot(false);
					 
									iv 
					         .setBackgroundDrawable(Anim 
					             );  
					             
					         // The animation starts 500 ms after being posted from onCreate. A
					         // failure while loading frames only shows the error text in a toast.
					         Handler handler = new Handler();
					         handler.postDelayed(new Runnable() {
					           @Override
					           public void run() {
					        	   Anim 
					             .start();
					            
					           }
					         }, 500); 
					        
					   } catch (Exception e) {
					         Toast.makeText(getApplicationContext(), 
					           e.getMessage(), 
					             Toast.LENGTH_SHORT).show();
			
			}
		}
	 
	/**
	 * Reset, setDataSource, prepare and start must run in this order, and reset lets the same
	 * player be reused from any state, including after stop. After starting, it shows the title in
	 * both labels, puts the seek bar on a 0 to 100 percentage scale, loads cover art and schedules
	 * progress updates. songIndex must lie within ListClass.songsList.
	 */
	@SuppressLint("NewApi")
	public void playSong(int songIndex) {
		try {
			mp.reset();
			mp.setDataSource(ListClass.songsList.get(songIndex).get("songPath"));
			mp.prepare();
			mp.start();
			// Displaying ong title
			String songTitle = ListClass.songsList.get(songIndex).get("songTitle");
			songTitleLabel.setText(songTitle);
			btnPlay.setBackgroundResource(R.drawable.img_btn_play_pressed);
			song_seekbar.setProgress(0);
			song_seekbar.setMax(100);
			title_text.setText(songTitle);
			try {
				// Cover art is best effort: any failure here shows a toast, but the song keeps
				// playing and progress updates still start.
				BitmapFactory.Options bfo = new BitmapFactory.Options();
	            
	              Bitmap launcherCover = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
				launcherCover = Bitmap.createScaledBitmap(launcherCover, 125, 125,
						true);
				
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				Bitmap embeddedCover;


				mmr.setDataSource( ListClass.songsList.get(songIndex).get("songPath"));
				byte[] rawArt;


				// getEmbeddedPicture returns null when the file holds no picture, and the launcher
				// icon scaled to 125 by 125 is shown instead. An embedded picture is shown at 100
				// by 100.
				rawArt = mmr.getEmbeddedPicture();
				mmr.release();

				if (null != rawArt) {

					embeddedCover = BitmapFactory.decodeByteArray(rawArt, 0, rawArt.length,
							bfo);
					embeddedCover = Bitmap.createScaledBitmap(embeddedCover, 100, 100,
							true);

					cover.setImageBitmap(embeddedCover);
				}

			else {
					
					cover.setImageBitmap(launcherCover);
				}

			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), ex.getMessage(),100).show();

			}
			// Reached only after the player started. A failed setDataSource or prepare skips this
			// line, prints the stack trace and leaves no progress loop scheduled.
			updateProgressBar();
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * Update timer on seekbar
	 * */
	public static void updateProgressBar() {
		// Posts mUpdateTimeTask 100 ms from now on the shared handler; from then on, each run
		// posts itself again.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Runnable that refreshes the remaining time and the seek bar
	 * */
	private static Runnable mUpdateTimeTask = new Runnable() {
		// One call to updateProgressBar keeps the labels moving until removeCallbacks runs. An
		// exception, such as one from a released or null player, skips the repost and ends the
		// loop.
		public void run() {
			try {
				// Remaining time is shown with a leading minus: a 180000 ms song at 60000 ms shows
				// 120000 ms as formatted by utils. The seek bar gets the position as a percentage
				// from utils.
				long totalDuration = mp.getDuration();
				long currentDuration = mp.getCurrentPosition();

				// Displaying remaining time
				songCurrentDurationLabel.setText("-"
						+ utils.milliSecondsToTimer(totalDuration - currentDuration));
				// Updating progress bar
				int progress = utils.getProgressPercentage(
						currentDuration, totalDuration);
				song_seekbar.setProgress(progress);

				// Running this again after 100 milliseconds
				mHandler.postDelayed(this, 100);
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Repeat is checked before shuffle. With neither on, playback moves to the next song and wraps
	 * to index 0 after the last, unlike the Next button.
	 */
	@Override
	public void onCompletion(MediaPlayer arg0) {
		// check for repeat is ON or OFF
		if (isRepeat) {
			// repeat is on play same song again
			playSong(currentSongIndex);
		} else if (isShuffle) {
			// shuffle is on - play a random song
			Random rand = new Random();
			// nextInt(size) returns 0 to size - 1, so any song can be chosen, including the one
			// that just finished; with 4 songs the bound is 4.
			currentSongIndex = rand.nextInt((ListClass.songsList.size() - 1 - 0) + 1) + 0;
			playSong(currentSongIndex);
		} else {
			// no repeat or shuffle ON - play next song
			if (currentSongIndex < (ListClass.songsList.size() - 1)) {
				playSong(currentSongIndex + 1);
				currentSongIndex = currentSongIndex + 1;
			} else {
				// play first song
				playSong(0);
				currentSongIndex = 0;
			}
		}
	}
	

	/**
	 * Stops listening for calls and releases the player. mp is then set to null, so later null
	 * checks see no player.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(PhoneListener, PhoneStateListener.LISTEN_NONE);
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

	/**
	 * Every Back press first saves the bass strength. If a panel is open, Back hides both the
	 * equalizer and the folder list. Otherwise it pauses playback and shows the rate dialog, whose
	 * Exit button is what finishes the activity.
	 */
	@Override
	public void onBackPressed() {

		try {
			// Create new file 
			File statText = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/BassBoost/");
			// Streams to write, FileOutputStream takes only File objects
			FileOutputStream fileOut= new FileOutputStream(statText);
			OutputStreamWriter osw = new OutputStreamWriter(fileOut);

			Writer w = new BufferedWriter(osw);
			// The value is written as decimal text, the format that the reading loop in onCreate
			// parses back.
			w.write(""+PRO_BASS);
			w.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		if(hideShow)
		{
			hideShow=false;
			layoutEqulizer.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.INVISIBLE);
			
		}
		else
		if(!hideShow)
		{
			  {

					if (mp != null) {
						if(mp.isPlaying())
						{
							mp.pause();
							btnPlay.setBackgroundResource(R.drawable.btn_play);
							iv.setVisibility(View.GONE);
							iv2.setVisibility(View.VISIBLE);
						}
					} 
						
					
			    }
				rate_dlg();
			 }
		}

	/**
	 * When user starts moving the progress handler
	 * */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// The equalizer's band sliders share this listener; only the song's seek bar seeks.
		if (seekBar != song_seekbar) return;
		// Removing the updates keeps the task from moving the thumb while the user drags it.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/**
	 * When user stops moving the progress hanlder
	 * */
	 

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The dragged percentage is converted to milliseconds by utils and the player seeks there.
		// Pending callbacks are removed before updates restart, so that one update loop runs.
		if (seekBar != song_seekbar) return;
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),
				totalDuration);

		// forward or backward to certain seconds
		mp.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}

	/**
	 * Rate opens the app's store page, trying the market scheme first and a web address if no
	 * activity handles it. Share sends the app name and the Share_App text as plain text. Exit
	 * finishes the activity.
	 */
	public void rate_dlg() {
		android.app.AlertDialog.Builder dlg_Rate = new android.app.AlertDialog.Builder(
				MP3_Player.this);

		dlg_Rate.setTitle(" Rate App "
				+ getString(R.string.app_name));
		dlg_Rate.setIcon(R.drawable.ic_launcher);
		dlg_Rate.setMessage("If you like " + getString(R.string.app_name)
				+ " .Thanks for Your Support !");
		dlg_Rate.setNegativeButton("Rate",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.parse("market://details?id="
								+ getApplicationContext().getPackageName());

						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(i);
						} catch (ActivityNotFoundException e) {
							uri = Uri.parse("https://play.google.com/store/apps/details?id="
									+ getApplicationContext().getPackageName());
							Intent i1 = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(i1);
						}
					}
				});

		dlg_Rate.setPositiveButton("Share",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent emailIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
								.getString(R.string.app_name));
						emailIntent
								.putExtra(
										Intent.EXTRA_TEXT,
										getResources().getString(
												R.string.Share_App));
						startActivity(emailIntent);
					}
				});
		dlg_Rate.setNeutralButton("Exit",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		dlg_Rate.show();
	}

	
	
	/**
	 * Asks whether to close. Yes dismisses the dialog and finishes; No dismisses it and calls
	 * start only if the player is already playing.
	 */
	public void exit_dlg() {
		android.app.AlertDialog.Builder dlg_Rate = new android.app.AlertDialog.Builder(MP3_Player.this);

		dlg_Rate.setTitle(" Warning! "
				+ getString(R.string.app_name));
		dlg_Rate.setIcon(R.drawable.ic_launcher);
		dlg_Rate.setMessage("Do you want Close  "+ getString(R.string.app_name)
				+ " Then Press yes for Exit. And Press No for stay Here.");
		dlg_Rate.setNegativeButton("Yes",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});

		dlg_Rate.setPositiveButton("No",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (mp != null) {
							if (mp.isPlaying()) {
								mp.start();
							}

						}
					}
				});
       
		dlg_Rate.show();
	}
	private Spinner spinner;
    
  /**
   * Equalizer panel, assigned in onCreate, shown by the equalizer button or menu and hidden by
   * Back.
   */
  RelativeLayout layoutEqulizer;  


@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.main, menu);
	return true;
}

/**
 * Menu choices mirror the on-screen buttons. Favourites opens ListClass with request code 100, and
 * onActivityResult plays the returned song. Repeat returns true, while the other choices return
 * false.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case R.id.MenuSongsLIst:
		hideShow=true;
		listView.setVisibility(View.VISIBLE);
		return false;

	case R.id.MenuFavoriteLIst:
		// Load and display favorite songs
		Intent favoriteSongs = new Intent(getApplicationContext(),ListClass.class);
		startActivityForResult(favoriteSongs, 100);
		check=2;
		return false;

	case R.id.MenuRepeat:
		// set repeating true/false
		if (isRepeat) {
			isRepeat = false;
			Toast.makeText(getApplicationContext(), "Song Repeatation is OFF",
					Toast.LENGTH_SHORT).show();
			btnRepeat.setBackgroundResource(R.drawable.btn_repeat);
		} else {
			// make repeat to true
			isRepeat = true;
			Toast.makeText(getApplicationContext(), "Song Repeatation is ON",
					Toast.LENGTH_SHORT).show();
			// make shuffle to false
			isShuffle = false;
			btnRepeat
					.setBackgroundResource(R.drawable.btn_repeat_focused);
			btnShuffle.setBackgroundResource(R.drawable.btn_shuffle);
		}

		return true;

	case R.id.MenuShuffle:
		// set shuffle true/false
		if (isShuffle) {
			isShuffle = false;
			Toast.makeText(getApplicationContext(), "Shuffle is OFF",
					Toast.LENGTH_SHORT).show();
			btnShuffle
					.setBackgroundResource(R.drawable.btn_shuffle);
		} else {
			isShuffle = true;
			Toast.makeText(getApplicationContext(), "Shuffle is ON",
					Toast.LENGTH_SHORT).show();
			isRepeat = false;
			btnShuffle
					.setBackgroundResource(R.drawable.btn_shuffle_focused);
			btnRepeat.setBackgroundResource(R.drawable.btn_repeat);
		}

		return false;
	case R.id.MenuEqulizer:

		hideShow=true;
		layoutEqulizer.setVisibility(View.VISIBLE);
		return false;

	default:
		return false;

		}
	
	}

/**
 * This method is used for volume mechanism.
 * 
 */
private void ForVolume() {
	// The linear bar spans 0 to the music stream's maximum and sets the stream volume on every
	// change, passing flag 0 so no system volume UI is shown. Failures only print a stack trace.
	try {
		volControl = (SeekBar) findViewById(R.id.volume_seekbar);
		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);

		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		int curVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		volControl.setMax(maxVolume);
		volControl.setProgress(curVolume);

		volControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int value,
					boolean touch) {

				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						value, 0);
			}
		});

	} catch (Exception e) {

		e.printStackTrace();
	}

}
//===========EQualizer========
@Override
@TargetApi(9)
public void onProgressChanged(SeekBar seekBar, int level, boolean fromTouch) {
	// Shared by song_seekbar and the band sliders; only a matching band slider changes anything.
	// new_level maps 0 to 100 onto the band range: for -1500 to 1500, progress 75 gives -1500 + 75
	// * 3000 / 100 = 750.
	if (equalizer != null) {
		int new_level = min_level + level * (max_level - min_level) / 100;
		for (int i = 0; i < num_sliders; i++) {
			if (sliders[i] == seekBar) {
				equalizer.setBandLevel((short)i, (short)new_level);
				// The label holds the frequency range, spaces, then the level, so the first
				// space-separated token is the range; "60Hz-230Hz    750" keeps "60Hz-230Hz".
				String name = slider_labels[i].getText().toString().split(" ")[0];
				slider_labels[i].setText(name + "    " + new_level);
				break;
			}
		}
	}
}

/**
 * Joins the band's lower and upper edges, both in milliHertz, with a hyphen.
 */
public String formatBandLabel(int[] band) {
	return milliHzToString(band[0]) + "-" + milliHzToString(band[1]);
}

/**
 * Integer division drops fractions: 60000 gives "60Hz", 999999 gives "999Hz" and 14000000 gives
 * "14kHz", while anything under 1000 gives an empty string.
 */
public String milliHzToString(int milliHz) {
	if (milliHz < 1000) return "";
	else if (milliHz < 1000000) return "" + (milliHz / 1000) + "Hz";
	else return "" + (milliHz / 1000000) + "kHz";
}

@TargetApi(9)
public void updateSliders() {
	for (int i = 0; i < num_sliders; i++) {
		int level = 0;
		if (equalizer != null) {
			  level = equalizer.getBandLevel((short)i);

		}
		// Reverse of the slider mapping, offset to put level 0 at the middle: for -1500 to 1500,
		// level 750 gives 750 * 100 / 3000 + 50 = 75.
		int pos = level * 100 / (max_level - min_level) + 50;
		sliders[i].setProgress(pos);
	}
}

/**
 * Whenever the bass effect exists, the dial shows the remembered PRO_BASS rather than a strength
 * read from the effect.
 */
public void updateBassBoost() {
	if (bassBoost != null) {
		bass_boost.setProgress(PRO_BASS);
	} else {
		bass_boost.setProgress( 0);
	}
}



/**
 * Only the enable checkbox is registered here, and it turns the whole equalizer on or off.
 */
@Override
@TargetApi(9)
public void onCheckedChanged(CompoundButton view, boolean isChecked) {
	if (view == enabled) {
		equalizer.setEnabled(isChecked);
	}
}


/**
 * Runs after setup and after each preset to bring the sliders, bass dial and checkbox in line with
 * the effects. It needs equalizer to be non-null.
 */
@TargetApi(9)
public void updateUI() {
	updateSliders();
	updateBassBoost();

	enabled.setChecked(equalizer.getEnabled());
}
private int[][] PresetsValues;
@SuppressLint("NewApi")
public void setSpinner_Presets(int pos) {
	// The table is rebuilt on every call. Rows follow the Presets order by position, and columns
	// are band levels in millibels for bands 0 to 4.
	PresetsValues=new int[9][5];
	PresetsValues[0][0]=600;
	PresetsValues[0][1]=200;
	PresetsValues[0][2]=0;
	PresetsValues[0][3]=200;
	PresetsValues[0][4]=600;
	PresetsValues[1][0]=1100;
	PresetsValues[1][1]=600;
	PresetsValues[1][2]=0;
	PresetsValues[1][3]=600;
	PresetsValues[1][4]=1100;
	PresetsValues[2][0]=1100;
	PresetsValues[2][1]=600;
	PresetsValues[2][2]=-200;
	PresetsValues[2][3]=600;
	PresetsValues[2][4]=1100;
	PresetsValues[3][0]=1200;
	PresetsValues[3][1]=0;
	PresetsValues[3][2]=400;
	PresetsValues[3][3]=800;
	PresetsValues[3][4]=200;
	PresetsValues[4][0]=-200;
	PresetsValues[4][1]=400;
	PresetsValues[4][2]=1000;
	PresetsValues[4][3]=200;
	PresetsValues[4][4]=-400;   
	PresetsValues[5][0]=1200;
	PresetsValues[5][1]=400;
	PresetsValues[5][2]=-600;
	PresetsValues[5][3]=200;
	PresetsValues[5][4]=1400;  
	PresetsValues[6][0]=800;
	PresetsValues[6][1]=200;
	PresetsValues[6][2]=1500;
	PresetsValues[6][3]=600;
	PresetsValues[6][4]=0;     
	PresetsValues[7][0]=1100;
	PresetsValues[7][1]=600;
	PresetsValues[7][2]=-400;
	PresetsValues[7][3]=800;
	PresetsValues[7][4]=800;   
	PresetsValues[8][0]=0;
	PresetsValues[8][1]=0;
	PresetsValues[8][2]=0;
	PresetsValues[8][3]=0;
	PresetsValues[8][4]=0;   

	// Only the first num_sliders columns are applied, so a device with fewer bands ignores the
	// rest.
	if (equalizer != null) {
		for (int i = 0; i < num_sliders; i++)
		{
			equalizer.setBandLevel((short) i, (short)PresetsValues[pos][i]);
		}
	}
	// Choosing any preset turns bass boost off and sets its strength to 0.
	if (bassBoost != null)
	{
		bassBoost.setEnabled(false);
		bassBoost.setStrength((short) 0);
	}

	updateUI();
}

/**
 * Applies the chosen preset. It stores the preset's name under "showz" in a named preferences
 * file, and its position under "slt" in this activity's preferences, which onResume reads.
 */
public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
	
	setSpinner_Presets(pos);
	String presetName=spinner.getItemAtPosition(pos).toString();
	
	SharedPreferences namePreferences =getSharedPreferences("com.example.entertainment", Context.MODE_PRIVATE);    
	SharedPreferences.Editor nameEditor = namePreferences.edit();
	
	nameEditor.putString("showz",spinner.getItemAtPosition(pos).toString());
	nameEditor.commit();
	
	// A name of Normal in any slot stores position 0, for which the swap in onResume leaves the
	// names unchanged.
	if(presetName.equalsIgnoreCase("normal"))
	{
		pos=0;
	}
	
	// The spinner reports a selection once when its adapter is first set. presetSelections skips
	// saving that first call, so only selections made after that are stored under "slt".
	if(presetSelections>=1) 
	{
	   SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);  
	SharedPreferences.Editor editor = settings.edit();
	editor.putInt("slt", pos); 
	editor.commit();
	}else
	{
		presetSelections++;
	}
}	
public void onNothingSelected(AdapterView<?> arg0) {
}

}
/**
 * The bass dial enables the effect only above 0 and stores the strength in PRO_BASS, which Back
 * saves. The volume dial sets the music stream volume directly, with flag 0.
 */
@Override
public void onProgressChanged(CircularSeekBar circularSeekBar,
		int progress, boolean fromUser) {
	 if (circularSeekBar == bass_boost) {
		 bassBoost.setEnabled(progress > 0);
		 PRO_BASS=(short) progress;
		 bassBoost.setStrength((short) progress);
		 bass_boost_label.setText("Bass  "+String.valueOf(progress));
		
	}
  else if (circularSeekBar == volumeDial) {
    	
   
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress, 0);
	}

}
@Override
protected void onResume() {
	super.onResume();

	// -1 means no preset has been saved yet, and then the names keep their order.
	SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);   
	int slt = settings.getInt("slt", -1);
	if(slt!=-1 && Presets[0].equals("Normal"))
	{
		
		// Moves the saved preset name into the first spinner slot and puts "Normal" where that
		// name was, once: a later resume finds Normal gone from the top and leaves the names.
		// The PresetsValues rows are still chosen by position.
		Presets[0]=Presets[slt];
		Presets[slt]="Normal";
	}

	
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// The favourites list returns the chosen position in ListClass.songsList, which holds the
	// favourites now.
	if (requestCode == 100 && resultCode == RESULT_OK) {
		// Defaults to 0 if the result carries no "pos" extra.
		currentSongIndex = data.getIntExtra("pos", 0);
		playSong(currentSongIndex);
	}
}

public static PublisherInterstitialAd interstitialAd;
/**
 * Loads one interstitial when the activity is created and shows it as soon as it has loaded.
 */
public void InterstitialAdmob() {
    // Create the interstitial.
    interstitialAd = new PublisherInterstitialAd(MP3_Player.this);
    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    
    // Begin loading your interstitial.
    interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    interstitialAd.setAdListener(new AdListener() {

        @Override
        public void onAdLoaded() {
        	
            if (interstitialAd.isLoaded()) {
            	interstitialAd.show();
            }
        }

   });
}


/**
 * Loads a banner into the layout's adView with a default request.
 */
public void BannerAdmob()
{
	// Look up the AdView as a resource and load a request.
	AdView adView = (AdView) this.findViewById(R.id.adView);
	AdRequest adRequest = new AdRequest.Builder().build();
	adView.loadAd(adRequest);
}

}
