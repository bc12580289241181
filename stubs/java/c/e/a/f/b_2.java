// Stand-in for the photo-filters library's thumbnails manager (obfuscated c.e.a.f.b_2): the items
// waiting for their thumbnail (a) and the rendered ones (b).
package c.e.a.f;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public static List<a_2> a = new ArrayList<>();
    public static List<a_2> b = new ArrayList<>();

    public static void a() {
        a.clear();
        b.clear();
    }
}
