// Stand-in name for Volley's RequestQueue (obfuscated c.a.b.o): the real queue, with add as a().
package c.a.b;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

public class o extends RequestQueue {
    public o(Cache cache, Network network) {
        super(cache, network);
    }

    public void a(n<?> request) {
        add(request);
    }
}
