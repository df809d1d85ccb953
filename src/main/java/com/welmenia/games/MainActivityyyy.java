/*
 * Runs a screen of five step views, each unlocked by an IronSource interstitial and a timed
 * activation dialog, plus a download button and a developer-page button. Taps go onClick to
 * showAdThenStep to handleStep. A first key "a" to "e" opens a dialog whose Activate button maps
 * it to "f" to "j" and sends that key back through showAdThenStep, so handleStep runs twice per
 * step. The second pass relies on dialogButton, dialogTitle and activationDialog having been set
 * by the first, and it sets the step flag that the download branch reads. When steps one to three
 * are done, the download copies an .mcaddon asset into the files directory, then into a cache
 * folder, and hands it to another app through a FileProvider URI.
 */
package com.welmenia.games;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

/**
 * Registers itself as the one click listener for all seven views and branches on the view id in
 * onClick.
 */
public class MainActivityyyy extends AppCompatActivity implements View.OnClickListener {
    /**
     * Five step rows; their background turns to a fixed completion colour once their step's second
     * pass finishes.
     */
    private TextView stepOneView;
    private TextView stepTwoView;
    private TextView stepThreeView;
    private TextView stepFourView;
    private TextView stepFiveView;
    private Button developerButton;
    private Button downloadButton;
    /**
     * Assigned on every "a" to "e" pass, so they always refer to the most recently opened dialog;
     * a "f" to "j" pass must come after at least one such pass.
     */
    private Button dialogButton;
    private TextView dialogTitle;
    private Dialog activationDialog;
    /**
     * Boxed flags start false and are only ever set to true, by the delayed callback of the "f" to
     * "j" pass; they are not saved, so recreating the activity resets them.
     */
    private Boolean step1Done = false;
    private Boolean step2Done = false;
    private Boolean step3Done = false;
    private Boolean step4Done = false;
    private Boolean step5Done = false;

