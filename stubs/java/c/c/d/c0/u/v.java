// Stand-in for Remote Config's Personalization (obfuscated c.c.d.c0.u.v), the get listener that
// logs personalized values to analytics. The Remote Config stand-in's server is the template file
// stubs/remote-config.json, which has no personalization, and no analytics is present.
package c.c.d.c0.u;

import c.c.d.n.a.a_2;
import c.c.d.x.b_2;

public class v {
    public v(b_2<a_2> analytics) {
    }

    /** Nothing to log: the template carries no personalization. */
    public void a(String key, o container) {
    }
}
