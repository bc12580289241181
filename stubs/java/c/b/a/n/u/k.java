// Stand-in name for Glide's DiskCacheStrategy constants (obfuscated c.b.a.n.u.k).
package c.b.a.n.u;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class k {
    /** No disk cache: the thumbnails are in-memory bitmaps. */
    public static final DiskCacheStrategy a = DiskCacheStrategy.NONE;
}
