package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HubAndStepsTest {

    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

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
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(play.isEnabled() && developer.isEnabled());
        assertEquals(ContextCompat.getColor(hub, R.color.color2), color(play));
        assertEquals(ContextCompat.getColor(hub, R.color.color3), color(developer));

        developer.performClick();
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", page.getDataString());
        hub.findViewById(R.id.agwdv).performClick();
        assertEquals("https://sites.google.com/view/samplepolicy", shadowOf(hub).getNextStartedActivity().getDataString());
        play.performClick();
        assertEquals(MainActivity.class.getName(), next(hub));
        assertTrue(hub.isFinishing());

        MainActivit closed = Robolectric.setupActivity(MainActivit.class);
        closed.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void stepButtonsLeadOnAfterOneSecondAndBackReopensTheScreenBefore() {
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        View secondNext = second.findViewById(R.id.aaffssddf);
        assertFalse(secondNext.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        secondNext.performClick();
        assertEquals(MainActivityy.class.getName(), next(second));
        second = Robolectric.setupActivity(MainActivity.class);
        second.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivit.class.getName(), next(second));

        MainActivityy third = Robolectric.setupActivity(MainActivityy.class);
        View thirdNext = third.findViewById(R.id.fhhkhk);
        assertFalse(thirdNext.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        thirdNext.performClick();
        assertEquals(MainActivityyy.class.getName(), next(third));
        third = Robolectric.setupActivity(MainActivityy.class);
        third.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(), next(third));
    }
}
