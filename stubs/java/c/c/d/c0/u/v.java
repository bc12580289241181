// Stand-in for Remote Config's Personalization (obfuscated c.c.d.c0.u.v), the get listener that
// logs personalized values to analytics. The Remote Config stand-in's server is the template file
// stubs/remote-config.json, which has no personalization, and no analytics is present.
package c.c.d.c0.u;

import c.c.d.n.a.a_2;
import c.c.d.x.b_2;

public class v {
    private final b_2<a_2> analytics;

    public v(b_2<a_2> analytics) {
        this.analytics = analytics;
    }

    /** Nothing to log: the template carries no personalization and analytics.get() is null. */
    public void a(String key, o container) {
    }
}
