// Stand-in name for Glide's RequestManager (obfuscated c.b.a.j): hands on to the real one.
package c.b.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public class j {
    public final RequestManager manager;

    public j(RequestManager manager) {
        this.manager = manager;
    }

    /** load(String) */
    public i<Drawable> n(String url) {
        return new i<>(manager.load(url));
    }

    /** load(Integer), a resource id */
    public i<Drawable> m(Integer resourceId) {
        return new i<>(manager.load(resourceId));
    }

    /** asBitmap() */
    public i<Bitmap> k() {
        return new i<>(manager.asBitmap());
    }
}
