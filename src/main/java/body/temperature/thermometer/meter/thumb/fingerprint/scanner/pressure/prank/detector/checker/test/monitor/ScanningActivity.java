/*
 * Runs the fingerprint scan. Pressing the finger button starts a looping scan sound, a beep, a
 * short vibration, a touch animation and a countdown of 1500 to 2000 ms. Lifting the finger or
 * sliding it outside the button's bounds plays an error beep, rewinds the sound, restores the idle
 * images and cancels the countdown. If the countdown completes, a progress dialog shows for 500
 * ms, then ScanMidResult opens and this activity finishes. The players, the countdown and the
 * bounds rect are fields shared by onCreate, the touch listener, the delayed runnable and
 * onDestroy.
 */
package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class ScanningActivity extends Activity {
	InterstitialAd mInterstitialAd;

	Button fingerButton;
   
	ImageView heart,heartbse;
	Random random;
	CountDownTimer scanTimer;
	/**
	 * Button bounds in the parent's coordinates, captured on ACTION_DOWN and tested on each
	 * ACTION_MOVE.
	 */
	private Rect rect;
	
	MediaPlayer beep,beeperror,scanning;
	Vibrator vibrator;
	
	ImageView infpic;
	Animation fadeAnim;
	AnimationDrawable  heartAnim;
	
	int count = 0;
	
	public void InitAdmobBanner()
	{
		//google ADMOB
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	            .build();

	    // Initiate a generic request to load it with an ad
	    adView.loadAd(adRequest);
	}	
	//INTERSTITIAL AD
	class InterstitialListener extends AdListener {
	    
		public void onAdClosed() {
	         requestNewInterstitial();
	     }
	 }

	private void displayInterstitial() {
	    if (mInterstitialAd.isLoaded()) {
	        mInterstitialAd.show();
	    }
	}
	
	private void requestNewInterstitial() {
	    //admob full ad
		AdRequest adRequest = new AdRequest.Builder()
    	.build();

	    mInterstitialAd.loadAd(adRequest);
		}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling, showing an interstitial only if one is already
		// loaded.
		displayInterstitial();
	}
	@Override
	protected void onDestroy() {
		// the countdown and the players must not outlive the screen
		scanTimer.cancel();
		// Every player created in onCreate is released here; the delayed runnable checks
		// isDestroyed so it never touches them afterwards.
		beep.release();
		beeperror.release();
		scanning.release();
		super.onDestroy();
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temp_scan_three);
		//google ADMOB
		InitAdmobBanner();
		
		//new interstitial
		mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    
	    requestNewInterstitial();
	    
	    displayInterstitial();
	    mInterstitialAd.setAdListener(new InterstitialListener());
	    
	    //animation layer
	    fadeAnim = new AlphaAnimation(0, 1);
	    // Each pass takes 50 ms from transparent to opaque after a 20 ms offset, then reverses
	    // endlessly.
	    fadeAnim.setDuration(50);
	    fadeAnim.setStartOffset(20);
	    fadeAnim.setRepeatMode(Animation.REVERSE);
	    fadeAnim.setRepeatCount(Animation.INFINITE);
                
	    //sounds loading
		beep = MediaPlayer.create(this, R.raw.beep);
		beeperror = MediaPlayer.create(this, R.raw.beeperror);
		scanning = MediaPlayer.create(this, R.raw.scanning);
			
		//vibration
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	    
		//references
		fingerButton = (Button) findViewById(R.id.fingerButton);
		infpic= (ImageView)findViewById(R.id.infpic);
		heart = (ImageView) findViewById(R.id.heart);
		heart.setBackgroundResource(R.drawable.fngrtchanim);
		heartAnim =  (AnimationDrawable)heart.getBackground();
		heartbse = (ImageView) findViewById(R.id.heartbse);
		
		
		//random scan duration between 1.5s and 2s
		random = new Random();
		// nextInt(501) returns 0 to 500, so the length is 1500 to 2000 ms inclusive; a draw of 300
		// gives 1800 ms. It is drawn once per activity, so every restart of this timer reuses the
		// same length.
		scanTimer = new CountDownTimer(random.nextInt(501) + 1500, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// nothing to do per tick
			}

			@Override
			public void onFinish() {
				// scan complete: show progress, then open the intermediate screen
				final ProgressDialog progress = new ProgressDialog(ScanningActivity.this);
				progress.show();
				Runnable openMidResult = new Runnable()
			    {
			      public void run()
			      {
			        // Back may destroy the activity during the 500 ms wait; returning early avoids
			        // opening the next screen and using released players.
			        if (ScanningActivity.this.isDestroyed()) return;
			        Intent intent = new Intent(ScanningActivity.this, ScanMidResult.class);
			        ScanningActivity.this.startActivity(intent);
			        // Stops and rewinds the looping scan sound before this screen finishes.
			        scanning.pause();
			        scanning.seekTo( 0);
			        progress.cancel();
			        ScanningActivity.this.finish();
			      }
			    };
			    Handler handler = new Handler();
			    handler.postDelayed(openMidResult, 500L);
				
			}

		};
		
		//touch handling on finger button
		fingerButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 // Set to true only when a branch below acts; any other action, or a move that
				 // stays inside rect, reports the event as unhandled.
				 boolean response = false;
				 
                 if(event.getAction() == MotionEvent.ACTION_DOWN)
                 {
                         response = true;
                         // getLeft, getTop, getRight and getBottom are relative to the parent,
                         // which matches the rawX and rawY built in ACTION_MOVE.
                         rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                         //change the layer of the image
                         heartbse.setBackgroundResource(R.drawable.fngrtchmp);
                         heart.setVisibility(View.VISIBLE);
                         infpic.setImageResource(R.drawable.scanning);
                        
                               beep.start();
                               scanning.start();
                               // Looping keeps the sound running until a lift, a slide-off or the
                               // runnable pauses and rewinds it.
                               scanning.setLooping(true);
  						vibrator.vibrate(100);  
                         heartAnim.start();
                         // Restarting the same timer begins a new countdown of the length fixed in
                         // onCreate.
                         scanTimer.start();
                         
                 }
                 // A lift before the countdown ends resets the idle images and cancels the timer,
                 // so onFinish does not run for this press.
                 if (event.getAction() == MotionEvent.ACTION_UP) {
                	 	response = true;
                	 	vibrator.vibrate(100);  
                	 	beeperror.start();
                         scanning.pause();
                         scanning.seekTo(0);
                         heartAnim.stop();
                         heart.setVisibility(View.INVISIBLE);
                         infpic.setImageResource(R.drawable.infopic);
                         heartbse.setBackgroundResource(R.drawable.fngrtchm);
                         scanTimer.cancel();
                }
                 if(event.getAction() == MotionEvent.ACTION_MOVE)
                 {
                         // Touch coordinates are relative to the button, so its left and top are
                         // added to compare them with rect. With the button at left 100 and 200
                         // wide, rect's right edge is 300, and a touch x of 250 gives rawX 350,
                         // which is outside.
                         int rawX = v.getLeft() + (int)event.getX();
                         int rawY = v.getTop() + (int)event.getY();
                       
                         // finger slid off the button: abort the scan
                         if (!rect.contains(rawX, rawY))
                         {
                                 response = true;
                                 beeperror.start();
                                 scanning.pause();
                                 scanning.seekTo( 0);
                                 heartAnim.stop();
                                 heart.setVisibility(View.INVISIBLE);
                                 infpic.setImageResource(R.drawable.infopic);
                                 heartbse.setBackgroundResource(R.drawable.fngrtchm);
                                 
                                 scanTimer.cancel();
                                 
                         }
                 }
                 return response;
             
                 
             }
		
	        
		});
		
	}
}
