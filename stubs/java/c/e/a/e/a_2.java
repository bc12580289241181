// Stand-in for the photo-filters library's filter (obfuscated c.e.a.e.a_2): a named list of
// subfilters applied in order.
package c.e.a.e;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public List<b_2> a = new ArrayList<>();
    public String b;

    public a_2() {
    }

    public a_2(String name) {
        b = name;
    }

    // Works in place on a mutable bitmap and returns it; an immutable one is filtered on a mutable
    // ARGB_8888 copy, which is returned.
    public Bitmap a(Bitmap bitmap) {
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (b_2 subfilter : a) {
            subfilter.a(pixels, w, h);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
