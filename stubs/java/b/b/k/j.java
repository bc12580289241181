// Stand-in name for AppCompat's AppCompatActivity (obfuscated b.b.k.j): the real class, under this name.
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class j extends AppCompatActivity {
}
