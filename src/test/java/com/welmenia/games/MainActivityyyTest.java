package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityyyTest {

    private static long adsShown() {
        return ShadowLog.getLogsForTag("IronSource").stream().filter(log -> log.msg.equals("showInterstitial: ad shown")).count();
    }

    /** Opens an option's dialog and runs its download to the end. */
    private static void download(MainActivityyy options, int optionId) {
        options.findViewById(optionId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.tvhgkl);
        Button button = dialog.findViewById(R.id.bhk);
        assertEquals("Get the Mod", text.getText().toString());
        assertEquals("Download", button.getText().toString());
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals("Downloading the Mod", text.getText().toString());
        assertEquals("Downloading...", button.getText().toString());
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        assertEquals("Download Completed!", text.getText().toString());
        assertEquals(0xFFCCFF9B, ((ColorDrawable) options.findViewById(optionId).getBackground()).getColor());
        button.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void continueOpensActivationOnlyOnceOptionsAToCAreDownloaded() {
        MainActivityyy options = Robolectric.setupActivity(MainActivityyy.class);
        // the ad SDK started, with no interstitial left ready by an earlier test
        IronSource.init(options, "key");
        IronSource.setLevelPlayInterstitialListener(null);
        IronSource.showInterstitial();
        Button next = options.findViewById(R.id.bfgjk);
        assertFalse(next.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(next.isEnabled());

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

        MainActivityyy left = Robolectric.setupActivity(MainActivityyy.class);
        left.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivityy.class.getName(), shadowOf(left).getNextStartedActivity().getComponent().getClassName());
    }
}
