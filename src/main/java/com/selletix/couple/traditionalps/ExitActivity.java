/*
 * Shows the exit layout and nothing more; Back and every other behaviour come from
 * AppCompatActivity's defaults.
 */
package com.selletix.couple.traditionalps;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen the home screen leaves to; Back closes the app from here.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }
}
