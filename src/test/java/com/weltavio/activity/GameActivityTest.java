/*
 * Robolectric tests that drive GameActivity question by question, checking the numbering, the
 * option backgrounds, the score, the stored best and the hand-off to ResultActivity. A stage is
 * chosen by saving it under "position" before setup. Right answers come from DatabaseAccess,
 * column 6 of the stage's rows, and are matched against the option labels on screen. The helpers
 * assume four options per question and ten questions per stage.
 */
package com.weltavio.activity;

import static com.weltavio.activity.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDebug;

import com.weltavio.R;
import com.weltavio.databases.DatabaseAccess;
import com.weltavio.databases.DatabaseOpenHelper;
import com.weltavio.databases.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Parallel arrays: OPTIONS[i] is the clickable layout and TEXTS[i] the label of the same
     * option, so one index from option() selects both.
     */
    private static final int[] OPTIONS = {R.id.ll_optionone, R.id.ll_optiontwo, R.id.ll_optionthree, R.id.ll_optionfour};
    private static final int[] TEXTS = {R.id.tv_optionone, R.id.tv_optiontwo, R.id.tv_optionthree, R.id.tv_optionfour};

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the game on a stage, as the menu does. */
    private GameActivity startStage(int stage) {
        SharePref.SaveInt(context, "position", stage);
        return Robolectric.setupActivity(GameActivity.class);
    }

    /** The stage's answers, in question order, from the shipped Question.db. */
    private List<String> answers(int stage) {
        DatabaseAccess access = new DatabaseAccess(context);
        access.open();
        List<String> answers = new ArrayList<>();
        // try-with-resources closes the cursor before access.close() releases the helper.
        try (Cursor cursor = access.GetAllData(stage)) {
            while (cursor.moveToNext()) answers.add(cursor.getString(6));
        }
        access.close();
        return answers;
    }

    /** The index of the first option shown whose text is (right) or is not (!right) the answer. */
    private static int option(GameActivity game, String answer, boolean right) {
        // The loop has no upper bound. For labels A, B, C, D and answer B, right gives 1 and
        // !right gives 0. If no label fits, i reaches 4 and TEXTS[4] throws
        // ArrayIndexOutOfBoundsException, which fails the test.
        for (int i = 0; ; i++) {
            if (text(game, TEXTS[i]).equals(answer) == right) return i;
        }
    }

    private static int background(GameActivity game, int option) {
        // Reads back the resource id the background drawable was created from, which tells btn,
        // ic_righanswer and ic_wronganswer apart.
        return shadowOf(game.findViewById(OPTIONS[option]).getBackground()).getCreatedFromResId();
    }

    /** Picks the right or a wrong option of every question, then Next. */
    private void play(GameActivity game, List<String> answers, boolean right) {
        // Assumes ten questions, so answers must hold at least ten entries or get(q) throws.
        for (int q = 0; q < 10; q++) {
            assertEquals(String.valueOf(q + 1), text(game, R.id.tv_quenum));
            int pick = option(game, answers.get(q), right);
            // Every question must start on the plain btn background, so the previous question's
            // mark has to be cleared by Next.
            assertEquals(R.drawable.btn, background(game, pick));
            game.findViewById(OPTIONS[pick]).performClick();
            assertEquals(right ? R.drawable.ic_righanswer : R.drawable.ic_wronganswer, background(game, pick));
            // Next after the tenth question is what must open the result screen that the callers
            // check.
            game.findViewById(R.id.iv_next).performClick();
        }
    }

    @Test
    public void aStagePlaysToTheResultAndStoresTheBest() {
        // A stored best of 4 is below the perfect 10, so the test can see it replaced under stage
        // 2's key.
        SharePref.SaveInt(context, "secondtposition", 4);
        GameActivity game = startStage(2);
        assertEquals("2", text(game, R.id.tv_stagenum));
        assertEquals("0", text(game, R.id.tv_score));
        play(game, answers(2), true);
        assertEquals("10", text(game, R.id.tv_score));
        assertEquals(10, SharePref.GetInt(context, "secondtposition"));
        // The static Score is what ResultActivity shows, as ResultActivityTest sets it directly.
        assertEquals(10, GameActivity.Score);
        assertEquals(ResultActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void aLowerScoreKeepsTheStoredBest() {
        SharePref.SaveInt(context, "fifthposition", 7);
        GameActivity game = startStage(5);
        // All wrong picks score 0, below the stored 7, so the best must stay at 7.
        play(game, answers(5), false);
        assertEquals(0, GameActivity.Score);
        assertEquals(7, SharePref.GetInt(context, "fifthposition"));
    }

    @Test
    public void aMissMarksTheRightOption_andLocksTheOptions() {
        GameActivity game = startStage(1);
        String answer = answers(1).get(0);
        int right = option(game, answer, true);
        // Picks the first wrong option of question one. The activity must then mark the right
        // option and make all four options unclickable.
        game.findViewById(OPTIONS[option(game, answer, false)]).performClick();
        assertEquals(R.drawable.ic_righanswer, background(game, right));
        assertEquals("0", text(game, R.id.tv_score));
        for (int id : OPTIONS) assertFalse(game.findViewById(id).isClickable());
    }

    @Test
    public void nextWithNoPickAsksForOne() {
        GameActivity game = startStage(3);
        // With no option picked, Next must only show the toast and leave question 1 on screen.
        game.findViewById(R.id.iv_next).performClick();
        assertEquals("Select any one option", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(game, R.id.tv_quenum));
    }

    @Test
    public void theBackImageLeavesTheGame() {
        GameActivity game = startStage(4);
        game.findViewById(R.id.iv_back).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aStageLeavesNoDatabaseOpen() {
        startStage(1);
        String path = context.getDatabasePath(DatabaseOpenHelper.DATABASE_NAME).getPath();
        // Each open SQLite connection's name is compared with the helper's database path, so a
        // match means the activity kept it open after setup.
        for (SQLiteDebug.DbStats db : SQLiteDebug.getDatabaseInfo().dbStats) assertFalse(db.dbName, db.dbName.startsWith(path));
    }
}
