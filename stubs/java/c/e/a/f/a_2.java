// Stand-in for the photo-filters library's thumbnail item (obfuscated c.e.a.f.a_2): a name, a bitmap
// and the filter it shows. The filter starts empty (no subfilters), as the unfiltered item keeps it.
package c.e.a.f;

import android.graphics.Bitmap;

public class a_2 {
    public String a;
    public Bitmap b;
    public c.e.a.e.a_2 c = new c.e.a.e.a_2();
}
