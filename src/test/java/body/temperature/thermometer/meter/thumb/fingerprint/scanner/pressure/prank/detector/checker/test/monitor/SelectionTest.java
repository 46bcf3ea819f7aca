/*
 * Checks that both pictures on the selection screen lead to ScanningActivity and that back returns
 * to home and finishes the selection screen.
 */
package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {

    @Test
    public void eachPictureOpensTheScanner() {
        Selection selection = Robolectric.buildActivity(Selection.class).setup().get();
        assertTrue(selection.findViewById(R.id.adView) instanceof AdView);
        ShadowActivity shadow = shadowOf(selection);

        selection.findViewById(R.id.male_pic).performClick();
        // getNextStartedActivity removes the intent it returns, so the assert after the second
        // click sees only the intent from the female picture.
        assertEquals(ScanningActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        selection.findViewById(R.id.female_pic).performClick();
        assertEquals(ScanningActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensHome() {
        Selection selection = Robolectric.buildActivity(Selection.class).setup().get();
        selection.onBackPressed();
        // Back does not just pop the stack: it starts HomeActivity explicitly, because home
        // finishes itself when it opens Selection.
        assertEquals(HomeActivity.class.getName(), shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
        assertTrue(selection.isFinishing());
    }
}
