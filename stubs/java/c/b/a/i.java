// Stand-in name for Glide's RequestBuilder (obfuscated c.b.a.i): hands on to the real one.
package c.b.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

import c.b.a.r.f;

public class i<T> {
    public final RequestBuilder<T> builder;

    public i(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** load(Bitmap) */
    public i<T> x(Bitmap bitmap) {
        return new i<>(builder.load(bitmap));
    }

    /** placeholder(int) */
    public i<T> h(int resourceId) {
        return new i<>(builder.placeholder(resourceId));
    }

    /** apply(options) */
    public i<T> a(f options) {
        return new i<>(builder.apply(options));
    }

    /** into(ImageView) */
    public ViewTarget<ImageView, T> w(ImageView view) {
        return builder.into(view);
    }
}
