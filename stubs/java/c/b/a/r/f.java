// Stand-in name for Glide's RequestOptions (obfuscated c.b.a.r.f): the real class, under this name.
package c.b.a.r;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class f extends RequestOptions {
    /** diskCacheStrategyOf(strategy) */
    public static f q(DiskCacheStrategy strategy) {
        f options = new f();
        options.diskCacheStrategy(strategy);
        return options;
    }
}
