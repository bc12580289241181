// Stand-in name for Volley's Request (obfuscated c.a.b.n): the real Request, with the retry policy as field w
// and the form params as j().
package c.a.b;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import java.util.Map;

public abstract class n<T> extends Request<T> {
    /** Retry policy; when null the request keeps Volley's default. */
    public f w;

    public n(int method, String url, p.a_2 errorListener) {
        super(method, url, error -> errorListener.a(new t(error)));
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return w != null ? w : super.getRetryPolicy();
    }

    /** The POST form params; none by default. */
    public Map<String, String> j() throws a_2 {
        return null;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return j();
    }
}
