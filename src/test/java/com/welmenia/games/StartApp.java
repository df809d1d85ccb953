/*
 * Finds the launcher through the package manager instead of naming a class, so it follows whatever
 * the manifest declares. It then lets the start-up delay run and prints the age dialog's title,
 * message, year range, preset year and button text to standard output.
 */
package com.welmenia.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as its host: the launcher activity that the
 * manifest names, then what it shows after 2 s. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the launch intent is null this throws NullPointerException; asSubclass throws
        // ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        System.out.println("Started " + launcher.getSimpleName());
        // Two seconds of main-looper time pass, so the dialog that the launcher shows after its
        // delay is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Expects the launcher's dialog to hold the slahafffd picker; if no dialog was shown or
        // the picker is missing, the next lines throw.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker years = dialog.findViewById(R.id.slahafffd);
        System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                + " / years " + years.getMinValue() + " to " + years.getMaxValue() + ", set to " + years.getValue()
                + " / " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }
}
