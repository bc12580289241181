// Stand-in name for AndroidX Core's ContextCompat (obfuscated b.j.f.a_2): hands on to the real class.
package b.j.f;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int c(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static void j(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }
}
