// Stand-in name for Volley's AuthFailureError (obfuscated c.a.b.a_2): the real class, under this name.
package c.a.b;

import com.android.volley.AuthFailureError;

public class a_2 extends AuthFailureError {
}
