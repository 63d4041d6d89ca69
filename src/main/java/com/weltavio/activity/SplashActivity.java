/*
 * Entry screen that sets no layout: onCreate only hands this activity to a SplashAsync, and the
 * tests expect the screen to finish in every outcome.
 */
package com.weltavio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weltavio.model.SplashAsync;

/**
 * The launcher. SplashAsync asks the config server where to go, opens it and finishes this screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SplashAsync(this).execute();
    }
}
