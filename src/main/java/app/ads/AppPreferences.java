/*
 * Opens the app's package-named private SharedPreferences file, the same one the AdConfigManager
 * getters read, together with a single editor that callers reuse for each put and commit.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
