/*
 * Shared by the options and activation tests, which pass in the texts their dialogs use. Each call
 * drives one row from click to close, running the looper clock through the dialog's 2 s unlock and
 * then its busy period.
 */
package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Runs a row's dialog (layout alert_main) to the end, checking what it says on the way. */
class StepDialogs {

    static void complete(Activity activity, int rowId, String title, String action, String busyTitle,
                         String busyAction, String doneTitle) {
        activity.findViewById(rowId).performClick();
        // Reads the newest dialog shown anywhere, so the row click must be what opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.tvhgkl);
        Button button = dialog.findViewById(R.id.bhk);
        assertEquals(title, text.getText().toString());
        assertEquals(action, button.getText().toString());
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(busyTitle, text.getText().toString());
        assertEquals(busyAction, button.getText().toString());
        // 2.2 s covers the busy period. Afterwards the dialog shows its done title and Close, and
        // the row's background is the fixed colour checked below.
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        assertEquals(doneTitle, text.getText().toString());
        assertEquals("Close", button.getText().toString());
        assertEquals(0xFFCCFF9B, ((ColorDrawable) activity.findViewById(rowId).getBackground()).getColor());
        // The second press is Close, which dismisses the dialog instead of starting the action
        // again.
        button.performClick();
        assertFalse(dialog.isShowing());
    }
}
