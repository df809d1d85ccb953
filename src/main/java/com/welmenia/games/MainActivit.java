/*
 * Menu screen reached from MainActivi, with a play button, a developer-page button and a policy
 * link. Both buttons start disabled in one color, and after one second a main-thread handler
 * enables them in distinct colors. Play checks connectivity through isOnline and, only when
 * connected, opens MainActivity and finishes. The other two open web pages with ACTION_VIEW
 * intents. Back simply finishes this screen, and IronSource gets onResume and onPause.
 */
package com.welmenia.games;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ironsource.mediationsdk.IronSource;

public class MainActivit extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are found once in onCreate, and the delayed enable callback reuses them.
     */
    private Button playButton, developerButton;
    private TextView policyLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_main);

        playButton = findViewById(R.id.kdkjsshf);
        playButton.setOnClickListener(this);

        developerButton = findViewById(R.id.bdfhj);
        developerButton.setOnClickListener(this);

        policyLink = findViewById(R.id.agwdv);
        policyLink.setOnClickListener(this);

        playButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        // Both the enabled and clickable flags are cleared here and set back together in the
        // delayed callback, so clicks are blocked during the first second.
        playButton.setEnabled(false);
        playButton.setClickable(false);

        developerButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        developerButton.setEnabled(false);
        developerButton.setClickable(false);

        // After 1000 ms on the main thread both buttons become usable; the policy link is never
        // disabled, so it works from the start.
        new Handler().postDelayed(() -> {
            playButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color2));
            playButton.setEnabled(true);
            playButton.setClickable(true);

            developerButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color3));
            developerButton.setEnabled(true);
            developerButton.setClickable(true);
        }, 1000);
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Finishing leaves no screen of this flow behind, because MainActivi finished
                // itself when it opened this one.
                MainActivit.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.kdkjsshf) {
            // The string argument picks a target in navigate, and "a" is the only one handled.
            verifyAndNavigate("a");
        } else if (view.getId() == R.id.bdfhj) {
            // ACTION_VIEW with a web URI lets the system choose the app that opens it; this screen
            // stays open underneath.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(browserIntent);
        } else if (view.getId() == R.id.agwdv) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/samplepolicy"));
            startActivity(browserIntent);
        }
    }

    /**
     * With no connected network, a long toast is shown and the screen stays put, so the user can
     * tap again later.
     */
    private void verifyAndNavigate(String state) {
        if (isOnline()) {
            navigate(state);
        } else {
            Toast.makeText(MainActivit.this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    private void navigate(String state) {
        // Any string other than "a" falls through the switch and does nothing.
        switch (state) {
            case "a":
                Intent intent = new Intent(MainActivit.this, MainActivity.class);
                startActivity(intent);
                // Because this screen is finished, back from MainActivity cannot pop to it;
                // MainActivity starts a fresh copy instead.
                finish();
                break;
        }
    }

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

    // Reports whether the system has a connected network
    private boolean isOnline() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, and that counts as
        // offline here.
        return networkInfo != null && networkInfo.isConnected();
    }
}
