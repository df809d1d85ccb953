/*
 * Checks the activation screen, MainActivityyyy. Once steps 1 to 3 have gone through their
 * activate dialogs, its download button hands the bundled asset imd.mcaddon to an outside app as a
 * readable content URI. FileProvider serves that URI from the cache folder. The tests compare the
 * shared file byte for byte with the asset and repeat the press. They also press too early, check
 * the toast when no app can take the intent, and check that the file is rebuilt after the cache
 * copy is deleted. A Before hook empties FileProvider's static cache so that each test's own
 * folders are used.
 */
package com.welmenia.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityyyyTest {

    /** Each test has its own cache folder; FileProvider keeps the first one it saw in a static map. */
    @Before
    public void forgetEarlierTestsFolders() throws Exception {
        // The field is private, so it is reached by reflection; getDeclaredField throws
        // NoSuchFieldException if FileProvider has no such field, which fails every test here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens the screen and activates steps 1 to 3, which the download needs. */
    private static MainActivityyyy activateFirstThreeSteps() {
        MainActivityyyy activation = Robolectric.setupActivity(MainActivityyyy.class);
        // Lets the tasks posted for the first second run before the rows are pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int step : new int[] {R.id.aghdfhkh, R.id.bdfjhd, R.id.chjsaghgh}) {
            StepDialogs.complete(activation, step, "Activate the Mod", "Activate", "Activate the Mod", "Activating...",
                    "Activation Completed!");
        }
        return activation;
    }

    private static byte[] read(InputStream in) throws Exception {
        // Try-with-resources on an existing variable closes the stream even when reading fails.
        try (in) {
            return in.readAllBytes();
        }
    }

    private static void pressDownload(MainActivityyyy activation) {
        activation.findViewById(R.id.bfgjk).performClick();
        // Runs whatever the click posted to the main looper, so its toast or started intent is in
        // place before the checks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void downloadHandsTheAddonOnThroughTheFileProvider() throws Exception {
        MainActivityyyy activation = activateFirstThreeSteps();
        byte[] addon = read(activation.getAssets().open("imd.mcaddon"));
        // Pressing twice checks that a second download, with the file already present, gives the
        // same URI and the same bytes.
        for (int download = 0; download < 2; download++) {
            pressDownload(activation);
            Intent view = shadowOf(activation).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/mcaddon", view.getType());
            // Masks out the other flags, so only the read grant is required.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = view.getData();
            // The URI points at the file checked next, cacheDir/imd/imd.mcaddon, under the package
            // name plus ".provider" as authority.
            assertEquals("content://com.welmenia.games.provider/imd/imd.mcaddon", uri.toString());
            assertArrayEquals(addon, read(new FileInputStream(new File(activation.getCacheDir(), "imd/imd.mcaddon"))));
        }

        activation.findViewById(R.id.bdfhj).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                shadowOf(activation).getNextStartedActivity().getDataString());
        activation.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivityyy.class.getName(), shadowOf(activation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadWantsTheStepsAndAnAppAndSurvivesAClearedCache() throws Exception {
        // Pressed before any step is activated, download only shows a toast and starts nothing.
        MainActivityyyy early = Robolectric.setupActivity(MainActivityyyy.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pressDownload(early);
        assertEquals("Complete all steps", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(early).getNextStartedActivity());

        MainActivityyyy activation = activateFirstThreeSteps();
        // From here on, startActivity throws when no installed activity matches the intent, and
        // the screen reports this with the toast checked below.
        shadowOf(activation.getApplication()).checkActivities(true);
        pressDownload(activation);
        assertEquals("It is required to have Minecraft installed on the device", ShadowToast.getTextOfLatestToast());

        // Android clears the cache on its own; the copy in the files folder stays
        File shared = new File(activation.getCacheDir(), "imd/imd.mcaddon");
        // The file goes first because File.delete removes a folder only when it is empty.
        shared.delete();
        shared.getParentFile().delete();
        pressDownload(activation);
        // No app takes the intent on this press either, yet the press still recreates the folder
        // and the file with the asset's bytes.
        assertArrayEquals(read(activation.getAssets().open("imd.mcaddon")), read(new FileInputStream(shared)));
    }
}
