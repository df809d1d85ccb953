/*
 * Shows a spinner for two seconds, then a dialog that cannot be dismissed and asks for a birth
 * year, and uses the answer to set the IronSource child-directed flag before starting the SDK. The
 * delayed handler, the dialog's Start button and a second two-second delay run in that order. The
 * last step calls performClick on the start button, so onClick opens MainActivit and finishes this
 * screen. IronSource also gets onResume and onPause from this activity's lifecycle.
 */
package com.welmenia.games;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.ironsource.mediationsdk.IronSource;

import java.util.Calendar;

public class MainActivi extends AppCompatActivity implements View.OnClickListener {

    /**
     * These views are looked up once in onCreate and read later from the posted callbacks, which
     * run on the main thread.
     */
    private ProgressBar progressBar;
    private Button startButton;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activi_main);

        startButton = findViewById(R.id.gdhfgj);
        progressBar = findViewById(R.id.ashfgj);
        rootView = findViewById(R.id.fhjklllll);

        startButton.setOnClickListener(this);

        // A Handler built without arguments binds to the current thread's looper, the main one in
        // onCreate, so the dialog is built on the UI thread after 2000 ms.
        new Handler().postDelayed(() -> {
            // A screen finished or rotated away in the first 2 s has no window left for the dialog.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            progressBar.setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.shhajdd);
            // Back presses cannot close the dialog, so Start, its only button, is the way forward.
            builder.setCancelable(false);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.lsllsakage, null);

            builder.setTitle(HtmlCompat.fromHtml("<font color='#D7D7D7'>Select</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            builder.setMessage(HtmlCompat.fromHtml("<font color='#D7D7D7'>Born Date</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            builder.setView(dialogView);

            NumberPicker yearPicker = dialogView.findViewById(R.id.slahafffd);
            // The range is the current year and the 100 years before it: if the current year is Y,
            // the picker offers Y-100 through Y, 101 values.
            yearPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
            yearPicker.setMinValue(Calendar.getInstance().get(Calendar.YEAR) - 100);
            yearPicker.setValue(2000);
            // Scrolling past either end wraps to the other end of that range.
            yearPicker.setWrapSelectorWheel(true);

            builder.setPositiveButton(HtmlCompat.fromHtml("<font color='#FFFFFF'>Start</font>", HtmlCompat.FROM_HTML_MODE_LEGACY), (dialog, which) -> {
                // The spinner shows again during a second 2000 ms delay before the SDK work.
                progressBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    int selectedYear = yearPicker.getValue();
                    // Younger users are flagged as child-directed for ad mediation
                    if (selectedYear > Calendar.getInstance().get(Calendar.YEAR) - 19) {
                        IronSource.setMetaData("is_child_directed", "true");
                    } else {
                        IronSource.setMetaData("is_child_directed", "false");
                    }
                    // On this path the metadata is set just before init, and the app key comes
                    // from a string resource.
                    IronSource.init(this, getResources().getString(R.string.app_desc3n));
                    // performClick goes through onClick, whose id check matches this button, so
                    // the screen advances only after init has been called.
                    startButton.performClick();
                }, 2000);
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }, 2000);

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back ends the whole process with exit code 0 instead of only finishing this
                // screen.
                System.exit(0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The same branch handles both user taps and the performClick call; finish keeps this
        // screen off the back stack.
        if (v.getId() == R.id.gdhfgj) {
            Intent intent = new Intent(MainActivi.this, MainActivit.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls go to IronSource; each activity in this flow repeats this onResume and
        // onPause pair.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
