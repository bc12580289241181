/*
 * Shows the category layout and puts one WeddingFragment into its container.
 */
package com.selletix.couple.traditionalps;

import android.os.Bundle;

import app.filters.WeddingFragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Category screen opened from the home screen; the suit lists live in WeddingFragment.
 */
public class Category_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // After a recreation the fragment manager brings back the fragment itself, so adding only
        // on first creation avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.category_container, new WeddingFragment())
                    .commit();
        }
    }
}
