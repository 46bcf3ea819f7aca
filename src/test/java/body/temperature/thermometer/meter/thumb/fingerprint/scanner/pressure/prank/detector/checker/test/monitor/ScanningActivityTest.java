/*
 * Exercises the fingerprint button of the scanning screen with synthetic touch events while a
 * virtual main-looper clock is advanced. A held touch must switch the screen into its scanning
 * state and open ScanMidResult after 2600 ms. Lifting the finger, sliding off the button or
 * leaving the screen must cancel the pending step and restore the idle look. setUp rebuilds the
 * controller and activity for each test; the teardown test needs the controller as well.
 */
package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScanningActivityTest {

    private ActivityController<ScanningActivity> controller;
    private ScanningActivity scan;

    @Before
    public void setUp() {
        // Gives every media data source empty info, so the players that the activity creates can
        // be prepared under Robolectric without failing.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(ScanningActivity.class).setup();
        scan = controller.get();
    }

    private void touch(int action, float x) {
        // Down and event times are 0 and y is 1; an x of -10000 lies far left of any button
        // bounds, which the slide test uses as leaving the button.
        scan.fingerButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
    }

    /**
     * Advances the main looper's clock, so delayed tasks due within the window run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertAborted() {
        // 3000 ms is longer than the 2600 ms the held path needs, so any navigation that was not
        // cancelled would show up here.
        idle(3000);
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
        assertFalse(scan.heartAnim.isRunning());
        assertEquals(View.INVISIBLE, scan.heart.getVisibility());
        assertEquals(R.drawable.infopic, shadowOf(scan.infpic.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.fngrtchm, shadowOf(scan.heartbse.getBackground()).getCreatedFromResId());
        assertFalse(scan.scanning.isPlaying());
    }

    @Test
    public void heldFingerOpensTheWaitingScreen() {
        assertTrue(scan.findViewById(R.id.adView) instanceof AdView);
        touch(MotionEvent.ACTION_DOWN, 1);
        assertEquals(View.VISIBLE, scan.heart.getVisibility());
        assertTrue(scan.heartAnim.isRunning());
        assertEquals(R.drawable.scanning, shadowOf(scan.infpic.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.fngrtchmp, shadowOf(scan.heartbse.getBackground()).getCreatedFromResId());
        assertTrue(scan.scanning.isPlaying() && scan.scanning.isLooping());
        Vibrator vibrator = (Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE);
        // Touch-down must also vibrate once, for 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        idle(2600);
        assertEquals(ScanMidResult.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must have been created during the scan and dismissed before the
        // screen moves on.
        assertTrue(progress instanceof ProgressDialog && !progress.isShowing());
    }

    @Test
    public void liftingTheFingerEarlyAbortsTheScan() {
        touch(MotionEvent.ACTION_DOWN, 1);
        idle(1000);
        // The finger is lifted at 1000 ms, before the 2600 ms mark, so the pending step must be
        // dropped.
        touch(MotionEvent.ACTION_UP, 1);
        assertAborted();
    }

    @Test
    public void slidingOffTheButtonAbortsTheScan() {
        touch(MotionEvent.ACTION_DOWN, 1);
        idle(1000);
        touch(MotionEvent.ACTION_MOVE, -10000);
        assertAborted();
    }

    @Test
    public void leavingWhileHoldingStopsTheScan() {
        touch(MotionEvent.ACTION_DOWN, 1);
        scan.onBackPressed();
        // The full teardown must release the looping player, leaving it in the END state.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(scan.scanning).getState());
        idle(3000);
        // After leaving mid-hold, no dialog may appear and no activity may start, even once the
        // 2600 ms mark has passed.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }
}
