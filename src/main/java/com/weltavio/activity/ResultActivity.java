/*
 * Shows the score of the stage just played and that stage's stored best, then returns on Home. The
 * score comes from GameActivity's static Score, and the best comes from the key matching the saved
 * "position". GameActivity saves a higher score before starting this screen, so the best shown
 * already includes this run.
 */
package com.weltavio.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavio.R;
import com.weltavio.databases.SharePref;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity mActivity;
    private Context mContext;

    private TextView TvScore, TvBest;
    private ConstraintLayout ClHome;
    /**
     * Score is a local copy of GameActivity.Score. GetPosition is the stage saved by the menu,
     * which GameActivity does not change.
     */
    private int Score, GetPosition;
    private int GetFirstScore, GetSecondScore, GetThirdScore, GetFourthScore, GetFifthScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        mActivity = this;
        initView();
        initListener();
        initAction();
    }

    private void initView() {
        TvBest = findViewById(R.id.tv_best);
        TvScore = findViewById(R.id.tv_score);
        ClHome = findViewById(R.id.cl_home);
    }

    private void initListener() {
        ClHome.setOnClickListener(this);
    }

    private void initAction() {

        // Read from the static field rather than an Intent extra, so it holds whatever
        // GameActivity last wrote.
        Score = GameActivity.Score;
        TvScore.setText(String.valueOf(Score));

        GetPosition = SharePref.GetInt(mContext, "position");

        // Each case reads the same key GameActivity wrote for that stage. A position outside 1 to
        // 5 leaves TvBest with its layout text.
        switch (GetPosition) {

            case 1:
                GetFirstScore = (SharePref.GetInt(mContext, "firstposition"));
                if (GetFirstScore == 0) {
                    TvBest.setText("0");
                } else {
                    TvBest.setText(String.valueOf(GetFirstScore));
                }
                break;

            case 2:
                GetSecondScore = (SharePref.GetInt(mContext, "secondtposition"));
                if (GetSecondScore == 0) {
                    TvBest.setText("0");
                } else {
                    TvBest.setText(String.valueOf(GetSecondScore));
                }
                break;

            case 3:
                GetThirdScore = (SharePref.GetInt(mContext, "thirdposition"));
                if (GetThirdScore == 0) {
                    TvBest.setText("0");
                } else {
                    TvBest.setText(String.valueOf(GetThirdScore));
                }
                break;

            case 4:
                GetFourthScore = (SharePref.GetInt(mContext, "fourthposition"));
                if (GetFourthScore == 0) {
                    TvBest.setText("0");
                } else {
                    TvBest.setText(String.valueOf(GetFourthScore));
                }
                break;

            case 5:
                GetFifthScore = (SharePref.GetInt(mContext, "fifthposition"));
                if (GetFifthScore == 0) {
                    TvBest.setText("0");
                } else {
                    TvBest.setText(String.valueOf(GetFifthScore));
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.cl_home:
                // Back finishes this screen. GameActivity has already finished itself, so in the
                // shown flow the menu below reappears and its onResume refreshes the scores.
                onBackPressed();
                break;

        }
    }
}
