// Stand-in name for AppCompat's PopupMenu (obfuscated b.b.p.r0): hands on to androidx.appcompat.widget.PopupMenu.
package b.b.p;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class r0 {
    public final Context a;
    public final Menu b_4;
    public final Helper d;
    /** Item-click listener; read at click time, so it may be set after construction. */
    public b_2 e;

    public r0(Context context, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        a = context;
        b_4 = popup.getMenu();
        d = new Helper(popup);
        popup.setOnMenuItemClickListener(item -> e != null && e.onMenuItemClick(item));
    }

    /** The popup helper: f() shows the popup. */
    public static class Helper {
        public final PopupMenu popup;

        public Helper(PopupMenu popup) {
            this.popup = popup;
        }

        public boolean f() {
            popup.show();
            return true;
        }
    }

    public interface b_2 {
        boolean onMenuItemClick(MenuItem item);
    }
}
