// Stand-in for the play-services two-argument consumer (obfuscated c.c.b.b.f.q.b_2) that the Remote
// Config stand-in (server: the template file stubs/remote-config.json) calls its get listeners with.
package c.c.b.b.f.q;

public interface b_2<T, U> {
    void a(T t, U u);
}
