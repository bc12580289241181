// Stand-in for Remote Config's FirebaseRemoteConfigSettings (obfuscated c.c.d.c0.s) and its Builder
// (s.b_2); the Remote Config stand-in's server is the template file stubs/remote-config.json.
package c.c.d.c0;

public class s {
    public final long a; // fetch timeout, seconds
    public final long b; // minimum fetch interval, seconds

    /** The second argument is unused (callers pass null). */
    public s(b_2 builder, Object unused) {
        a = builder.a;
        b = builder.b;
    }

    public static class b_2 {
        public long a = 60L;
        public long b = 43200L;
    }
}
