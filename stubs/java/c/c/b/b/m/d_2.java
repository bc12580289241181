// Stand-in for the Tasks API's OnCompleteListener (obfuscated c.c.b.b.m.d_2), used with the Remote
// Config stand-in, whose server is the template file stubs/remote-config.json.
package c.c.b.b.m;

public interface d_2<TResult> {
    void a(i<TResult> task);
}
