// Stand-in for Firebase's component Provider (obfuscated c.c.d.x.b_2), as the Remote Config
// stand-in uses it; that stand-in's server is the template file stubs/remote-config.json.
package c.c.d.x;

public interface b_2<T> {
    T get();
}
