/*
 * Runs the home screen: it sets up interstitial and banner ads, checks for an active network and
 * either loads a remote page into a WebView or shows two fallback views, then wires up three image
 * buttons. The WebView's client looks for markers inside tapped links to decide whether to hand
 * the URL to another app, launch or look up a package, or load it in place. The shared
 * interstitial is requested in onCreate and again each time it is closed. Both the main button and
 * the back key show it only if it has finished loading. Back opens a quit dialog instead of
 * leaving the screen.
 */
package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity {

    /**
     * Fades a tapped button from full to 20% opacity; the single instance is shared by all three
     * buttons.
     */
    private AlphaAnimation buttonClickeffect;

    ImageView blood_pressure,button_reateME,button_share;
    /**
     * Created in onCreate before any listener or back press can reach it, and the methods below
     * assume it is non-null.
     */
    InterstitialAd mInterstitialAd;

    WebView webView;
    View vieww1, vieww2;
    LinearLayout linLayWeb;

    /**
     * Shows the ad only when loading has completed, so a call made while it is still loading does
     * nothing and does not wait.
     */
    private void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Starts an asynchronous load; the result is seen only through isLoaded and the listener set
     * in onCreate.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Looks up the banner in the current layout, so it must run after setContentView.
     */
    public void InitAdmobBanner() {
        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_home_three);

        buttonClickeffect = new AlphaAnimation(1F, 0.2F);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // The load starts asynchronously, so unless an ad is already loaded this immediate display
        // shows nothing. Later displays depend on this request and on the reloads the listener
        // triggers.
        requestNewInterstitial();
        displayInterstitial();
        mInterstitialAd.setAdListener(new InterstitialListener());

        InitAdmobBanner();

        linLayWeb = (LinearLayout) findViewById(R.id.linLayWeb);
        vieww1 = findViewById(R.id.vieww1);
        vieww2 = findViewById(R.id.vieww2);
        webView = (WebView) findViewById(R.id.webView);

        // Any exception while checking the network or configuring the WebView falls back to the
        // same offline layout as having no network.
        try {
            final ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Activity.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            // A connection that is still being set up counts as online.
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {

                linLayWeb.setVisibility(View.VISIBLE);
                vieww1.setVisibility(View.GONE);
                vieww2.setVisibility(View.GONE);
                // The web panel ends up invisible but keeps its layout space until onPageFinished
                // reveals it, so the page appears only after it has loaded.
                linLayWeb.setVisibility(View.INVISIBLE);

                webView.setScrollbarFadingEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setUserAgentString("AndroidWebView");
                // Discards cached responses so the remote page is fetched fresh.
                webView.clearCache(true);
                webView.setWebViewClient(new WebViewClient() {
                    // Markers inside a link choose how the URL after them is opened
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true tells the WebView the link was dealt with here. Each
                        // failure path sets it to false, which lets the WebView load the original
                        // URL itself. A link with no marker is loaded in place.
                        boolean handled = true;
                        // A link with the market scheme is passed straight to whichever app
                        // handles that scheme.
                        if (Uri.parse(url).getScheme().equals("market"))
                        {
                            try
                            {
                                Intent urlAction = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(urlAction);
                            }
                            catch (ActivityNotFoundException e)
                            {
                                handled = false;
                            }
                        }
                        else
                        {
                            // Each marker is 12 characters long, hence startpos+12. For example,
                            // abc?actionview?xyz leaves xyz, which is opened by another app
                            // through ACTION_VIEW.
                            if(url.contains("?actionview?"))
                            {
                                try
                                {
                                    int startpos = url.indexOf("?actionview?");
                                    url=url.substring(startpos+12);

                                    Intent urlAction = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(urlAction);
                                }
                                catch (ActivityNotFoundException e)
                                {
                                    handled = false;
                                }
                            }
                            else
                            {
                                if(url.contains("?installchk?"))
                                {
                                    try
                                    {
                                        // The text after the marker is treated as a package name,
                                        // so x?installchk?com.a.b gives com.a.b. That app is
                                        // launched if it is installed; otherwise its store page
                                        // opens by the market scheme.
                                        int startpos = url.indexOf("?installchk?");
                                        url=url.substring(startpos+12);

                                        Intent intent = getPackageManager().getLaunchIntentForPackage(url);
                                        if (intent == null) {
                                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
                                        }
                                        startActivity(intent);
                                    }
                                    catch (ActivityNotFoundException e)
                                    {
                                        handled = false;
                                    }
                                }
                                else
                                {
                                    // Loads the URL that follows the marker in this same WebView
                                    // rather than in another app.
                                    if(url.contains("?actionsame?"))
                                    {
                                        try
                                        {
                                            int startpos = url.indexOf("?actionsame?");
                                            url=url.substring(startpos+12);
                                            view.loadUrl(url);
                                        }
                                        catch (ActivityNotFoundException e)
                                        {
                                            handled = false;
                                        }
                                    }
                                    else
                                        view.loadUrl(url);
                                }
                            }
                        }
                        return handled;
                    }

                    // Reveals the web panel that was made invisible before loading started.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        linLayWeb.setVisibility(View.VISIBLE);
                        super.onPageFinished(view, url);
                    }
                });
                webView.loadUrl("https://content.example/testex/bodytemperature.html");
            }
            else {
                // Offline case: the two fallback views are shown and the web panel is removed from
                // the layout.
                vieww1.setVisibility(View.VISIBLE);
                vieww2.setVisibility(View.VISIBLE);
                linLayWeb.setVisibility(View.GONE);
            }
        }
        catch(Exception ex){
            vieww1.setVisibility(View.VISIBLE);
            vieww2.setVisibility(View.VISIBLE);
            linLayWeb.setVisibility(View.GONE);
        }

        blood_pressure = (ImageView)findViewById(R.id.blood_pressure);
        button_reateME = (ImageView)findViewById(R.id.button_reateME);
        button_share = (ImageView)findViewById(R.id.button_share);

        // Opens Selection, shows the interstitial if one is ready, and finishes this activity so
        // it is removed from the back stack.
        blood_pressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);

                Intent intent = new Intent(getApplicationContext(), Selection.class);
                startActivity(intent);

                displayInterstitial();

                finish();
            }
        });

        button_reateME.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                // Tries the store app first through the market scheme; if no app handles it, the
                // same listing opens as a web page.
                String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        button_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                String appPackageName = getPackageName();
                // Shares the app name and its store link as text through a chooser, so the user
                // picks the receiving app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/*");
                sendIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
                sendIntent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                getString(R.string.app_name)
                                        + "\n"+ "https://play.google.com/store/apps/details?id="+ appPackageName);
                startActivity(Intent.createChooser(sendIntent, "share"));
            }
        });

    }

    /**
     * Requests a fresh ad whenever one is dismissed, so an ad can be loading for the next button
     * press or back key.
     */
    class InterstitialListener extends AdListener {
        @Override
        public void onAdClosed() {
            requestNewInterstitial();
        }
    }

    /**
     * Does not call the superclass, so back never closes the screen directly; it shows any ready
     * interstitial and then asks whether to quit.
     */
    @Override
    public void onBackPressed() {
        displayInterstitial();
        viewDialog();
    }


    @SuppressLint("NewApi")
    void viewDialog() {

        android.app.AlertDialog dialog;
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
                this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        dialog = alertDialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key dismisses the dialog just as choosing the no button does.
        dialog.setCancelable(true);
        dialog.setTitle(getString(R.string.quit));
        // The yes label sits on the negative button and ends both the activity and the process.
        // The no label sits on the positive button and only dismisses the dialog.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        System.exit(0);
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.show();
    }
}
