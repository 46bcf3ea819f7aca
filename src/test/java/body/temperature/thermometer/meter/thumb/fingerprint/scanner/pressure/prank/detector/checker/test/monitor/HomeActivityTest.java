/*
 * Drives the home screen under Robolectric: it checks the launcher entry, the online and offline
 * layouts around the promo WebView, how the WebView client routes promo links, and what the scan,
 * rate and share buttons and the back key start. Every test builds a fresh activity through
 * start(). Each test then inspects intents with next(), which removes one intent from the shadow's
 * queue on every call, so the order of the asserts matters.
 */
package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final String PACKAGE = "body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor";
    private static final String PROMO = "https://content.example/testex/bodytemperature.html";

    /**
     * Builds the activity from the package manager's launch intent, so it receives the same intent
     * as a real launch; setup() runs create, start and resume before the view lookups.
     */
    private HomeActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    /**
     * Returns null once no started intent is left, which is how the tests prove that nothing was
     * launched.
     */
    private static Intent next(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherOpensHomeScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry must resolve to HomeActivity, or tapping the icon would
        // open another screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity home = start();
        assertTrue(home.findViewById(R.id.adView) instanceof AdView);
        assertEquals(View.VISIBLE, home.findViewById(R.id.blood_pressure).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_reateME).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_share).getVisibility());
        // Creating the home screen on its own must not start any other activity.
        assertNull(next(home));
    }

    @Test
    public void onlinePromoShowsOnceThePageHasFinished() {
        HomeActivity home = start();
        WebView webView = home.findViewById(R.id.webView);
        // With Robolectric's default connectivity a network is active, so the promo URL is loaded,
        // while its container stays hidden and both vieww panels stay gone.
        assertEquals(PROMO, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, home.linLayWeb.getVisibility());
        assertEquals(View.GONE, home.vieww1.getVisibility());
        assertEquals(View.GONE, home.vieww2.getVisibility());

        // Robolectric's WebView records URLs but does not render them, so the client's finish
        // callback is called directly; only then may the container become visible.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PROMO);
        assertEquals(View.VISIBLE, home.linLayWeb.getVisibility());
    }

    @Test
    public void offlineShowsThePanelInsteadOfThePromo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity must skip the promo, hide its container, show both
        // vieww panels and load nothing into the WebView.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity home = start();
        assertEquals(View.GONE, home.linLayWeb.getVisibility());
        assertEquals(View.VISIBLE, home.vieww1.getVisibility());
        assertEquals(View.VISIBLE, home.vieww2.getVisibility());
        assertNull(shadowOf(home.webView).getLastLoadedUrl());
    }

    @Test
    public void promoLinksAreRoutedByTheirMarkers() {
        HomeActivity home = start();
        WebView webView = home.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A market: URL is handed out unchanged as an ACTION_VIEW intent, and the client returns
        // true to stop the WebView from loading it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.other"));
        Intent market = next(home);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.other", market.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://x.example/a?actionview?https://y.example/b"));
        assertEquals("https://y.example/b", next(home).getDataString());

        // An installchk marker that names an installed package opens that package's launch intent;
        // this app's own package is used because Robolectric knows it is installed, so the intent
        // resolves to HomeActivity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://x.example/a?installchk?" + PACKAGE));
        assertEquals(HomeActivity.class.getName(), next(home).getComponent().getClassName());

        // When the package is not installed, the client opens its market details page instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://x.example/a?installchk?com.example.missing"));
        assertEquals("market://details?id=com.example.missing", next(home).getDataString());

        // The actionsame marker keeps the target inside the same WebView instead of starting an
        // activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://x.example/a?actionsame?https://y.example/c"));
        assertEquals("https://y.example/c", shadowOf(webView).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://y.example/d"));
        assertEquals("https://y.example/d", shadowOf(webView).getLastLoadedUrl());
        // Every earlier intent has already been consumed, so this proves that neither the
        // actionsame link nor the plain link started anything.
        assertNull(next(home));
    }

    @Test
    public void promoLinkWithNoAppToOpenItIsNotHandled() {
        HomeActivity home = start();
        // With activity checking on, Robolectric throws ActivityNotFoundException for intents that
        // nothing resolves; the client must then return false rather than report the link as
        // handled.
        shadowOf(home.getApplication()).checkActivities(true);
        WebViewClient client = shadowOf(home.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(home.webView, "market://details?id=com.example.other"));
        assertFalse(client.shouldOverrideUrlLoading(home.webView, "https://x.example/a?actionview?https://y.example/b"));
    }

    @Test
    public void scanButtonOpensSelectionAndClosesHome() {
        HomeActivity home = start();
        home.findViewById(R.id.blood_pressure).performClick();
        assertEquals(Selection.class.getName(), next(home).getComponent().getClassName());
        // The scan button must both open Selection and finish home, so back from Selection does
        // not return to this instance.
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateOpensTheMarketPage() {
        HomeActivity home = start();
        home.findViewById(R.id.button_reateME).performClick();
        Intent rate = next(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + PACKAGE, rate.getDataString());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
        HomeActivity home = start();
        String web = "http://play.google.com/store/apps/details?id=" + PACKAGE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web store URL is given a resolving activity, and activity checking is on, so
        // the market intent cannot resolve; the next started intent must then be the web URL.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(home.getApplication()).checkActivities(true);

        home.findViewById(R.id.button_reateME).performClick();
        assertEquals(web, next(home).getDataString());
    }

    @Test
    public void shareOffersTheAppNameAndStoreLink() {
        HomeActivity home = start();
        home.findViewById(R.id.button_share).performClick();
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/*", send.getType());
        assertEquals(home.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + PACKAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksToQuitAndNoKeepsHome() {
        HomeActivity home = start();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.quit), shadowOf(dialog).getTitle().toString());
        // The button labelled with the yes string is the negative one, so the positive button
        // clicked below is the one that keeps home open.
        assertEquals(home.getString(R.string.yes), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the queued click and dismissal before the dialog and the
        // activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
