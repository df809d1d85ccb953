/*
 * Checks the first screen, MainActivi. About 2 s after starting, it shows a birth-year dialog.
 * Pressing the dialog's positive button passes the IronSource class a child-directed flag and then
 * init, starts the hub MainActivit and finishes the screen. The IronSource class logs each call
 * under its tag, so the test reads those calls back from ShadowLog in order.
 */
package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActiviTest {

    /** Picks a birth year and presses Start; returns what the ad SDK was told, in order. */
    private List<String> startWithBirthYear(int year) {
        // Clears logs left by an earlier call so that the returned list holds only this run's
        // calls.
        ShadowLog.clear();
        MainActivi activity = Robolectric.buildActivity(MainActivi.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        NumberPicker picker = dialog.findViewById(R.id.slahafffd);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 100, picker.getMinValue());
        assertEquals(2000, picker.getValue());
        picker.setValue(year);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the press reaches the app a frame later; the app then waits 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertEquals(MainActivit.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Keeps only the flag and init lines and drops the onResume and onPause entries that the
        // lifecycle also writes.
        return ShadowLog.getLogsForTag("IronSource").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("setMetaData") || msg.startsWith("init")).toList();
    }

    @Test
    public void birthYearSetsChildDirectedFlagThenStartsTheSdkAndTheHub() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String init = "init " + RuntimeEnvironment.getApplication().getString(R.string.app_desc3n);
        // The cutoff falls between 18 and 19 years. A year 18 below the current one marks the user
        // as child-directed, and 19 below does not. Both times, init receives the app's app_desc3n
        // string as its key.
        assertEquals(List.of("setMetaData is_child_directed=true", init), startWithBirthYear(year - 18));
        assertEquals(List.of("setMetaData is_child_directed=false", init), startWithBirthYear(year - 19));
    }

    @Test
    public void aScreenFinishedOrRotatedInTheFirstTwoSecondsAsksNothing() {
        // One instance is finished and another is recreated, as a rotation does, before the 2 s
        // delay ends; the delay is then allowed to run out.
        Robolectric.buildActivity(MainActivi.class).setup().get().finish();
        Robolectric.buildActivity(MainActivi.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // only the rotated screen's new instance shows the dialog
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
