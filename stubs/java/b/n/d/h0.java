// Stand-in name for AndroidX's FragmentPagerAdapter (obfuscated b.n.d.h0): the real class; c() is the page count.
package b.n.d;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class h0 extends FragmentPagerAdapter {
    public h0(FragmentManager fm) {
        super(fm);
    }

    public abstract int c();

    @Override
    public int getCount() {
        return c();
    }
}
