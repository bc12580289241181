// Stand-in for Remote Config's RemoteConfigComponent (obfuscated c.c.d.c0.t). Its server is the
// template file stubs/remote-config.json (see c.c.d.c0.u.l). All its work runs on the calling
// thread (executor c_4); only Task complete listeners go through the main looper.
package c.c.d.c0;

import android.content.Context;

import c.c.d.c0.u.l;
import c.c.d.c0.u.q;
import c.c.d.c0.u.r;
import c.c.d.i;

import java.util.concurrent.Executor;

public class t {
    public final Context b;
    public final Executor c_4;
    public final i d;
    public final Object e; // installations: none in this stand-in
    public final Object f; // A/B testing: none in this stand-in
    public final c.c.d.x.b_2<c.c.d.n.a.a_2> g_2;
    public final String h; // app id, part of the settings file name

    public t(i app) {
        d = app;
        b = app.context;
        c_4 = Runnable::run;
        e = null;
        f = null;
        g_2 = () -> null; // no analytics connector is present
        h = app.context.getPackageName();
    }

    /** The cache named by namespace and file ("fetch", "activate", "defaults"), kept in memory. */
    public c.c.d.c0.u.n c(String namespace, String file) {
        // Both arguments are ignored and each call makes a new, empty cache, while the SDK reuses
        // one file-backed cache per namespace and file.
        return new c.c.d.c0.u.n();
    }

    /** The fetch handler, which reads the template into fetched. */
    public l e(String namespace, c.c.d.c0.u.n fetched, r metadata) {
        // Namespace and metadata are ignored in this stub.
        return new l(fetched);
    }

    public n b(i app, String namespace, Object installations, Object abTesting, Executor executor,
            c.c.d.c0.u.n fetched, c.c.d.c0.u.n activated, c.c.d.c0.u.n defaults, l fetchHandler,
            q getHandler, r metadata) {
        return new n(executor, fetched, activated, defaults, fetchHandler, getHandler, metadata);
    }
}
