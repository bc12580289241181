/*
 * Second screen of the chain: it shows a small native ad and a next button that leads to Effect3.
 * Once screen2_completed is set in MyPrefs, onCreate forwards straight to Effect3 and finishes.
 */
package com.selletix.couple.traditionalps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.couple.ads.NativeAdHelper;
import androidx.appcompat.app.AppCompatActivity;

public class Effect2 extends AppCompatActivity {

    public TextView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_effect2);

        // Check if already completed
        if (getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .getBoolean("screen2_completed", false)) {
            Intent intent = new Intent(this, Effect3.class);
            startActivity(intent);
            finish();
            return;
        }



        FrameLayout adContainer = findViewById(R.id.mFlsmallnative);
        NativeAdHelper.loadSmallAd(this, adContainer);

        nextButton = findViewById(R.id.next2);
        nextButton.setOnClickListener(v -> {
            // Storing the flag before starting Effect3 makes later launches skip this screen;
            // finish keeps it out of the back stack.
            markScreen2Completed(this);
            Intent intent = new Intent(this, Effect3.class);
            startActivity(intent);
            finish();
        });
    }

    public static void markScreen2Completed(Effect2 effect) {
        effect.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("screen2_completed", true)
                .apply();
    }
}
