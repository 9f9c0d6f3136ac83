/*
 * Checks the fare activity only through its views. Each test gets a freshly set-up activity from
 * start(), drives it with pick, type and tapCost, and compares the fare fields as text such as
 * "65.0". Position 0 of the spinner is the KM mode and position 1 is the cost mode. The minimum
 * inputs are 2 km and 30 Rs.
 */
package app.soldevel.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BengaluruAutoFareActivityTest {

    private BengaluruAutoFareActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BengaluruAutoFareActivity.class).setup().get();
    }

    private void pick(int position) {
        ((Spinner) activity.findViewById(R.id.InputSpinner)).setSelection(position);
        // Idling runs the posted selection callback, so isKM and the cleared fields are updated
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private void type(String reading) {
        ((EditText) activity.findViewById(R.id.KMeditText)).setText(reading);
    }

    private void tapCost() {
        activity.findViewById(R.id.costb).performClick();
    }

    /**
     * Arguments are in field order: old, new, night, each as the exact displayed string.
     */
    private void assertFares(String oldFare, String newFare, String nightFare) {
        assertEquals(oldFare, text(R.id.OLDFeditText));
        assertEquals(newFare, text(R.id.NEWFeditText));
        assertEquals(nightFare, text(R.id.NIGHTFeditText));
    }

    @Test
    public void startsInKmModeWithClearedFieldsAndTheAdView() {
        Spinner spinner = activity.findViewById(R.id.InputSpinner);
        assertEquals(2, spinner.getCount());
        assertEquals("KM", spinner.getSelectedItem().toString());
        assertTrue(activity.isKM);
        assertEquals("", text(R.id.KMeditText));
        assertFares("0.0", "0.0", "0.0");
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void choosingTheModeSetsItAndClears() {
        // A fare is computed first, so the later assertions show that a mode change clears both
        // the reading and the fares.
        type("5");
        tapCost();
        pick(1);
        assertFalse(activity.isKM);
        assertEquals("", text(R.id.KMeditText));
        assertFares("0.0", "0.0", "0.0");
        pick(0);
        assertTrue(activity.isKM);
    }

    @Test
    public void faresFromAKmReading() {
        type("5");
        tapCost();
        // A 5 km reading gives 65, 75 and 113.
        assertFares("65.0", "75.0", "113.0");
    }

    @Test
    public void faresFromACost() {
        pick(1);
        type("65");
        tapCost();
        // A cost of 65 gives the same old and new fares as 5 km, but a night fare of 112 rather
        // than 113.
        assertFares("65.0", "75.0", "112.0");
    }

    @Test
    public void anEmptyOrLoneDotReadingIsRefused() {
        tapCost();
        assertEquals("Please enter KM Reading / cost", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next assertion cannot pass on the earlier message.
        ShadowToast.reset();
        pick(1);
        type(".");
        tapCost();
        assertEquals("Please enter KM Reading / cost", ShadowToast.getTextOfLatestToast());
        assertFares("0.0", "0.0", "0.0");
    }

    @Test
    public void readingsUnderTheMinimumAreRefusedAndLeaveTheFares() {
        type("5");
        tapCost();
        // 1.9 is below the 2 km minimum, so the toast appears and the fares from the 5 km reading
        // stay.
        type("1.9");
        tapCost();
        assertEquals("KM Reading should not be less then 2 KM", ShadowToast.getTextOfLatestToast());
        assertFares("65.0", "75.0", "113.0");

        // Exactly 2 km is accepted, which shows the minimum is inclusive.
        type("2");
        tapCost();
        assertFares("26.0", "30.0", "45.0");

        pick(1);
        type("29");
        tapCost();
        assertEquals("Cost should not be less then 30 Rs", ShadowToast.getTextOfLatestToast());
        // These zeros come from pick(1) clearing the fares, since the refused 29 Rs leaves them
        // unchanged.
        assertFares("0.0", "0.0", "0.0");
    }

    @Test
    public void clearEmptiesTheReadingAndResetsTheFares() {
        type("5");
        tapCost();
        activity.findViewById(R.id.clearb).performClick();
        assertEquals("", text(R.id.KMeditText));
        assertFares("0.0", "0.0", "0.0");
    }

    @Test
    public void exitFinishesTheActivity() {
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.exitb).performClick();
        // Robolectric only marks the activity as finishing after finish() and does not destroy it,
        // so isFinishing is what the test can observe.
        assertTrue(activity.isFinishing());
    }
}
