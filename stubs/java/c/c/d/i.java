// Stand-in for FirebaseApp (obfuscated c.c.d.i), the default app only, for the Remote Config
// stand-in whose server is the template file stubs/remote-config.json. Like the real SDK at process
// start it takes the framework's current application; no app code calls an init.
package c.c.d;

import android.app.ActivityThread;
import android.content.Context;

import c.c.d.c0.t;

import java.util.HashMap;
import java.util.Map;

public class i {
    private static i instance;

    public final Context context;
    public final String b_4 = "[DEFAULT]";
    public final a_2 d;

    private i(Context context) {
        this.context = context;
        d = new a_2(this);
    }

    /** getInstance */
    public static synchronized i b() {
        // The SDK throws when the default app was never initialized; here the first call creates
        // it from the current application.
        if (instance == null) {
            instance = new i(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** checkNotDeleted: this app is never deleted. */
    public void a() {
    }

    /** The app's components (here only the Remote Config component). */
    public static class a_2 {
        private final Map<Class<?>, Object> components = new HashMap<>();

        a_2(i app) {
            components.put(t.class, new t(app));
        }

        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
