package app.norvebex;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the launcher would and prints the dialog it shows:
 * mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /**
     * Starts MainActivity and waits, a bounded time, for its "Tips Today" dialog; null if none came.
     */
    static AlertDialog launch() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void run() throws InterruptedException {
        AlertDialog dialog = launch();
        System.out.println(dialog == null ? "No answer came." : shadowOf(dialog).getMessage());
    }
}
