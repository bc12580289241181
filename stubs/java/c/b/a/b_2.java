// Stand-in name for Glide's entry class (obfuscated c.b.a.b_2): with() as d(activity) / e(context).
package c.b.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public class b_2 {
    public static j d(Activity activity) {
        return new j(Glide.with(activity));
    }

    public static j e(Context context) {
        return new j(Glide.with(context));
    }
}
