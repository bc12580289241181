// Stand-in name for a bag of library helpers (obfuscated b.x.t): a Volley request queue and two argument checks.
package b.x;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import c.a.b.o;

public class t {
    /**
     * A new, started request queue set up as Volley.newRequestQueue(context) does on current
     * Android (disk cache "volley" in the cache dir, HttpURLConnection); it delivers on the main
     * thread. Built here because newRequestQueue's code also names the Apache HTTP client and
     * AndroidHttpClient, which the framework jar the tests run on lacks.
     */
    public static o h0(Context context) {
        o queue = new o(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }

    public static void d(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void k(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }
}
