// Stand-in for the photo-filters library's saturation subfilter (obfuscated c.e.a.e.c.d_2): scales
// each channel's distance from the pixel's luminance (0.213 r + 0.715 g + 0.072 b, as
// ColorMatrix.setSaturation) by the level; 1 keeps the colour, 0 and below (the presets' -1 and
// -100) give mono, r == g == b.
package c.e.a.e.c;

import c.e.a.e.b_2;

public class d_2 implements b_2 {
    public final float a;

    public d_2(float saturation) {
        a = saturation;
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        float s = Math.max(a, 0);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            double grey = 0.213 * r + 0.715 * g + 0.072 * b;
            pixels[i] = b_2.rgb(p, b_2.clamp(grey + (r - grey) * s),
                    b_2.clamp(grey + (g - grey) * s), b_2.clamp(grey + (b - grey) * s));
        }
    }
}
