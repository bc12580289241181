// Stand-in for the photo-filters library's subfilter interface (obfuscated c.e.a.e.b_2): one step of
// a filter, changing ARGB pixels (row by row, width x height) in place.
package c.e.a.e;

public interface b_2 {
    void a(int[] pixels, int width, int height);

    // Rounds to the nearest level and clamps it to 0-255.
    static int clamp(double v) {
        return v <= 0 ? 0 : v >= 255 ? 255 : (int) Math.round(v);
    }

    static int rgb(int pixel, int r, int g, int b) {
        return (pixel & 0xff000000) | (r << 16) | (g << 8) | b;
    }
}
