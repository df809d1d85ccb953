/*
 * Runs a screen of five option rows and a continue button, all kept grey and disabled for one
 * second after creation. Tapping an option may first show an IronSource interstitial, then opens a
 * dialog whose Download button can show another one before a timed "Downloading" state marks that
 * option done and tints it. The continue button opens MainActivityyyy once options A, B and C are
 * marked. Every ad path shares the SDK's single global interstitial listener: it is set just
 * before a show, and detached with a new load started after each close.
 */
package com.welmenia.games;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class MainActivityyy extends AppCompatActivity implements View.OnClickListener {

    /**
     * These three fields always point at the most recently built option dialog; the "f" to "j"
     * branch of runStep reads them, so it depends on an "a" to "e" dialog having been built first.
     */
    private Button dialogButton;
    private TextView dialogText;
    private Dialog downloadDialog;
    private Button continueButton;
    /**
     * Boxed flags, set false in the constructor and unboxed by the && in onClick, so none may ever
     * be set to null.
     */
    private Boolean optionADownloaded;
    private Boolean optionBDownloaded;
    private Boolean optionCDownloaded;
    private Boolean optionDDownloaded;
    private Boolean optionEDownloaded;
    private TextView optionA;
    private TextView optionB;
    private TextView optionC;
    private TextView optionD;
    private TextView optionE;


    public MainActivityyy() {
        optionADownloaded = false;
        optionBDownloaded = false;
        optionCDownloaded = false;
        optionDDownloaded = false;
        optionEDownloaded = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityyy);

        // The IDs fetched here are the same ones onClick compares against, so a layout ID change
        // must be made in both places.
        optionA = findViewById(R.id.aghdfhkh);
        optionB = findViewById(R.id.bdfjhd);
        optionC = findViewById(R.id.chjsaghgh);
        optionD = findViewById(R.id.djaghjjj);
        optionE = findViewById(R.id.easfdgfhjj);
        continueButton = findViewById(R.id.bfgjk);

        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);
        optionD.setOnClickListener(this);
        optionE.setOnClickListener(this);
        continueButton.setOnClickListener(this);


        // Starting state: every option and the continue button is tinted color1 and cannot be
        // tapped until the delayed block below runs.
        optionA.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        optionA.setEnabled(false);
        optionA.setClickable(false);
        optionB.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        optionB.setEnabled(false);
        optionB.setClickable(false);
        optionC.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        optionC.setEnabled(false);
        optionC.setClickable(false);
        optionD.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        optionD.setEnabled(false);
        optionD.setClickable(false);
        optionE.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        optionE.setEnabled(false);
        optionE.setClickable(false);
        continueButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        continueButton.setEnabled(false);
        continueButton.setClickable(false);


        // The Handler is created on the main thread, so this runs there about 1000 ms later. Only
        // optionA is null-checked, and the other views are assumed to be set along with it.
        new Handler().postDelayed(() -> {
            if (optionA != null) {
                optionA.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                optionA.setEnabled(true);
                optionA.setClickable(true);
                optionB.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                optionB.setEnabled(true);
                optionB.setClickable(true);
                optionC.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                optionC.setEnabled(true);
                optionC.setClickable(true);
                optionD.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                optionD.setEnabled(true);
                optionD.setClickable(true);
                optionE.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                optionE.setEnabled(true);
                optionE.setClickable(true);
                // Continue gets color2 rather than white, which sets it apart from the option rows
                // once enabled.
                continueButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color2));
                continueButton.setEnabled(true);
                continueButton.setClickable(true);

            }
        }, 1000);


        // Back is overridden: it opens MainActivityy and finishes this screen instead of returning
        // to whatever was below it.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(MainActivityyy.this, MainActivityy.class));
                finish();
            }
        });
    }




    /**
     * Forwards position unchanged to runStep, either after an interstitial closes or at once when
     * none is ready. When offline, only a toast appears and nothing runs. Example: "b" with an ad
     * loaded shows the ad, and its close calls runStep("b").
     */
    private void runAdThenStep(String position) {
        if (isConnected()) {
            if (IronSource.isInterstitialReady()) {
                // The listener is global in the SDK, so it is installed right before the show to
                // make this close callback carry this call's position.
                IronSource. setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                    @Override public void onAdClosed(AdInfo adInfo) {
                        IronSource. setLevelPlayInterstitialListener(null); // detach
                        IronSource. loadInterstitial();                     // prefetch next
                        runStep(position);
                    }

                    // onAdClosed advances the step, and a failed show passes on to it; every other
                    // callback leaves the flow where it is.
                    @Override public void onAdReady(AdInfo adInfo) {}
                    @Override public void onAdLoadFailed(IronSourceError ironSourceError) {}
                    @Override public void onAdOpened(AdInfo adInfo) {}
                    @Override public void onAdShowSucceeded(AdInfo adInfo) {}
                    @Override public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) { onAdClosed(adInfo); }
                    @Override public void onAdClicked(AdInfo adInfo) {}
                });
                IronSource. showInterstitial();
            } else {
                // Detaches any listener still attached from an earlier show, so it cannot later
                // run a step for an old position while the new load is pending.
                IronSource. setLevelPlayInterstitialListener(null);
                IronSource. loadInterstitial();    // try to fetch for later
                runStep(position);  // proceed immediately
            }
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Dispatches on a one-letter code: "w" leaves for the next screen, "a" to "e" open the option
     * dialog, and "f" to "j" run the downloading state. Any other letter does nothing.
     * Connectivity is checked again because this can run after an ad, some time after
     * runAdThenStep checked it.
     */
    private void runStep(String option) {
        if (isConnected()) {
            switch (option) {
                case "w":
                    startActivity(new Intent(MainActivityyy.this, MainActivityyyy.class ));
                    finish();
                    break;
                case "a":
                case "b":
                case "c":
                case "d":
                case "e":


                    // A new dialog is built on every call and replaces the field, so the f to j
                    // branch always works on the latest one. It is cancelable, so back or an
                    // outside tap can dismiss it.
                    downloadDialog = new Dialog(MainActivityyy.this);
                    downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    downloadDialog.setCancelable(true);
                    downloadDialog.setContentView(R.layout.alert_main);
                    dialogButton = downloadDialog.findViewById(R.id.bhk);
                    dialogText = downloadDialog.findViewById(R.id.tvhgkl);
                    dialogText.setText("Get the Mod");
                    dialogButton.setText("Download");

                    // The captured option maps to the letter five places later (a to f, b to g, c
                    // to h, d to i, e to j), which must match the f to j cases below. Example:
                    // option "c" gives runAdThenStep("h"), which may show a second ad before
                    // runStep("h") marks option C.
                    dialogButton.setOnClickListener(view -> {

                        if (IronSource.isInterstitialReady()) {
                            IronSource. setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                                @Override public void onAdClosed(AdInfo adInfo) {
                                    IronSource. setLevelPlayInterstitialListener(null); // detach
                                    IronSource. loadInterstitial();                     // prefetch next
                                    switch (option) {
                                        case "a":
                                            runAdThenStep("f");
                                            break;
                                        case "b":
                                            runAdThenStep("g");
                                            break;
                                        case "c":
                                            runAdThenStep("h");
                                            break;

                                        case "d":
                                            runAdThenStep("i");
                                            break;
                                        case "e":
                                            runAdThenStep("j");
                                            break;
                                    }
                                }

                                @Override public void onAdReady(AdInfo adInfo) {}

                                @Override
                                public void onAdLoadFailed(IronSourceError ironSourceError) {}

                                @Override
                                public void onAdOpened(AdInfo adInfo) {}

                                @Override
                                public void onAdShowSucceeded(AdInfo adInfo) {}

                                @Override
                                public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) { onAdClosed(adInfo); }
                                @Override public void onAdClicked(AdInfo adInfo) {}
                            });
                            IronSource. showInterstitial();
                        } else {
                            // Same mapping as the ad branch, taken at once when no interstitial is
                            // loaded, with a load started for next time.
                            IronSource. setLevelPlayInterstitialListener(null);
                            IronSource. loadInterstitial();    // try to fetch for later
                            switch (option) {
                                case "a":
                                    runAdThenStep("f");
                                    break;
                                case "b":
                                    runAdThenStep("g");
                                    break;
                                case "c":
                                    runAdThenStep("h");
                                    break;

                                case "d":
                                    runAdThenStep("i");
                                    break;
                                case "e":
                                    runAdThenStep("j");
                                    break;
                            }
                        }




                    });
                    // The Download button stays grey and untappable for its first 2000 ms.
                    dialogButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
                    dialogButton.setEnabled(false);
                    dialogButton.setClickable(false);


                    FrameLayout fr = downloadDialog.findViewById(R.id.hjlasfghlahdj);




                    // Re-enables Download after 2000 ms even if the dialog was dismissed in the
                    // meantime.
                    new Handler().postDelayed(() -> {
                        dialogButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color2));
                        dialogButton.setEnabled(true);
                        dialogButton.setClickable(true);

                    }, 2000);

                    downloadDialog.show();
                    break;



                case "f":
                case "g":
                case "h":
                case "i":
                case "j":

                    // Puts the latest dialog into its downloading state and disables the button,
                    // so Download cannot start a second run while the delay is pending.
                    dialogButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
                    dialogButton.setEnabled(false);
                    dialogButton.setClickable(false);
                    dialogText.setText("Downloading the Mod");
                    dialogButton.setText("Downloading...");
                    // After 2200 ms the option is marked done and tinted light green. This dialog,
                    // not one opened since, then switches to a completed state.
                    Button button = dialogButton;
                    // The locals pin this dialog's views for the lambda, since the fields are
                    // replaced if another option dialog is built within the 2200 ms.
                    TextView text = dialogText;
                    Dialog dialog = downloadDialog;
                    // Maps f to A, g to B, h to C, i to D and j to E, mirroring the a to f mapping
                    // in the Download handler.
                    new Handler().postDelayed(() -> {
                        switch (option) {
                            case "f":
                                optionADownloaded = true;
                                optionA.setBackgroundColor(Color.parseColor("#CCFF9B"));
                                break;
                            case "g":
                                optionBDownloaded = true;
                                optionB.setBackgroundColor(Color.parseColor("#CCFF9B"));
                                break;
                            case "h":
                                optionCDownloaded = true;
                                optionC.setBackgroundColor(Color.parseColor("#CCFF9B"));
                                break;

                            case "i":
                                optionDDownloaded = true;
                                optionD.setBackgroundColor(Color.parseColor("#CCFF9B"));
                                break;
                            case "j":
                                optionEDownloaded = true;
                                optionE.setBackgroundColor(Color.parseColor("#CCFF9B"));
                                break;
                        }
                            button.setBackgroundColor(ContextCompat.getColor(this, R.color.color2));
                            button.setEnabled(true);
                            button.setClickable(true);
                            text.setText("Download Completed!");
                            button.setText("Close");
                        // Replaces the Download handler on this button, so a further press only
                        // dismisses the dialog instead of starting the ad and download sequence
                        // again.
                        button.setOnClickListener(view -> {
                            dialog.dismiss();
                        });


                    }, 2200);
                    break;
            }
        } else {
            Toast.makeText(MainActivityyy.this, "No internet", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * One listener serves all six views and dispatches on the view ID.
     */
    @Override
    public void onClick(View view) {
        // Option A goes straight to runStep and its dialog, with no interstitial before it. The
        // other options go through runAdThenStep.
        if (view.getId() == R.id.aghdfhkh) {
                runStep("a");
            }

        else if (view.getId() == R.id.bdfjhd) {
            runAdThenStep("b");

        }

        else if (view.getId() == R.id.chjsaghgh) {
            runAdThenStep("c");

        }

        else if (view.getId() == R.id.djaghjjj) {
            runAdThenStep("d");

        }

        else if (view.getId() == R.id.easfdgfhjj) {
            runAdThenStep("e");
        }

        else if (view.getId() == R.id.bfgjk) {
                // Only the A, B and C flags are checked here, and the D and E flags play no part
                // in letting the user continue.
                if (optionADownloaded && optionBDownloaded && optionCDownloaded) {
                    runStep("w");
                } else {
                    Toast.makeText(MainActivityyy.this, "Complete all steps", Toast.LENGTH_LONG).show();
                }
            }

        }




    /**
     * Reports connected only when an active network exists and says it is connected; a null active
     * network counts as offline.
     */
    private boolean isConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Passes resume and pause on to the IronSource SDK, which its integration expects from each
     * activity that shows its ads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
