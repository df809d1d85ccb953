/*
 * Checks that, with no active network, every control that needs one refuses to move on. Each press
 * shows the toast "No internet", starts no screen and opens no dialog. The network is removed once
 * for the whole application, so it stays off for every screen built later in the test.
 */
package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /** Presses a control once it is on, with no network; nothing may move on. */
    private static void pressOffline(Class<? extends Activity> screen, int controlId) {
        Activity activity = Robolectric.setupActivity(screen);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drops toasts shown while the screen was starting, so the check sees only the toast from
        // the press.
        ShadowToast.reset();
        activity.findViewById(controlId).performClick();
        ShadowLooper.idleMainLooper();
        // The screen's simple name is the failure message, so a failure names the screen that
        // broke.
        assertEquals(screen.getSimpleName(), "No internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Rows that would open a step dialog must not open it while offline.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withNoNetworkEveryCheckedPressSaysNoInternet() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network info is how ConnectivityManager reports that there is no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pressOffline(MainActivit.class, R.id.kdkjsshf);
        pressOffline(MainActivity.class, R.id.aaffssddf);
        pressOffline(MainActivityy.class, R.id.fhhkhk);
        pressOffline(MainActivityyy.class, R.id.aghdfhkh);
        pressOffline(MainActivityyy.class, R.id.bdfjhd);
        pressOffline(MainActivityyyy.class, R.id.aghdfhkh);
        // Download shows "No internet" here even with no step done, so on this screen the network
        // is checked before the steps.
        pressOffline(MainActivityyyy.class, R.id.bfgjk);
    }
}
