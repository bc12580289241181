// Stand-in for Remote Config's ConfigGetParameterHandler (obfuscated c.c.d.c0.u.q): reads a value
// from the active values (telling its listeners) or the defaults. The Remote Config stand-in's
// server is the template file stubs/remote-config.json.
package c.c.d.c0.u;

import com.google.android.gms.common.util.BiConsumer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class q {
    public final Set<BiConsumer<String, o>> a = new HashSet<>();
    private final Executor executor;
    private final n activated;
    private final n defaults;

    public q(Executor executor, n activated, n defaults) {
        this.executor = executor;
        this.activated = activated;
        this.defaults = defaults;
    }

    public String getString(String key) {
        o active = activated.get();
        if (active != null && active.a.containsKey(key)) {
            synchronized (a) {
                for (BiConsumer<String, o> listener : a) {
                    executor.execute(() -> listener.accept(key, active));
                }
            }
            return active.a.get(key);
        }
        o defaultValues = defaults.get();
        if (defaultValues != null && defaultValues.a.containsKey(key)) {
            return defaultValues.a.get(key);
        }
        return "";
    }
}
