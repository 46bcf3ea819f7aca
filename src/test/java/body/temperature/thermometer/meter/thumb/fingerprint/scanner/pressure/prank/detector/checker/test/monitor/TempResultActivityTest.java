/*
 * Checks the result screen: on creation it must show one random reading in Celsius and one in
 * Fahrenheit, each taken from a string array, and start its media player. The return image and the
 * back key must both go back to Selection with CLEAR_TOP and finish. setUp gives the media player
 * empty source info so it can be prepared under Robolectric.
 */
package body.temperature.thermometer.meter.thumb.fingerprint.scanner.pressure.prank.detector.checker.test.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TempResultActivityTest {

    private TempResultActivity result;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        result = Robolectric.buildActivity(TempResultActivity.class).setup().get();
    }

    private void assertReturnedToSelection() {
        Intent intent = shadowOf(result).getNextStartedActivity();
        assertEquals(Selection.class.getName(), intent.getComponent().getClassName());
        // Only the CLEAR_TOP bit is masked out, so other flags on the intent do not affect the
        // check.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(result.isFinishing());
    }

    @Test
    public void showsARandomTemperatureInBothUnits() {
        assertTrue(result.findViewById(R.id.adView) instanceof AdView);
        String celsius = result.systolic.getText().toString();
        String fahrenheit = result.diastolic.getText().toString();
        // The Celsius suffix is U+00BA and the Fahrenheit suffix is U+00B0; each suffix is two
        // characters, counting the unit letter.
        assertTrue(celsius, celsius.endsWith("\u00BAC"));
        assertTrue(fahrenheit, fahrenheit.endsWith("\u00B0F"));
        String[] array3 = result.getResources().getStringArray(R.array.array3);
        String[] array4 = result.getResources().getStringArray(R.array.array4);
        // Dropping the last two characters leaves the bare value; for a text such as "36.6ºC" that
        // is "36.6", and it must be an exact entry of array3, just as the Fahrenheit value must be
        // an entry of array4.
        assertTrue(Arrays.asList(array3).contains(celsius.substring(0, celsius.length() - 2)));
        assertTrue(Arrays.asList(array4).contains(fahrenheit.substring(0, fahrenheit.length() - 2)));
        assertTrue(result.myMediaPlayer.isPlaying());
    }

    @Test
    public void returnImageOpensSelection() {
        result.findViewById(R.id.Btn_Return).performClick();
        assertReturnedToSelection();
    }

    @Test
    public void backOpensSelection() {
        result.onBackPressed();
        assertReturnedToSelection();
    }
}
