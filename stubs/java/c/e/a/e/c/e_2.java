// Stand-in for the photo-filters library's tone curve subfilter (obfuscated c.e.a.e.c.e_2): maps each
// channel through the rgb curve, then through its own red, green or blue curve. A curve is the
// natural cubic spline through its control points (ascending x), flat beyond the first and last,
// clamped to 0-255; a null curve leaves its channel(s) unchanged.
package c.e.a.e.c;

import c.e.a.e.b_2;

public class e_2 implements b_2 {
    public final int[] rgb;
    public final int[] red;
    public final int[] green;
    public final int[] blue;

    public e_2(c.e.a.d.a_2[] rgb, c.e.a.d.a_2[] red, c.e.a.d.a_2[] green, c.e.a.d.a_2[] blue) {
        this.rgb = table(rgb);
        this.red = table(red);
        this.green = table(green);
        this.blue = table(blue);
    }

    // The curve's output for each input level 0-255.
    static int[] table(c.e.a.d.a_2[] points) {
        int[] t = new int[256];
        if (points == null) {
            for (int v = 0; v < 256; v++) t[v] = v;
            return t;
        }
        int n = points.length;
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = points[i].a;
            y[i] = points[i].b;
        }
        // Second derivatives at the points, zero at both ends (tridiagonal solve).
        double[] m = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double q = sig * m[i - 1] + 2;
            m[i] = (sig - 1) / q;
            u[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6 * u[i] / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / q;
        }
        for (int k = n - 2; k >= 0; k--) m[k] = m[k] * m[k + 1] + u[k];
        int k = 0;
        for (int v = 0; v < 256; v++) {
            if (v <= x[0]) {
                t[v] = b_2.clamp(y[0]);
            } else if (v >= x[n - 1]) {
                t[v] = b_2.clamp(y[n - 1]);
            } else {
                while (v > x[k + 1]) k++;
                double h = x[k + 1] - x[k];
                double A = (x[k + 1] - v) / h;
                double B = 1 - A;
                t[v] = b_2.clamp(A * y[k] + B * y[k + 1]
                        + ((A * A * A - A) * m[k] + (B * B * B - B) * m[k + 1]) * h * h / 6);
            }
        }
        return t;
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = b_2.rgb(p, red[rgb[(p >> 16) & 0xff]], green[rgb[(p >> 8) & 0xff]],
                    blue[rgb[p & 0xff]]);
        }
    }
}
