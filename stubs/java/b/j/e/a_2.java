// Stand-in name for AndroidX Core's ActivityCompat (obfuscated b.j.e.a_2): hands on to the real class.
package b.j.e;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {
    public static void n(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
