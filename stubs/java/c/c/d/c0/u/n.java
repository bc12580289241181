// Stand-in for Remote Config's ConfigCacheClient (obfuscated c.c.d.c0.u.n), kept in memory only:
// the fetched, active or default values of the Remote Config stand-in, whose server is the template
// file stubs/remote-config.json.
package c.c.d.c0.u;

public class n {
    /**
     * Memory only, while the SDK also writes it to a file.
     */
    private volatile o container;

    public o get() {
        return container;
    }

    public void put(o values) {
        container = values;
    }
}
