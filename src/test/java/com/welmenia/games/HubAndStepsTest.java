/*
 * Drives the hub screen MainActivit and the step screens MainActivity and MainActivityy under
 * Robolectric. Their buttons stay off for the first second, then lead on to the next screen or to
 * an outside web page, and Back either finishes the hub or reopens the screen before a step. Each
 * check builds a fresh activity and advances the main looper's clock by hand, so the timed unlocks
 * run only when the test asks. Started intents are read from the shadow's queue, one per call.
 */
package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HubAndStepsTest {

    /**
     * Works only while the background is a plain ColorDrawable; any other drawable makes the cast
     * throw ClassCastException and fails the test.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Pops the oldest started intent from the activity's shadow queue, so each call uses up one
     * start; if nothing was started the intent is null and this throws NullPointerException.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hubUnlocksAfterOneSecondThenPlayAndLinksLeadOn() {
        MainActivit hub = Robolectric.setupActivity(MainActivit.class);
        View play = hub.findViewById(R.id.kdkjsshf);
        View developer = hub.findViewById(R.id.bdfhj);
        assertFalse(play.isEnabled() || developer.isEnabled());
        assertEquals(ContextCompat.getColor(hub, R.color.color1), color(play));
        // Runs every task posted for up to one second ahead, which turns both buttons on and
        // changes the play button's colour.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(play.isEnabled() && developer.isEnabled());
        assertEquals(ContextCompat.getColor(hub, R.color.color2), color(play));
        assertEquals(ContextCompat.getColor(hub, R.color.color3), color(developer));

        developer.performClick();
        // Intents come out in start order, so the developer page is read before the policy link is
        // clicked.
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", page.getDataString());
        hub.findViewById(R.id.agwdv).performClick();
        assertEquals("https://sites.google.com/view/samplepolicy", shadowOf(hub).getNextStartedActivity().getDataString());
        play.performClick();
        assertEquals(MainActivity.class.getName(), next(hub));
        assertTrue(hub.isFinishing());

        // A new instance is built because the first one is already finishing.
        MainActivit closed = Robolectric.setupActivity(MainActivit.class);
        closed.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(closed.isFinishing());
    }

    /** The screen's button, on after 1 s, opens the next screen; Back re-opens the one before. */
    private static void stepLeadsOnAndBack(Class<? extends AppCompatActivity> screen, int buttonId, Class<?> nextScreen,
                                           Class<?> screenBefore) {
        AppCompatActivity step = Robolectric.setupActivity(screen);
        View button = step.findViewById(buttonId);
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(nextScreen.getName(), next(step));
        // A second instance is built because the first has already started its next screen, so
        // Back is checked on a screen that has not moved on.
        step = Robolectric.setupActivity(screen);
        step.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(screenBefore.getName(), next(step));
    }

    @Test
    public void stepButtonsLeadOnAfterOneSecondAndBackReopensTheScreenBefore() {
        // Each call gives a screen, its button, where the button leads and where Back leads.
        // Together they trace the chain MainActivit, MainActivity, MainActivityy, MainActivityyy.
        stepLeadsOnAndBack(MainActivity.class, R.id.aaffssddf, MainActivityy.class, MainActivit.class);
        stepLeadsOnAndBack(MainActivityy.class, R.id.fhhkhk, MainActivityyy.class, MainActivity.class);
    }
}
