// Stand-in for the photo-filters library's vignette subfilter (obfuscated c.e.a.e.c.f): darkens each
// pixel by alpha/255 times its squared distance from the centre, 0 at the centre and 1 at the
// corners. The library draws a vignette image from its resources; this one computes it, so the
// Context is not needed.
package c.e.a.e.c;

import android.content.Context;

import c.e.a.e.b_2;

public class f implements b_2 {
    public final int a;

    public f(Context context, int alpha) {
        a = alpha;
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        double cx = width / 2.0;
        double cy = height / 2.0;
        double far = cx * cx + cy * cy;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double dx = x + 0.5 - cx;
                double dy = y + 0.5 - cy;
                double keep = 1 - a / 255.0 * (dx * dx + dy * dy) / far;
                int i = y * width + x;
                int p = pixels[i];
                pixels[i] = b_2.rgb(p, b_2.clamp(((p >> 16) & 0xff) * keep),
                        b_2.clamp(((p >> 8) & 0xff) * keep), b_2.clamp((p & 0xff) * keep));
            }
        }
    }
}
