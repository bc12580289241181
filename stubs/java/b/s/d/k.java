// Stand-in name for RecyclerView's DefaultItemAnimator (obfuscated b.s.d.k): the real class, under this name.
package b.s.d;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class k extends DefaultItemAnimator {
}
