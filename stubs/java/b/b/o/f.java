// Stand-in name for AppCompat's SupportMenuInflater (obfuscated b.b.o.f): the real class, under this name.
package b.b.o;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

public class f extends SupportMenuInflater {
    public f(Context context) {
        super(context);
    }
}
