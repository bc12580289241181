/*
 * Shows the first of three chained screens (Effect1, then Effect2, then Effect3, then
 * StartActivity), each with a small native ad and a next button. Pressing next stores
 * screen1_completed in the MyPrefs preferences before moving on, and once that flag is set,
 * onCreate forwards to Effect2 without showing this screen.
 */
package com.selletix.couple.traditionalps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.couple.ads.NativeAdHelper;
import androidx.appcompat.app.AppCompatActivity;

public class Effect1 extends AppCompatActivity {

    public TextView nextButton;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_effect1);

        // Check if Screen 1 is already completed
        if (getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .getBoolean("screen1_completed", false)) {
            // The layout is already inflated on this skip path; finish drops this screen so Back
            // does not return to it.
            Intent intent = new Intent(this, Effect2.class);
            startActivity(intent);
            finish();
            return;
        }



        // Otherwise show Screen 1
        FrameLayout adContainer = findViewById(R.id.mFlsmallnative);
        NativeAdHelper.loadSmallAd(this, adContainer);

        nextButton = findViewById(R.id.next1);
        nextButton.setOnClickListener(v -> {
            // The flag is written before leaving, so later launches skip this screen.
            markScreen1Completed(this);
            Intent intent = new Intent(this, Effect2.class);
            startActivity(intent);
            finish();
        });
    }

    public static void markScreen1Completed(Effect1 effect) {
        effect.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("screen1_completed", true)
                .apply();
    }
}
