// Stand-in for AndroidX Browser's CustomTabsIntent (obfuscated b.d.b.e_2): the caller builds the
// intent itself, so this hands on to no library and only holds the intent and its start options.
package b.d.b;

import android.content.Intent;
import android.os.Bundle;

public class e_2 {
    public final Intent a;
    public final Bundle b;

    public e_2(Intent intent, Bundle startAnimationBundle) {
        a = intent;
        b = startAnimationBundle;
    }
}
