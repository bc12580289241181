// Stand-in name for Volley's Response (obfuscated c.a.b.p): its two listener interfaces.
package c.a.b;

public class p {
    /** Error listener. */
    public interface a_2 {
        void a(t error);
    }

    /** Response listener. */
    public interface b_2 {
        void a(Object response);
    }
}
