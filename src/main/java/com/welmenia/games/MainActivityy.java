/*
 * Third step, built like MainActivity: a next button held disabled for one second, an online check
 * before moving on, and lifecycle calls passed to IronSource. Next opens MainActivityyy and
 * finishes. Back opens a new MainActivity and finishes, because the earlier screen is no longer on
 * the stack.
 */
package com.welmenia.games;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ironsource.mediationsdk.IronSource;

public class MainActivityy extends AppCompatActivity implements View.OnClickListener {

    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityy);

        nextButton = findViewById(R.id.fhhkhk);
        nextButton.setOnClickListener(this);

        nextButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        // Clicks are blocked until the handler below re-enables the button and recolors it after
        // 1000 ms.
        nextButton.setEnabled(false);
        nextButton.setClickable(false);

        new Handler().postDelayed(() -> {
            nextButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color2));
            nextButton.setEnabled(true);
            nextButton.setClickable(true);
        }, 1000);
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back starts MainActivity again instead of popping, matching how that screen
                // finished itself when it opened this one.
                Intent intent = new Intent(MainActivityy.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Reached only from onClick; with no connection a long toast appears and the screen does not
     * change.
     */
    private void verifyAndNavigate(String state) {
        if (isOnline()) {
            navigate(state);
        } else {
            Toast.makeText(MainActivityy.this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    private void navigate(String state) {
        switch (state) {
            case "a":
                // This is the forward target for key "a"; finishing keeps this screen off the
                // stack beneath it.
                Intent intent = new Intent(MainActivityy.this, MainActivityyy.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The id check limits the handler to the next button registered in onCreate.
        if (view.getId() == R.id.fhhkhk) {
            verifyAndNavigate("a");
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
        // A null result from getActiveNetworkInfo, as when no default network exists, makes this
        // return false.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
