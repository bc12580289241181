// Stand-in for the photo-filters library's colour overlay subfilter (obfuscated c.e.a.e.c.b_2): moves
// each pixel towards the colour (r, g, b as fractions 0-1 of 255) by depth/255.
package c.e.a.e.c;

public class b_2 implements c.e.a.e.b_2 {
    public final int depth;
    public final float red;
    public final float green;
    public final float blue;

    public b_2(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        double t = depth / 255.0;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            pixels[i] = c.e.a.e.b_2.rgb(p, c.e.a.e.b_2.clamp(r + (red * 255 - r) * t),
                    c.e.a.e.b_2.clamp(g + (green * 255 - g) * t), c.e.a.e.b_2.clamp(b + (blue * 255 - b) * t));
        }
    }
}
