/*
 * Pure arithmetic helpers with no state; each returns a fresh value from its arguments.
 */
package app.util;

/**
 * Small helpers the face editors and SizeAnimation call.
 */
public class MathUtils {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    /**
     * Linear step from start to end at t (0..1). The last argument is not used.
     */
    public static float interpolate(float start, float end, float t, float unused) {
        // E.g. start 10, end 20 and t 0.25 give 12.5; t outside 0..1 extrapolates.
        return start + (end - start) * t;
    }

    /**
     * Cosine of an angle in degrees, given as cosine(deg, Math.PI, 180).
     */
    public static double cosine(double deg, double pi, double halfTurn) {
        // E.g. cosine(60, Math.PI, 180) gives about 0.5.
        return Math.cos(deg * pi / halfTurn);
    }

    public static double sine(double deg, double pi, double halfTurn) {
        // Sine of an angle in degrees on the same terms, e.g. sine(30, Math.PI, 180) gives about
        // 0.5.
        return Math.sin(deg * pi / halfTurn);
    }

    /**
     * c + d - a * b.
     */
    public static float sumMinusProduct(float a, float b, float c, float d) {
        // E.g. (2, 3, 10, 1) gives 5.
        return c + d - a * b;
    }
}
