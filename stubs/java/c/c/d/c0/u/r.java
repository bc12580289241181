// Stand-in for Remote Config's ConfigMetadataClient (obfuscated c.c.d.c0.u.r): keeps the settings
// in the settings SharedPreferences. The Remote Config stand-in's server is the template file
// stubs/remote-config.json.
package c.c.d.c0.u;

import android.content.SharedPreferences;

import c.c.d.c0.s;

public class r {
    private final SharedPreferences prefs;

    public r(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setConfigSettings(s settings) {
        prefs.edit()
                .putLong("fetch_timeout_in_seconds", settings.a)
                .putLong("minimum_fetch_interval_in_seconds", settings.b)
                .commit();
    }
}
