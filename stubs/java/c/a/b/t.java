// Stand-in name for Volley's VolleyError (obfuscated c.a.b.t): wraps the error Volley delivers.
package c.a.b;

import com.android.volley.VolleyError;

public class t extends VolleyError {
    public t(VolleyError cause) {
        super(cause.getMessage(), cause);
    }
}
