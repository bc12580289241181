// Stand-in for Remote Config's ConfigMetadataClient (obfuscated c.c.d.c0.u.r): takes the settings
// and keeps none of them, as nothing reads them back. The Remote Config stand-in's server is the
// template file stubs/remote-config.json.
package c.c.d.c0.u;

import android.content.SharedPreferences;

import c.c.d.c0.s;

public class r {
    public r(SharedPreferences prefs) {
    }

    public void setConfigSettings(s settings) {
    }
}
