// Stand-in for the photo-filters library's contrast subfilter (obfuscated c.e.a.e.c.c_2): scales each
// of r, g and b about the mid-point 127.5 by the ratio, clamped to 0-255.
package c.e.a.e.c;

import c.e.a.e.b_2;

public class c_2 implements b_2 {
    public final float a;

    public c_2(float contrast) {
        a = contrast;
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = b_2.rgb(p, b_2.clamp((((p >> 16) & 0xff) - 127.5) * a + 127.5),
                    b_2.clamp((((p >> 8) & 0xff) - 127.5) * a + 127.5),
                    b_2.clamp(((p & 0xff) - 127.5) * a + 127.5));
        }
    }
}
