/*
 * Last screen of the chain: it shows a small native ad, and its next button sets screen3_completed
 * in MyPrefs and leads to StartActivity. Once the flag is set, onCreate forwards to StartActivity
 * at once.
 */
package com.selletix.couple.traditionalps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.couple.ads.NativeAdHelper;
import androidx.appcompat.app.AppCompatActivity;

public class Effect3 extends AppCompatActivity {

    public TextView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_effect3);

        // Check if already completed
        if (getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .getBoolean("screen3_completed", false)) {
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            finish();
            return;
        }



        FrameLayout adContainer = findViewById(R.id.mFlsmallnative);
        NativeAdHelper.loadSmallAd(this, adContainer);

        nextButton = findViewById(R.id.next3);
        nextButton.setOnClickListener(v -> {
            // Storing the flag before starting StartActivity makes later launches skip this
            // screen; finish keeps it out of the back stack.
            markScreen3Completed(this);
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            finish();
        });
    }

    public static void markScreen3Completed(Effect3 effect) {
        effect.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("screen3_completed", true)
                .apply();
    }
}
