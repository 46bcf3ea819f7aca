/*
 * Shows a selection screen with two pictures; tapping either one opens ScanningActivity. Back
 * opens HomeActivity and finishes this screen. onCreate loads a banner and requests an
 * interstitial, and the close listener requests a new one so later displayInterstitial calls can
 * show an ad.
 */
package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Selection extends Activity {
	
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
		// Beyond the default back handling, HomeActivity is started explicitly, an interstitial
		// shows if one is loaded, and this screen finishes.
		Intent intent=new Intent(this, HomeActivity.class);
		startActivity(intent);
		displayInterstitial();
		finish();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.temp_sel_three);
		
		//google ADMOB
		InitAdmobBanner();
			
		//ad start
		mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    
	    requestNewInterstitial();
	    
	    displayInterstitial();
	    mInterstitialAd.setAdListener(new InterstitialListener());
			
	    ImageView male_pic = (ImageView)findViewById(R.id.male_pic);
		ImageView female_pic = (ImageView)findViewById(R.id.female_pic);
		// Both pictures start the same ScanningActivity with no extras, so the choice does not
		// change what later screens show.
		male_pic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Selection.this,ScanningActivity.class));
				// Selection is not finished here, so it stays below the scan in the back stack,
				// where TempResultActivity's CLEAR_TOP intent can reach it.
				displayInterstitial();
			}
		});
		
		female_pic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Selection.this,ScanningActivity.class));
				displayInterstitial();
			}
		});
		
		
	}
}
