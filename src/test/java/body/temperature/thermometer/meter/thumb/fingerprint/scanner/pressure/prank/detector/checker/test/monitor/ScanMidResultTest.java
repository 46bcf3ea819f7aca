/*
 * Checks the waiting screen between the scan and the result. Its animations must run at once, back
 * must be ignored, and after a fixed delay it must open TempResultActivity and finish. The two
 * idle steps, 3800 ms and then 100 ms, pin the delay to more than 3800 ms and at most 3900 ms.
 */
package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanMidResultTest {

    @Test
    public void waitsThenOpensTheResultAndIgnoresBack() {
        ScanMidResult waiting = Robolectric.buildActivity(ScanMidResult.class).setup().get();
        assertTrue(waiting.findViewById(R.id.adView) instanceof AdView);
        assertTrue(waiting.beatAnim.isRunning());
        assertTrue(waiting.waitImage.getAnimation() != null);

        // Back is pressed before any time passes; had it been honoured, the activity would already
        // be finishing at the check below.
        waiting.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3800));
        assertFalse(waiting.isFinishing());
        assertNull(shadowOf(waiting).getNextStartedActivity());

        // The added 100 ms brings the total to 3900 ms, which must be enough for the delayed start
        // to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(TempResultActivity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(waiting.isFinishing());
    }
}
