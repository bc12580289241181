/*
 * Language picker shown until the user presses Done once, after which it forwards straight to
 * Effect1. Two stores are used: the "MyPrefs" file holds the done flag, while LanguageHelper.prefs
 * holds the chosen position. Tapping any of the ten cards resets all radio icons, marks the tapped
 * one and stores its position at once; onCreate reads that position back to mark the saved choice.
 * Done only sets the flag and moves on.
 */
package com.selletix.couple.traditionalps;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.couple.ui.LanguageHelper;
import app.couple.ads.NativeAdHelper;

import com.google.android.material.appbar.MaterialToolbar;

public class LanguageActivity extends AppCompatActivity implements View.OnClickListener {

    public CardView cardEnglish;
    public CardView cardHindi;
    public CardView cardSpanish;
    public CardView cardPortuguese;
    public CardView cardIndonesian;
    public CardView cardKorean;
    public CardView cardBengali;
    public CardView cardJapanese;
    public CardView cardGerman;
    public CardView cardRussian;
    public ImageView doneButton;
    /**
     * Only seven languages have a text view here; Japanese, German and Russian cards have radios
     * but no text fields.
     */
    public TextView textEnglish, textHindi, textSpanish, textPortuguese, textKorean, textBengali, textIndonesian;
    public ImageView radioEnglish, radioHindi, radioSpanish, radioPortuguese, radioKorean, radioBengali, radioIndonesian,
            radioJapanese, radioGerman, radioRussian;
    public LanguageHelper languageHelper;

    /**
     * Sets the flag that onCreate checks on later launches; apply writes it asynchronously.
     */
    public static void markLanguageSelectionDone(LanguageActivity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
        editor.putBoolean("language_selection_done", true);
        editor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);


        // Check if language selection is already done
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        boolean languageSelectionDone = prefs.getBoolean("language_selection_done", false);

        // Returning here skips all view lookups and the ad, so nothing below runs on later
        // launches.
        if (languageSelectionDone) {
            startActivity(new Intent(LanguageActivity.this, Effect1.class));
            finish();
            return;
        }

        // A native ad is placed in the container on the picker screen.
        FrameLayout adContainer = findViewById(R.id.mFlBgNative);
        NativeAdHelper.showAd(this, adContainer);

