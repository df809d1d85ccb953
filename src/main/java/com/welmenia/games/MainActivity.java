/*
 * Second step of the flow: one start button, disabled for its first second, opens MainActivityy
 * when the device is online. Moves in both directions replace screens instead of stacking them.
 * Forward starts MainActivityy and finishes, and back starts a new MainActivit and finishes. The
 * online check, the toast and the string-keyed navigate match those in MainActivit.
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

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startButton = findViewById(R.id.aaffssddf);
        startButton.setOnClickListener(this);
        startButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        // The button stays disabled in color1 until the handler below switches it to color2 after
        // 1000 ms.
        startButton.setEnabled(false);
        startButton.setClickable(false);

        new Handler().postDelayed(() -> {
            startButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color2));
            startButton.setEnabled(true);
            startButton.setClickable(true);
        }, 1000);
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back is handled as a fresh start of MainActivit, because that screen finished
                // itself when it opened this one and is no longer on the stack.
                Intent intent = new Intent(MainActivity.this, MainActivit.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.aaffssddf) {
            // Taps while offline only show a toast, so the button can be tried again once a
            // network is up.
            verifyAndNavigate("a");
        }
    }

    private void verifyAndNavigate(String state) {
        if (isOnline()) {
            navigate(state);
        } else {
            Toast.makeText(MainActivity.this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    private void navigate(String state) {
        switch (state) {
            // "a" is the only key; any other value leaves the screen unchanged.
            case "a":
                Intent intent = new Intent(MainActivity.this, MainActivityy.class);
                startActivity(intent);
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
        // Null active network info, as when no default network exists, counts as offline.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
