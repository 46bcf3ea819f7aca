/*
 * Shows the temperature reading. onCreate plays a bell, picks one random entry from each of two
 * string arrays, and prints them in an asset font with Celsius and Fahrenheit suffixes. The two
 * picks are independent, so the two figures need not agree. The return button and back both open
 * Selection with FLAG_ACTIVITY_CLEAR_TOP, show an interstitial if one has loaded, and finish this
 * screen. The media player created in onCreate is released in onDestroy.
 */
package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class TempResultActivity extends Activity {
	
	InterstitialAd mInterstitialAd;
	ImageView Btn_Return;
	/**
	 * Despite their names, these two views display the Celsius and the Fahrenheit strings.
	 */
	TextView systolic,diastolic;
	MediaPlayer myMediaPlayer;
	String[] celsiusValues, fahrenheitValues;
    String celsius,fahrenheit;
    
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
        Intent intent=new Intent(this, Selection.class);
        // If a Selection activity is already in the task, the activities above it are cleared
        // instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
    	displayInterstitial();
    	finish();
  }
    @Override
    protected void onDestroy() {
        myMediaPlayer.release();
        super.onDestroy();
    }
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws. It removes the
        // title bar, while the flags make the window fullscreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.temp_result_three);
        
        InitAdmobBanner();
        
		//ad start
    	mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		    
		requestNewInterstitial();
		    
		displayInterstitial();
		mInterstitialAd.setAdListener(new InterstitialListener());
		   
        //textviews for output
        systolic = (TextView) this.findViewById(R.id.systolic);
        diastolic = (TextView) this.findViewById(R.id.diastolic);
       
        //text font
        String font_path = "DigitalDismay.ttf";
        // The font file is read by this name from the app's assets and applied to both readings.
        Typeface tf = Typeface.createFromAsset(getAssets(), font_path);
        systolic.setTypeface(tf);
        diastolic.setTypeface(tf);
      
        
        myMediaPlayer = MediaPlayer.create(this, R.raw.bell);
        myMediaPlayer.start();
     
        // reference to the the resources
        Resources res = getApplicationContext().getResources();

        // array of array in strings.xml
        celsiusValues = res.getStringArray(R.array.array3);

        // array of array in strings.xml
        fahrenheitValues = res.getStringArray(R.array.array4);

        // nextInt(length) returns 0 to length minus 1, so any entry can be chosen; with 10 entries
        // the index is 0 to 9. An empty array makes nextInt throw IllegalArgumentException.
        celsius = celsiusValues[new Random().nextInt(celsiusValues.length)];
        
        fahrenheit = fahrenheitValues[new Random().nextInt(fahrenheitValues.length)];
        
        // The format call returns its argument unchanged. The Celsius line appends U+00BA, the
        // masculine ordinal indicator, while the Fahrenheit line appends U+00B0, the degree sign.
        systolic.setText(String.format("%s", celsius+"\u00BA"+"C"));
        diastolic.setText(String.format("%s", fahrenheit+"\u00b0"+"F"));
       
        Btn_Return = (ImageView) findViewById(R.id.Btn_Return);
        Btn_Return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TempResultActivity.this, Selection.class);
		        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(intent);
		    	displayInterstitial();
		        finish();  	
			}
		});
        
    }
    /**
     * Divides i minus 0.5 by the screen density and adds 40. For example, i = 100 at density 2.0
     * gives 99.5 / 2 + 40 = 89.75.
     */
    public float convertFromDp(int i) {
	   
	   final float scale =
	   this.getResources().getDisplayMetrics().density;
	   return (i-.5f)/scale+40.0f;
	   }
  
    
}