    /**
     * True only when an active network exists and reports connected; no active network gives false
     * rather than a null dereference.
     */
    private boolean isOnline() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityyyy);
        stepOneView = findViewById(R.id.aghdfhkh);
        stepTwoView = findViewById(R.id.bdfjhd);
        stepThreeView = findViewById(R.id.chjsaghgh);
        stepFourView = findViewById(R.id.djaghjjj);
        stepFiveView = findViewById(R.id.easfdgfhjj);
        downloadButton = findViewById(R.id.bfgjk);
        developerButton = findViewById(R.id.bdfhj);

        stepOneView.setOnClickListener(this);
        stepTwoView.setOnClickListener(this);
        stepThreeView.setOnClickListener(this);
        stepFourView.setOnClickListener(this);
        stepFiveView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        developerButton.setOnClickListener(this);

        // All seven views start with color1 and disabled, so no step, download or developer link
        // can be started during the first second.
        stepOneView.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        stepOneView.setEnabled(false);
        stepOneView.setClickable(false);
        stepTwoView.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        stepTwoView.setEnabled(false);
        stepTwoView.setClickable(false);
        stepThreeView.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        stepThreeView.setEnabled(false);
        stepThreeView.setClickable(false);
        stepFourView.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        stepFourView.setEnabled(false);
        stepFourView.setClickable(false);
        stepFiveView.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        stepFiveView.setEnabled(false);
        stepFiveView.setClickable(false);
        downloadButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        downloadButton.setEnabled(false);
        downloadButton.setClickable(false);
        developerButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        developerButton.setEnabled(false);
        developerButton.setClickable(false);
        // After 1000 ms the step and developer views turn white and the download button takes
        // color2; the Handler uses the looper of the UI thread that created it, so these view
        // calls run on that thread.
        new Handler().postDelayed(() -> {
            if (stepOneView != null) {
                stepOneView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                stepOneView.setEnabled(true);
                stepOneView.setClickable(true);
                stepTwoView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                stepTwoView.setEnabled(true);
                stepTwoView.setClickable(true);
                stepThreeView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                stepThreeView.setEnabled(true);
                stepThreeView.setClickable(true);
                stepFourView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                stepFourView.setEnabled(true);
                stepFourView.setClickable(true);
                stepFiveView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                stepFiveView.setEnabled(true);
                stepFiveView.setClickable(true);
                developerButton.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                developerButton.setEnabled(true);
                developerButton.setClickable(true);
                downloadButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color2));
                downloadButton.setEnabled(true);
                downloadButton.setClickable(true);
            }
        }, 1000);
        // Back always opens MainActivityyy and finishes this screen, instead of returning to
        // whichever activity started it.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(MainActivityyyy.this, MainActivityyy.class));
                finish();
            }
        });
    }

    /**
     * Deletes only the direct children of dir, since File.delete fails on a non-empty
     * subdirectory. A missing dir is created instead. Either way it also deletes imd.mcaddon from
     * the files directory. That copy is later written with MODE_APPEND, so leaving it would grow
     * the file on every download.
     */
    private void clearDirectory(File dir) {
        // dir.list() returns null if dir exists but is not a directory, and requireNonNull then
        // throws NullPointerException.
        if (dir.exists()) {
            if (Objects.requireNonNull(dir.list()).length > 0) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
        } else {
            dir.mkdirs();
        }
        File f = new File(getFilesDir(), "imd.mcaddon");
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Copies all of copyin to copyto with one transferTo from position 0 over the source's size;
     * FileOutputStream truncates an existing copyto first.
     */
    public void copyFile(File copyin, File copyto) throws IOException {
        FileInputStream inStream = new FileInputStream(copyin);
        FileOutputStream outStream = new FileOutputStream(copyto);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    /**
     * Offline shows a toast and stops. With a ready ad, the step runs when the ad closes.
     * Otherwise the step runs at once, so a missing ad never blocks progress. Example: tapping
     * step one calls this with "a".
     */
    private void showAdThenStep(final String stepKey) {
        if (isOnline()) {
            if (IronSource.isInterstitialReady()) {
                // Only onAdClosed acts, and a failed show passes on to it. If the ad opens but is
                // never closed, the step does not run.
                IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                    @Override
                    public void onAdReady(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {

                    }

                    @Override
                    public void onAdOpened(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdShowSucceeded(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                        onAdClosed(adInfo);
                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdClosed(AdInfo adInfo) {
                        // The listener is cleared first so this closure and its captured stepKey
                        // cannot fire again for a later ad; the next ad is requested before the
                        // step runs.
                        IronSource.setLevelPlayInterstitialListener(null);
                        IronSource.loadInterstitial();
                        handleStep(stepKey);
                    }
                });
                IronSource.showInterstitial();
            } else {
                // Clearing here also drops a listener left by an ad that opened but never closed,
                // so that older step cannot run later.
                IronSource.setLevelPlayInterstitialListener(null);
                IronSource.loadInterstitial();
                handleStep(stepKey);
            }
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keys: "w" restarts this activity, "a" to "e" open a new activation dialog, "f" to "j" finish
     * the current dialog, and any other key returns doing nothing. The online check is repeated
     * because time can pass while an ad is shown.
     */
    private void handleStep(final String stepKey) {
        if (isOnline()) {
            switch (stepKey) {
                default:
                    return;
                case "w":
                    // A fresh instance replaces this one, which also resets every step flag to
                    // false.
                    startActivity(new Intent(this, MainActivityyyy.class));
                    finish();
                    return;
                case "a":
                case "b":
                case "c":
                case "d":
                case "e":
                    // dialog
                    activationDialog = new Dialog(this);
                    activationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activationDialog.setCancelable(true);
                    activationDialog.setContentView(R.layout.alert_main);
                    dialogButton = activationDialog.findViewById(R.id.bhk);
                    dialogTitle = activationDialog.findViewById(R.id.tvhgkl);
                    dialogTitle.setText("Activate the Mod");
                    dialogButton.setText("Activate");
                    // Traced for step one: tap gives ad, then handleStep("a") opens this dialog;
                    // Activate gives another ad, then showAdThenStep("f") gives a third ad, then
                    // handleStep("f"). Up to three ads per step.
                    dialogButton.setOnClickListener(v ->
                    {
                        if (IronSource.isInterstitialReady()) {
                            IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                                @Override
                                public void onAdReady(AdInfo adInfo) {

                                }

                                @Override
                                public void onAdLoadFailed(IronSourceError ironSourceError) {

                                }

                                @Override
                                public void onAdOpened(AdInfo adInfo) {

                                }

                                @Override
                                public void onAdShowSucceeded(AdInfo adInfo) {

                                }

                                @Override
                                public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                                    onAdClosed(adInfo);
                                }

                                @Override
                                public void onAdClicked(AdInfo adInfo) {

                                }

                                @Override
                                public void onAdClosed(AdInfo adInfo) {
                                    IronSource.setLevelPlayInterstitialListener(null);
                                    IronSource.loadInterstitial();
                                    // stepKey is the "a" to "e" value captured when this dialog
                                    // was built, so each dialog maps to its own second key.
                                    switch (stepKey) {
                                        case "a":
                                            showAdThenStep("f");
                                            break;
                                        case "b":
                                            showAdThenStep("g");
                                            break;
                                        case "c":
                                            showAdThenStep("h");
                                            break;
                                        case "d":
                                            showAdThenStep("i");
                                            break;
                                        case "e":
                                            showAdThenStep("j");
                                            break;
                                    }
                                }
                            });
                            IronSource.showInterstitial();
                        } else {
                            IronSource.setLevelPlayInterstitialListener(null);
                            IronSource.loadInterstitial();
                            switch (stepKey) {
                                case "a":
                                    showAdThenStep("f");
                                    break;
                                case "b":
                                    showAdThenStep("g");
                                    break;
                                case "c":
                                    showAdThenStep("h");
                                    break;
                                case "d":
                                    showAdThenStep("i");
                                    break;
                                case "e":
                                    showAdThenStep("j");
                                    break;
                            }
                        }
                    });
                    // Activate is locked for 2000 ms after the dialog opens. The lambda reads the
                    // dialogButton field when it fires, so if another dialog opens within that
                    // time, the newer button is the one enabled.
                    dialogButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
                    dialogButton.setEnabled(false);
                    dialogButton.setClickable(false);
                    new Handler().postDelayed(() -> {
                        dialogButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color2));
                        dialogButton.setEnabled(true);
                        dialogButton.setClickable(true);
                    }, 2000);
                    activationDialog.show();
                    return;
                case "f":
                case "g":
                case "h":
                case "i":
                case "j":
                    // Reuses the dialog from the latest "a" to "e" pass; the button stays disabled
                    // during the 2200 ms so it cannot start a second activation midway.
                    dialogButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
                    dialogButton.setEnabled(false);
                    dialogButton.setClickable(false);
                    dialogTitle.setText("Activate the Mod");
                    dialogButton.setText("Activating...");
                    // The step is marked done only after 2200 ms. If the dialog is dismissed
                    // first, the flag and background still change when the delay ends, and this
                    // dialog, not one opened since, shows the completed state.
                    Button button = dialogButton;
                    TextView title = dialogTitle;
                    Dialog dialog = activationDialog;
                    new Handler().postDelayed( () ->{
                        // Example: key "h" sets step3Done and recolours stepThreeView; if
                        // step1Done and step2Done are already true, the download button then
                        // proceeds.
                        switch (stepKey) {
                            case "f":
                                step1Done = true;
                                stepOneView.setBackgroundColor(Color.parseColor("#CCFF9B"));
                                break;
                            case "g":
                                step2Done = true;
                                stepTwoView.setBackgroundColor(Color.parseColor("#CCFF9B"));
                                break;
                            case "h":
                                step3Done = true;
                                stepThreeView.setBackgroundColor(Color.parseColor("#CCFF9B"));
                                break;
                            case "i":
                                step4Done = true;
                                stepFourView.setBackgroundColor(Color.parseColor("#CCFF9B"));
                                break;
                            case "j":
                                step5Done = true;
                                stepFiveView.setBackgroundColor(Color.parseColor("#CCFF9B"));
                                break;
                        }
                        button.setBackgroundColor(ContextCompat.getColor(this, R.color.color2));
                        button.setEnabled(true);
                        button.setClickable(true);
                        title.setText("Activation Completed!");
                        button.setText("Close");
                        // The Close listener replaces Activate, so a further tap dismisses the
                        // dialog instead of starting another pass.
                        button.setOnClickListener(v -> dialog.dismiss());
                    }, 2200);
                    return;
            }
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.aghdfhkh) {
            showAdThenStep("a");
        } else if (v.getId() == R.id.bdfjhd) {
            showAdThenStep("b");
        } else if (v.getId() == R.id.chjsaghgh) {
            showAdThenStep("c");
        } else if (v.getId() == R.id.djaghjjj) {
            showAdThenStep("d");
        } else if (v.getId() == R.id.easfdgfhjj) {
            showAdThenStep("e");
        } else if (v.getId() == R.id.bfgjk) {
            if (isOnline()) {
                // Only steps one to three are required; step4Done and step5Done are not read here.
                if (step1Done&&step2Done&&step3Done) {
                    // Each download empties the cache folder "imd", or creates it, and deletes the
                    // files-directory copy, so the asset is copied afresh every time.
                    File dir = new File(getCacheDir(), "imd");
                    clearDirectory(dir);
                    // Posted to the main queue, so the copy and the intent run after this click
                    // handler returns, still on the UI thread.
                    new Handler().post(() -> {
                        File addonFile = new File(dir, "imd.mcaddon");
                        // clearDirectory has just removed the cache entries, so this branch
                        // normally runs.
                        if (!addonFile.exists()) {
                            File fileOriginal = new File(getFilesDir(), "imd.mcaddon");
                            try {
                                InputStream readin = getAssets().open(fileOriginal.getName());
                                // MODE_APPEND appends to an existing file; the earlier delete
                                // keeps it to one copy. Errors are swallowed here, so a missing
                                // asset leaves no file, and copyFile then throws
                                // FileNotFoundException before creating the cache file.
                                OutputStream outStream = this.openFileOutput(fileOriginal.getName(), MODE_APPEND);
                                copyStream(readin, outStream);
                                readin.close();
                                outStream.flush();
                                outStream.close();
                            }catch(Exception e){}
                            addonFile = new File(dir, fileOriginal.getName());
                            try {
                                copyFile(fileOriginal, addonFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // If either copy failed, the cache file is absent and the tap ends with no
                        // message.
                        if (addonFile.exists()) {
                            // The authority is the package name plus ".provider" and must match
                            // the provider declared for this app. FLAG_GRANT_READ_URI_PERMISSION
                            // lets the receiving app read the cache file through the content URI.
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", addonFile), "application/mcaddon").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(viewIntent);
                            } catch (Exception e) {
                                // startActivity throws ActivityNotFoundException when no installed
                                // app handles the application/mcaddon type; that case shows this
                                // toast.
                                Toast.makeText(this, "It is required to have Minecraft installed on the device", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }else{
                    Toast.makeText(this, "Complete all steps", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.bdfhj) {
            // Opens a fixed web page with ACTION_VIEW; unlike the other actions, this one does not
            // check isOnline.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(browserIntent);
        }
    }

    /**
     * Reads up to 1024 bytes at a time and writes only the len bytes read, until read returns -1.
     * Example: a 2500-byte asset is written as 1024, 1024 and 452 bytes. The caller closes both
     * streams.
     */
    private void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int len = is.read(buffer);
            if (len != -1) {
                os.write(buffer, 0, len);
            } else {
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The IronSource SDK gets the activity's resume and pause, each after the superclass call.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
