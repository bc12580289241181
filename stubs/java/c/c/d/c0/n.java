// Stand-in for FirebaseRemoteConfig (obfuscated c.c.d.c0.n). Its server is the template file
// stubs/remote-config.json: fetch reads it, activate makes its values the active ones.
package c.c.d.c0;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import c.c.d.c0.u.l;
import c.c.d.c0.u.o;
import c.c.d.c0.u.q;
import c.c.d.c0.u.r;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class n {
    public final Executor b; // runs on the calling thread
    private final c.c.d.c0.u.n fetched;
    private final c.c.d.c0.u.n activated;
    private final c.c.d.c0.u.n defaults;
    private final l fetchHandler;
    private final q getHandler;
    private final r metadata;

    public n(Executor executor, c.c.d.c0.u.n fetched, c.c.d.c0.u.n activated, c.c.d.c0.u.n defaults,
            l fetchHandler, q getHandler, r metadata) {
        b = executor;
        this.fetched = fetched;
        this.activated = activated;
        this.defaults = defaults;
        this.fetchHandler = fetchHandler;
        this.getHandler = getHandler;
        this.metadata = metadata;
    }

    /** fetch: reads the template on the calling thread; the task is complete when returned. */
    public Task<Void> b() {
        return fetchHandler.fetch();
    }

    /** activate, as a success step after fetch: the fetched values become active; true if any. */
    public Task<Boolean> f(Void fetchResult) {
        // The SDK gives false when the fetched values are already active and then clears the
        // fetched cache; this stub keeps them and gives true after any successful fetch, even a
        // repeated activate.
        o values = fetched.get();
        if (values != null) {
            activated.put(values);
        }
        return Tasks.forResult(values != null);
    }

    /** getString: the active value, else the default, else "". */
    public String c(String key) {
        return getHandler.getString(key);
    }

    /** The step setConfigSettingsAsync runs: hands the settings to the metadata client. */
    public Void g(s settings) {
        metadata.setConfigSettings(settings);
        return null;
    }

    /** setDefaults */
    public void k(Map<String, Object> defaultValues) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultValues.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        defaults.put(new o(values));
    }
}
