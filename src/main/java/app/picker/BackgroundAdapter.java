/*
 * Supplies a grid or list widget with thumbnails of the drawable resources in the static
 * backgrounds array, one cell per entry. getItem and getItemId both return the position itself, so
 * a caller turns a picked position into a drawable by indexing backgrounds.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selletix.couple.traditionalps.R;

public class BackgroundAdapter extends BaseAdapter {

    public Context context;
    /**
     * Static, so every adapter instance shares it. Its order fixes what each position means, so
     * reordering or removing an entry changes which background a stored position selects.
     */
    public static Integer[] backgrounds = new Integer[]{
            R.drawable.bgg1,
            R.drawable.bgg3,
            R.drawable.bgg4,
            R.drawable.bgg5,
            R.drawable.bgg6,
            R.drawable.bgg7,
            R.drawable.bgg8,
            R.drawable.bgg9,
            R.drawable.bgg10,
            R.drawable.bgg11,
            R.drawable.bgg12,
            R.drawable.bgg13,
            R.drawable.bgg14,
            R.drawable.bgg15,
            R.drawable.bggg16,
            R.drawable.bgg17,
            R.drawable.bgg18,
            R.drawable.bgg19,
            R.drawable.bgg20,

            R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg6,
            R.drawable.bg111,
            R.drawable.bg222,
            R.drawable.bg333,
            R.drawable.bg444,
            R.drawable.bg555,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg10,
            R.drawable.bg12,
            R.drawable.bg13,
            R.drawable.bg15,
            R.drawable.bg16,
            R.drawable.bg17,
            R.drawable.bg18,
            R.drawable.bg19,
            R.drawable.bg20,
            R.drawable.bg21,
            R.drawable.bg23,
            R.drawable.bg24,
            R.drawable.bg26,
            R.drawable.bg27,
            R.drawable.bg28,
            R.drawable.bg30,
            R.drawable.bg31,
            R.drawable.bg32
    };

    public BackgroundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return backgrounds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the resource id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new cell with no parent and leaves convertView unused, so nothing
        // carries over from an earlier cell.
        View v = LayoutInflater.from(context).inflate(R.layout.theme_item, null);
        ImageView img = v.findViewById(R.id.imageview);

        // Glide loads the resource id into the ImageView asynchronously.
        Glide.with(context).load(backgrounds[position]).into(img);

        return v;
    }
}
