/*
 * Checks the options screen, MainActivityyy. Its Continue button turns on after one second, but it
 * starts the activation screen MainActivityyyy only after options A, B and C have each gone
 * through their download dialog. Back reopens MainActivityy. The test also counts interstitials
 * shown along the way from the log lines the IronSource class writes. Because that class keeps its
 * ad state in static fields that outlive a test, the state is reset first.
 */
package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityyyTest {

    /**
     * Counts every logged show, so callers compare against a count taken earlier rather than
     * against a total.
     */
    private static long adsShown() {
        return ShadowLog.getLogsForTag("IronSource").stream().filter(log -> log.msg.equals("showInterstitial: ad shown")).count();
    }

    private static void download(MainActivityyy options, int optionId) {
        StepDialogs.complete(options, optionId, "Get the Mod", "Download", "Downloading the Mod", "Downloading...",
                "Download Completed!");
    }

    @Test
    public void continueOpensActivationOnlyOnceOptionsAToCAreDownloaded() {
        MainActivityyy options = Robolectric.setupActivity(MainActivityyy.class);
        // the ad SDK started, with no interstitial left ready by an earlier test
        IronSource.init(options, "key");
        // With no listener set, the show below only uses up any interstitial left ready and
        // notifies no one.
        IronSource.setLevelPlayInterstitialListener(null);
        IronSource.showInterstitial();
        Button next = options.findViewById(R.id.bfgjk);
        assertFalse(next.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(next.isEnabled());

        // The baseline is taken after the setup show, so the asserts below count only the shows
        // caused by the downloads.
        long ads = adsShown();
        download(options, R.id.aghdfhkh);
        // Download found no ad ready and loaded one, which the finishing step then showed
        assertEquals(ads + 1, adsShown());
        download(options, R.id.bdfjhd);
        // Option B showed the ready ad before its dialog, and Download and the finishing step one each
        assertEquals(ads + 4, adsShown());
        next.performClick();
        assertEquals("Complete all steps", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(options).getNextStartedActivity());

        download(options, R.id.chjsaghgh);
        next.performClick();
        assertEquals(MainActivityyyy.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        // A fresh instance, so that Back is checked on a screen that has started nothing yet.
        MainActivityyy left = Robolectric.setupActivity(MainActivityyy.class);
        left.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivityy.class.getName(), shadowOf(left).getNextStartedActivity().getComponent().getClassName());
    }
}