        // The navigation icon behaves like the back button.
        Toolbar mToolBar = (MaterialToolbar) findViewById(R.id.mToolBar);
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                onBackPressed();
            }
        });

        cardEnglish = findViewById(R.id.mCard_English);
        cardHindi = findViewById(R.id.mCard_Hindi);
        cardSpanish = findViewById(R.id.mCard_Spanish);
        cardPortuguese = findViewById(R.id.mCard_Portuguese);
        cardIndonesian = findViewById(R.id.mCard_Indonesian);
        cardKorean = findViewById(R.id.mCard_Korean);
        cardBengali = findViewById(R.id.mCard_Bengali);
        cardJapanese = findViewById(R.id.mCard_Japanese);
        cardGerman = findViewById(R.id.mCard_German);
        cardRussian = findViewById(R.id.mCard_Russian);
        doneButton = findViewById(R.id.mIv_Done);


        textEnglish = findViewById(R.id.mTxt_English);
        textHindi = findViewById(R.id.mTxt_Hindi);
        textSpanish = findViewById(R.id.mTxt_Spanish);
        textPortuguese = findViewById(R.id.mTxt_Portuguese);
        textIndonesian = findViewById(R.id.mTxt_Indonesian);
        textKorean = findViewById(R.id.mTxt_Korean);
        textBengali = findViewById(R.id.mTxt_Bengali);

        radioEnglish = findViewById(R.id.radio_english);
        radioSpanish = findViewById(R.id.radio_spanish);
        radioIndonesian = findViewById(R.id.radio_indonesian);
        radioHindi = findViewById(R.id.radio_hindi);
        radioPortuguese = findViewById(R.id.radio_portuguese);
        radioKorean = findViewById(R.id.radio_korean);
        radioBengali = findViewById(R.id.radio_bengali);
        radioJapanese = findViewById(R.id.radio_japanese);
        radioGerman = findViewById(R.id.radio_german);
        radioRussian = findViewById(R.id.radio_russian);

        cardEnglish.setOnClickListener(this);
        cardHindi.setOnClickListener(this);
        cardSpanish.setOnClickListener(this);
        cardPortuguese.setOnClickListener(this);
        cardIndonesian.setOnClickListener(this);
        cardKorean.setOnClickListener(this);
        cardBengali.setOnClickListener(this);
        cardJapanese.setOnClickListener(this);
        cardGerman.setOnClickListener(this);
        cardRussian.setOnClickListener(this);




        languageHelper = new LanguageHelper(this);
        // Positions map 0 English, 1 Spanish, 2 Indonesian, 3 Hindi, 4 Portuguese, 5 Korean, 6
        // Bengali, 7 Japanese, 8 German, 9 Russian; any other value marks English. Only the
        // selected radio changes here; the rest keep their layout images.
        int position = LanguageHelper.prefs.getInt("languagePosition", 0);
        switch (position) {
            case 0:
                radioEnglish.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
            case 3:
                radioHindi.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
            case 1:
                radioSpanish.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
            case 4:
                radioPortuguese.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
            case 2:
                radioIndonesian.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
            case 5:
                radioKorean.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
            case 6:
                radioBengali.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
            case 7:
                radioJapanese.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
            case 8:
                radioGerman.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
            case 9:
                radioRussian.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
            default:
                radioEnglish.setImageResource(R.drawable.ic_lang_radio_selected);
                break;
        }

        // The marked language is stored by onClick; Done writes the done flag.
        doneButton.setOnClickListener(view -> {
            // Set language selection done flag
            markLanguageSelectionDone(LanguageActivity.this);

            startActivity(new Intent(this, Effect1.class));
            finish();
        });

    }

    @Override
    public void onClick(View view) {
        // All ten are cleared first, so exactly one radio is marked after each tap.
        radioEnglish.setImageResource(R.drawable.ic_uncheck);
        radioSpanish.setImageResource(R.drawable.ic_uncheck);
        radioIndonesian.setImageResource(R.drawable.ic_uncheck);
        radioHindi.setImageResource(R.drawable.ic_uncheck);
        radioPortuguese.setImageResource(R.drawable.ic_uncheck);
        radioKorean.setImageResource(R.drawable.ic_uncheck);
        radioBengali.setImageResource(R.drawable.ic_uncheck);
        radioJapanese.setImageResource(R.drawable.ic_uncheck);
        radioGerman.setImageResource(R.drawable.ic_uncheck);
        radioRussian.setImageResource(R.drawable.ic_uncheck);

        int id = view.getId();
        // Stored under the positions onCreate reads (0 English), so the choice is marked again there.
        int position = 0;
        if (id == R.id.mCard_Bengali) {
            radioBengali.setImageResource(R.drawable.ic_lang_radio_selected);
            position = 6;
        } else if (id == R.id.mCard_English) {
            radioEnglish.setImageResource(R.drawable.ic_lang_radio_selected);
        } else if (id == R.id.mCard_German) {
            radioGerman.setImageResource(R.drawable.ic_lang_radio_selected);
            position = 8;
        } else if (id == R.id.mCard_Hindi) {
            radioHindi.setImageResource(R.drawable.ic_lang_radio_selected);
            position = 3;
        } else if (id == R.id.mCard_Indonesian) {
            radioIndonesian.setImageResource(R.drawable.ic_lang_radio_selected);
            position = 2;
        } else if (id == R.id.mCard_Japanese) {
            radioJapanese.setImageResource(R.drawable.ic_lang_radio_selected);
            position = 7;
        } else if (id == R.id.mCard_Korean) {
            radioKorean.setImageResource(R.drawable.ic_lang_radio_selected);
            position = 5;
        } else if (id == R.id.mCard_Portuguese) {
            radioPortuguese.setImageResource(R.drawable.ic_lang_radio_selected);
            position = 4;
        } else if (id == R.id.mCard_Russian) {
            radioRussian.setImageResource(R.drawable.ic_lang_radio_selected);
            position = 9;
        } else if (id == R.id.mCard_Spanish) {
            radioSpanish.setImageResource(R.drawable.ic_lang_radio_selected);
            position = 1;
        } else {
            // Unknown ids mark English and store 0, same as the English card.
            radioEnglish.setImageResource(R.drawable.ic_lang_radio_selected);
        }
        // Stored on tap, before Done: tapping German stores 8, and onCreate's case 8 marks German
        // on the next visit.
        LanguageHelper.prefs.edit().putInt("languagePosition", position).apply();
    }


}
