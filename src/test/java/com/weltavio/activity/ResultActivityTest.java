/*
 * Checks that ResultActivity shows the static GameActivity.Score and the best stored for the stage
 * named by "position", and that its home button finishes it.
 */
package com.weltavio.activity;

import static com.weltavio.activity.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.weltavio.R;
import com.weltavio.databases.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheScoreAndTheStagesBest_andHomeGoesBack() {
        // All three values are set before setupActivity because the screen must find them when it
        // is created; stage 3's best is kept under "thirdposition".
        GameActivity.Score = 6;
        SharePref.SaveInt(context, "position", 3);
        SharePref.SaveInt(context, "thirdposition", 8);
        ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
        assertEquals("6", text(result, R.id.tv_score));
        assertEquals("8", text(result, R.id.tv_best));
        result.findViewById(R.id.cl_home).performClick();
        assertTrue(result.isFinishing());
    }
}
