// Stand-in for Remote Config's ConfigContainer (obfuscated c.c.d.c0.u.o): one set of values, as
// read from the template file stubs/remote-config.json (the stand-in's server) or set as defaults.
package c.c.d.c0.u;

import java.util.Map;

public class o {
    public final Map<String, String> a;

    public o(Map<String, String> values) {
        a = values;
    }
}
