// Stand-in name for Volley's DefaultRetryPolicy (obfuscated c.a.b.f): the real class, under this name.
package c.a.b;

import com.android.volley.DefaultRetryPolicy;

public class f extends DefaultRetryPolicy {
    public f(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
