package app.couple.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguageHelper {
  public static SharedPreferences prefs;

  public LanguageHelper(Context context) {
    // The field is static, so each construction replaces the shared handle. MODE_PRIVATE keeps the file
    // private to the app.
    prefs = context.getSharedPreferences("CoupleSuitPrefrence", Context.MODE_PRIVATE);
  }
}
