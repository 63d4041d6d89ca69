/*
 * Shows the five-stage menu with each stage's best score and starts a stage. A tap stores the
 * stage number, 1 to 5, under "position" in SharePref before GameActivity starts, and GameActivity
 * and ResultActivity both read that value back. The best scores come from the per-stage keys
 * GameActivity writes when a stage ends. onResume reloads them, so returning from a finished stage
 * shows any new best.
 */
package com.weltavio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavio.R;
import com.weltavio.databases.SharePref;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity mActivity;
    private Context mContext;

    /**
     * Stage tiles 1 to 5 in order; onClick maps each id to its stage number.
     */
    private ConstraintLayout ClFirststage, ClSecondstage, ClThirdstage, ClFourthstage, ClFifthstage;
    private TextView Fscore, Sscore, TvThirdscore, TvFourscore, TvFivescore;
    /**
     * Copies of the stored best for each stage, refreshed on every load.
     */
    private int FirstScore, SecondScore, ThirdScore, FourScore, FifthScore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity = this;
        mContext = this;
        initView();
        initListener();
        initAction();
    }

    private void initView() {
        Fscore = findViewById(R.id.tv_firstscore);
        Sscore = findViewById(R.id.tv_secondscore);
        TvThirdscore = findViewById(R.id.tv_thirdscore);
        TvFourscore = findViewById(R.id.tv_fourscore);
        TvFivescore = findViewById(R.id.tv_fivescore);

        ClFirststage = findViewById(R.id.cl_firststage);
        ClSecondstage = findViewById(R.id.cl_secondstage);
        ClThirdstage = findViewById(R.id.cl_thirdstage);
        ClFourthstage = findViewById(R.id.cl_fourthstage);
        ClFifthstage = findViewById(R.id.cl_fifthstage);
    }

    private void initListener() {
        ClFirststage.setOnClickListener(this);
        ClSecondstage.setOnClickListener(this);
        ClThirdstage.setOnClickListener(this);
        ClFourthstage.setOnClickListener(this);
        ClFifthstage.setOnClickListener(this);
    }

    /**
     * Fills the five score labels. The 0 branch writes the same text String.valueOf would.
     * onResume repeats this work, and because onResume follows onCreate, both run when the screen
     * first appears.
     */
    private void initAction() {
        FirstScore = SharePref.GetInt(mContext, "firstposition");
        SecondScore = SharePref.GetInt(mContext, "secondtposition");
        ThirdScore = SharePref.GetInt(mContext, "thirdposition");
        FourScore = SharePref.GetInt(mContext, "fourthposition");
        FifthScore = SharePref.GetInt(mContext, "fifthposition");

        if (FirstScore == 0) {
            Fscore.setText("0");
        } else {
            Fscore.setText(String.valueOf(FirstScore));
        }

        if (SecondScore == 0) {
            Sscore.setText("0");
        } else {
            Sscore.setText(String.valueOf(SecondScore));
        }
        if (ThirdScore == 0) {
            TvThirdscore.setText("0");
        } else {
            TvThirdscore.setText(String.valueOf(ThirdScore));
        }
        if (FourScore == 0) {
            TvFourscore.setText("0");
        } else {
            TvFourscore.setText(String.valueOf(FourScore));
        }
        if (FifthScore == 0) {
            TvFivescore.setText("0");
        } else {
            TvFivescore.setText(String.valueOf(FifthScore));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read here because this activity stays beneath GameActivity and ResultActivity. When
        // they finish and this screen returns, the labels pick up any best saved in the meantime.
        FirstScore = SharePref.GetInt(mContext, "firstposition");
        SecondScore = SharePref.GetInt(mContext, "secondtposition");
        ThirdScore = SharePref.GetInt(mContext, "thirdposition");
        FourScore = SharePref.GetInt(mContext, "fourthposition");
        FifthScore = SharePref.GetInt(mContext, "fifthposition");

        if (FirstScore == 0) {
            Fscore.setText("0");
        } else {
            Fscore.setText(String.valueOf(FirstScore));
        }

        if (SecondScore == 0) {
            Sscore.setText("0");
        } else {
            Sscore.setText(String.valueOf(SecondScore));
        }
        if (ThirdScore == 0) {
            TvThirdscore.setText("0");
        } else {
            TvThirdscore.setText(String.valueOf(ThirdScore));
        }
        if (FourScore == 0) {
            TvFourscore.setText("0");
        } else {
            TvFourscore.setText(String.valueOf(FourScore));
        }
        if (FifthScore == 0) {
            TvFivescore.setText("0");
        } else {
            TvFivescore.setText(String.valueOf(FifthScore));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_firststage:
                // The stage number must be saved before GameActivity starts, because GameActivity
                // reads it from SharePref in onCreate rather than from the Intent.
                SharePref.SaveInt(mContext, "position", 1);
                GameActivity();
                break;

            case R.id.cl_secondstage:
                SharePref.SaveInt(mContext, "position", 2);
                GameActivity();
                break;
            case R.id.cl_thirdstage:
                SharePref.SaveInt(mContext, "position", 3);
                GameActivity();
                break;
            case R.id.cl_fourthstage:
                SharePref.SaveInt(mContext, "position", 4);
                GameActivity();
                break;
            case R.id.cl_fifthstage:
                SharePref.SaveInt(mContext, "position", 5);
                GameActivity();
                break;

        }

    }

    /**
     * Launches a stage with a plain Intent; the stage comes only from the saved "position".
     */
    private void GameActivity() {
        startActivity(new Intent(mActivity, GameActivity.class));
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the activities below it with the same affinity
        // in the task, so Back from the menu does not return to an earlier screen.
        finishAffinity();
    }

}
