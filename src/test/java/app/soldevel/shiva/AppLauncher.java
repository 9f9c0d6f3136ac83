/*
 * Runs the fare activity once under Robolectric and reports what it shows. If the "mode" system
 * property is set, it selects the matching spinner entry, types the "reading" property (empty if
 * unset) into the reading field and presses the cost button. It then prints the selected mode, the
 * old, new and night fare fields, and the latest toast if one was shown.
 */
package app.soldevel.shiva;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host here:
 * mvn -q test -Dtest=AppLauncher [-Dmode=KM|Cost] [-Dreading=5]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() {
        BengaluruAutoFareActivity activity = Robolectric.buildActivity(BengaluruAutoFareActivity.class).setup().get();
        Spinner spin = activity.findViewById(R.id.InputSpinner);
        String mode = System.getProperty("mode");
        if (mode != null) {
            for (int i = 0; i < spin.getCount(); i++) {
                // There is no break, so the last matching entry wins, and an unmatched mode leaves
                // the selection unchanged.
                if (spin.getItemAtPosition(i).toString().equals(mode)) spin.setSelection(i);
            }
            // The spinner's selection listener runs only when the main looper is idled. It clears
            // the reading field, so typing before this step would be wiped.
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.KMeditText)).setText(System.getProperty("reading", ""));
            activity.findViewById(R.id.costb).performClick();
        }
        System.out.println("mode: " + spin.getSelectedItem());
        System.out.println("old: " + ((EditText) activity.findViewById(R.id.OLDFeditText)).getText());
        System.out.println("new: " + ((EditText) activity.findViewById(R.id.NEWFeditText)).getText());
        System.out.println("night: " + ((EditText) activity.findViewById(R.id.NIGHTFeditText)).getText());
        // A toast appears only when the cost button refuses a reading, so nothing is printed
        // otherwise.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
