// Stand-in for the photo-filters library's brightness subfilter (obfuscated c.e.a.e.c.a_2): adds the
// level to each of r, g and b, clamped to 0-255.
package c.e.a.e.c;

import c.e.a.e.b_2;

public class a_2 implements b_2 {
    public final int a;

    public a_2(int brightness) {
        a = brightness;
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = b_2.rgb(p, b_2.clamp(((p >> 16) & 0xff) + a),
                    b_2.clamp(((p >> 8) & 0xff) + a), b_2.clamp((p & 0xff) + a));
        }
    }
}
