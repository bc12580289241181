// Stand-in for the photo-filters library's curve point (obfuscated c.e.a.d.a_2): one control point
// of a tone curve, x = input level, y = output level, both 0-255.
package c.e.a.d;

public class a_2 {
    public float a;
    public float b;

    public a_2(float x, float y) {
        a = x;
        b = y;
    }
}
