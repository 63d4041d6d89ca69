/*
 * Robolectric tests for the stage menu. The menu shows each stage's best from SharePref and
 * reloads them on resume. It saves the tapped stage under "position" before opening GameActivity,
 * and it finishes on back.
 */
package com.weltavio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.weltavio.R;
import com.weltavio.databases.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The other activity tests share this helper through a static import. The id must name a
     * TextView or the cast throws ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBestsAndOpensTheTappedStage() {
        SharePref.SaveInt(context, "secondtposition", 7);
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // Nothing was stored for the first stage, so its score is expected to read 0.
        assertEquals("0", text(menu, R.id.tv_firstscore));
        assertEquals("7", text(menu, R.id.tv_secondscore));
        menu.findViewById(R.id.cl_fourthstage).performClick();
        assertEquals(4, SharePref.GetInt(context, "position"));
        assertEquals(GameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewBestShowsOnResume() {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        // The new best is saved after the first resume, so only a refresh in onResume can bring it
        // on screen; pause() then resume() triggers that.
        SharePref.SaveInt(context, "fifthposition", 9);
        menu.pause().resume();
        assertEquals("9", text(menu.get(), R.id.tv_fivescore));
    }

    @Test
    public void backLeavesTheApp() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
