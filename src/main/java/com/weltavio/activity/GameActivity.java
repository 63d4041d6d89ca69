/*
 * Runs one quiz stage. The stage number saved in SharePref under "position" picks the rows
 * DatabaseAccess returns, each row becomes a QuesModel, and the question at index Counter is shown
 * with its four options. Tapping an option sets one of four flags, colours the choice right or
 * wrong and locks all options. Next then requires a flag, advances Counter and resets colours and
 * flags. After index 9 the run's correct count is saved as the stage best when higher and copied
 * into the static Score, then ResultActivity starts and this activity finishes.
 */
package com.weltavio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.weltavio.R;
import com.weltavio.databases.DatabaseAccess;
import com.weltavio.databases.SharePref;
import com.weltavio.model.QuesModel;

import java.util.ArrayList;

public class GameActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity mActivity;
    private Context mContext;

    private ImageView IvNext, IvBack;
    private TextView TvScore, TvStagenum, TvQuestion, TvOptionone, TvOptiontwo, TvOptionthree, TvOptionfour, TvQuenum;
    private ConstraintLayout llOptionone, llOptiontwo, llOptionthree, llOptionfour;
    /**
     * Text of the current question's four options and its answer, refreshed by SetFirstData.
     * CheckAnswer compares them with String.equals, so the answer counts only if it matches an
     * option's text exactly.
     */
    private String FirstOption, SecondOption, ThirdOption, FourthOption, Answer;

    private DatabaseAccess access;
    private ArrayList<QuesModel> QuesList;
    private Cursor cursor;
    /**
     * Counter is the zero-based index into QuesList of the question on screen. Right counts
     * correct taps in this run and becomes the score. The Get...Data fields only hold the stored
     * best, read at the end of a stage.
     */
    private int GetPosition, Counter = 0, Right = 0, GetFirstData, GetSecondData, GetThirdData, GetFourData, GetFifthData;
    /**
     * Records which option was tapped for the current question. Options lock after a tap, so at
     * most one flag is set between resets, and NextQuestion uses the flags to tell whether an
     * answer was given.
     */
    private boolean First = false, Second = false, Third = false, Fourth = false;
    /**
     * Static so ResultActivity can read the final count after this activity has finished. It is
     * written just before ResultActivity starts.
     */
    public static int Score = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        QuesList = new ArrayList<>();
        mActivity = this;
        mContext = this;
        access = new DatabaseAccess(mContext);
        // The database opens here and initAction closes it once the rows are copied, so initAction
        // must run after this and before SetFirstData reads index 0.
        access.open();
        initView();
        initListener();
        initAction();
        SetFirstData();
    }

    private void initView() {
        Window window = mActivity.getWindow();
        // Drawing system bar backgrounds and clearing translucent status let setStatusBarColor
        // take effect. That call exists only from API 21, hence the guard.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.statusbar));
        }
        // The stage number chosen on the menu, 1 to 5 in the shown code. It selects both the
        // question rows and the best-score key.
        GetPosition = SharePref.GetInt(mContext, "position");

        IvNext = findViewById(R.id.iv_next);
        TvScore = findViewById(R.id.tv_score);
        TvStagenum = findViewById(R.id.tv_stagenum);
        llOptionone = findViewById(R.id.ll_optionone);
        llOptiontwo = findViewById(R.id.ll_optiontwo);
        llOptionthree = findViewById(R.id.ll_optionthree);
        llOptionfour = findViewById(R.id.ll_optionfour);
        IvBack = findViewById(R.id.iv_back);

        TvQuestion = findViewById(R.id.tv_question);
        TvOptionone = findViewById(R.id.tv_optionone);
        TvOptiontwo = findViewById(R.id.tv_optiontwo);
        TvOptionthree = findViewById(R.id.tv_optionthree);
        TvOptionfour = findViewById(R.id.tv_optionfour);
        TvQuenum = findViewById(R.id.tv_quenum);


    }

    private void initListener() {
        llOptionone.setOnClickListener(this);
        llOptiontwo.setOnClickListener(this);
        llOptionthree.setOnClickListener(this);
        llOptionfour.setOnClickListener(this);
        IvNext.setOnClickListener(this);
        IvBack.setOnClickListener(this);
    }

    private void initAction() {

        // Column 0 is skipped, and columns 1 to 6 are read in order as question, four options and
        // answer, so the query's column order must match. An empty cursor leaves QuesList empty.
        cursor = access.GetAllData(GetPosition);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                QuesModel model = new QuesModel();
                model.setQuestion(cursor.getString(1));
                model.setOptionOne(cursor.getString(2));
                model.setOptionTwo(cursor.getString(3));
                model.setOptionThree(cursor.getString(4));
                model.setOptionFour(cursor.getString(5));
                model.setAnswer(cursor.getString(6));
                QuesList.add(model);
            }
        }
        // Rows are copied into QuesList first because the cursor and the database are both closed
        // here and not used again.
        cursor.close();
        access.close();

        TvStagenum.setText(String.valueOf(GetPosition));
        TvScore.setText(String.valueOf(Right));
    }

    /**
     * Shows the question at Counter and caches its option and answer text for CheckAnswer.
     * QuesList must hold an entry at that index.
     */
    private void SetFirstData() {

        TvQuestion.setText(QuesList.get(Counter).getQuestion());
        TvOptionone.setText(QuesList.get(Counter).getOptionOne());
        TvOptiontwo.setText(QuesList.get(Counter).getOptionTwo());
        TvOptionthree.setText(QuesList.get(Counter).getOptionThree());
        TvOptionfour.setText(QuesList.get(Counter).getOptionFour());
        FirstOption = QuesList.get(Counter).getOptionOne();
        SecondOption = QuesList.get(Counter).getOptionTwo();
        ThirdOption = QuesList.get(Counter).getOptionThree();
        FourthOption = QuesList.get(Counter).getOptionFour();
        Answer = QuesList.get(Counter).getAnswer();
        TvQuenum.setText(String.valueOf(Counter + 1));

    }


    @Override
    public void onClick(View view) {
        // Each option tap records the choice, grades it, then locks the options, so a second tap
        // cannot change the result or add to Right again.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_next:
                NextQuestion();
                break;

            case R.id.ll_optionone:
                First = true;
                CheckAnswer();
                Clickable(false);
                break;

            case R.id.ll_optiontwo:
                Second = true;
                CheckAnswer();
                Clickable(false);
                break;

            case R.id.ll_optionthree:
                Third = true;
                CheckAnswer();
                Clickable(false);
                break;

            case R.id.ll_optionfour:
                Fourth = true;
                CheckAnswer();
                Clickable(false);
                break;


        }
    }

    /**
     * Grades the flagged option. A match turns it green and bumps Right, which shows at once.
     * Otherwise the option is marked wrong and the first other option whose text equals Answer is
     * marked right. Example: options A, B, C, D with answer C and option two tapped give two red,
     * three green and Right unchanged. If no option equals Answer, only the red mark appears.
     */
    private void CheckAnswer() {

        if (First) {
            if (FirstOption.equals(Answer)) {
                llOptionone.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                TvScore.setText(String.valueOf(++Right));
            } else {
                llOptionone.setBackground(getResources().getDrawable(R.drawable.ic_wronganswer));
                if (SecondOption.equals(Answer)) {
                    llOptiontwo.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                } else if (ThirdOption.equals(Answer)) {
                    llOptionthree.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                } else if (FourthOption.equals(Answer)) {
                    llOptionfour.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                }
            }

        } else if (Second) {

            if (SecondOption.equals(Answer)) {
                llOptiontwo.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                TvScore.setText(String.valueOf(++Right));
            } else {
                llOptiontwo.setBackground(getResources().getDrawable(R.drawable.ic_wronganswer));
                if (FirstOption.equals(Answer)) {
                    llOptionone.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                } else if (ThirdOption.equals(Answer)) {
                    llOptionthree.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                } else if (FourthOption.equals(Answer)) {
                    llOptionfour.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                }

            }


        } else if (Third) {
            if (ThirdOption.equals(Answer)) {
                llOptionthree.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                TvScore.setText(String.valueOf(++Right));
            } else {
                llOptionthree.setBackground(getResources().getDrawable(R.drawable.ic_wronganswer));
                if (FirstOption.equals(Answer)) {
                    llOptionone.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                } else if (SecondOption.equals(Answer)) {
                    llOptiontwo.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                } else if (FourthOption.equals(Answer)) {
                    llOptionfour.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                }

            }


        } else if (Fourth) {
            if (FourthOption.equals(Answer)) {
                llOptionfour.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                TvScore.setText(String.valueOf(++Right));
            } else {
                llOptionfour.setBackground(getResources().getDrawable(R.drawable.ic_wronganswer));
                if (FirstOption.equals(Answer)) {
                    llOptionone.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                } else if (ThirdOption.equals(Answer)) {
                    llOptionthree.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                } else if (SecondOption.equals(Answer)) {
                    llOptiontwo.setBackground(getResources().getDrawable(R.drawable.ic_righanswer));
                }

            }
        }

    }

    /**
     * The flags stay set after CheckAnswer, so they double as the check that the current question
     * was answered.
     */
    private void NextQuestion() {

        if (First || Second || Third || Fourth) {


            Log.e("CheckDetasils", "NextQuestion: " + Counter);
            // Counter 9 is the last question of a stage
            if (Counter != 9) {

                // The stage covers indices 0 to 9, ten questions, so QuesList needs at least that
                // many rows.
                ++Counter;
                // Options are unlocked and their backgrounds reset to the plain drawable before
                // the next question shows. The flags are cleared after SetFirstData, which does
                // not read them.
                Clickable(true);
                llOptionone.setBackground(getResources().getDrawable(R.drawable.btn));
                llOptiontwo.setBackground(getResources().getDrawable(R.drawable.btn));
                llOptionthree.setBackground(getResources().getDrawable(R.drawable.btn));
                llOptionfour.setBackground(getResources().getDrawable(R.drawable.btn));
                SetFirstData();
                First = false;
                Second = false;
                Third = false;
                Fourth = false;

            } else {
                Log.e("CheckDetails", "NextQuestion: " + GetPosition);

                // Each stage keeps its best under its own key, and MainActivity and ResultActivity
                // read those keys with the same spellings. Example: a stored best of 6 with Right
                // 8 saves 8, while Right 5 keeps 6. A position outside 1 to 5 matches no branch,
                // so the last Next does nothing.
                if (GetPosition == 1) {

                    GetFirstData = SharePref.GetInt(mContext, "firstposition");

                    if (Right > GetFirstData) {
                        SharePref.SaveInt(mContext, "firstposition", Right);
                    }

                    GetResultActivity();


                } else if (GetPosition == 2) {

                    GetSecondData = SharePref.GetInt(mContext, "secondtposition");
                    if (Right > GetSecondData) {
                        SharePref.SaveInt(mContext, "secondtposition", Right);
                    }

                    GetResultActivity();


                } else if (GetPosition == 3) {

                    GetThirdData = SharePref.GetInt(mContext, "thirdposition");
                    if (Right > GetThirdData) {
                        SharePref.SaveInt(mContext, "thirdposition", Right);
                    }

                    GetResultActivity();


                } else if (GetPosition == 4) {

                    GetFourData = SharePref.GetInt(mContext, "fourthposition");
                    if (Right > GetFourData) {
                        SharePref.SaveInt(mContext, "fourthposition", Right);
                    }

                    GetResultActivity();

                } else if (GetPosition == 5) {

                    GetFifthData = SharePref.GetInt(mContext, "fifthposition");
                    if (Right > GetFifthData) {
                        SharePref.SaveInt(mContext, "fifthposition", Right);
                    }

                    GetResultActivity();
                }


            }
        } else {
            Toast.makeText(mActivity, "Select any one option", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns tap handling for the four options on or off together. Next and Back are unaffected.
     */
    private void Clickable(boolean b) {

        llOptionone.setClickable(b);
        llOptiontwo.setClickable(b);
        llOptionthree.setClickable(b);
        llOptionfour.setClickable(b);

    }

    /**
     * Score is set before startActivity so ResultActivity sees this run's count. finish removes
     * this screen, so going back from the result does not return to it.
     */
    private void GetResultActivity() {
        Intent resultActivity = new Intent(mContext, ResultActivity.class);
        Score = Right;
        startActivity(resultActivity);
        finish();
    }
}
