/*
 * Shows a waiting screen between the scan and the result, with a frame-by-frame beat animation and
 * a blinking image. A banner ad and an interstitial ad are requested in onCreate. After a fixed
 * 3850 ms delay a posted runnable opens TempResultActivity and finishes this screen. The
 * interstitial field is shared by the load method, the show method and the close listener, so it
 * must be created in onCreate before any of them runs.
 */
package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ScanMidResult extends Activity {
	ImageView  waitImage,beatImage;
	
	Animation fadeAnim;
	/**
	 * Taken from beatImage's background after beatanim is set on it, so the cast holds only if
	 * that drawable resource is an animation list.
	 */
	AnimationDrawable beatAnim;
	
	InterstitialAd mInterstitialAd;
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
	    
		/**
		 * Loads a fresh interstitial once the shown one is dismissed, so a later
		 * displayInterstitial call can find a loaded ad.
		 */
		public void onAdClosed() {
	         requestNewInterstitial();
	     }
	 }

	private void displayInterstitial() {
	    // When no ad has finished loading this does nothing, so it can be called at any point
	    // without waiting.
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
	/**
	 * Super is deliberately not called, which swallows the back key until the delayed runnable
	 * leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		// back navigation is disabled while the result is prepared
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temp_middle_three);
		
		beatImage = (ImageView)findViewById(R.id.beat);
		waitImage = (ImageView)findViewById(R.id.plswait);
		beatImage.setBackgroundResource(R.drawable.beatanim);
		beatAnim = (AnimationDrawable) beatImage.getBackground();
		//animation layer
        fadeAnim = new AlphaAnimation(0.2f, 1);
	    // Goes from 20% to full opacity in 50 ms after a 20 ms offset, then reverses forever,
	    // which gives a fast blink.
	    fadeAnim.setDuration(50);
	    fadeAnim.setStartOffset(20);
	    fadeAnim.setRepeatMode(Animation.REVERSE);
	    fadeAnim.setRepeatCount(Animation.INFINITE);
	    waitImage.setAnimation(fadeAnim);
	   	
		InitAdmobBanner();
		//new interstitial
		mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    
	    requestNewInterstitial();
	    
	    displayInterstitial();
	    mInterstitialAd.setAdListener(new InterstitialListener());
	
		beatAnim.start();
		//delay loading
		Runnable openResult = new Runnable() {
			public void run() {
				
				Intent intent = new Intent(ScanMidResult.this,
						TempResultActivity.class);

				ScanMidResult.this.startActivity(intent);
				displayInterstitial();
				ScanMidResult.this.finish();
			}
		};
		Handler handler = new Handler();
		// Counted from onCreate: at 3850 ms the result screen opens, an interstitial shows if one
		// has loaded by then, and this activity finishes so it is not left on the back stack.
		handler.postDelayed(openResult, 3850);
	
	}
}
