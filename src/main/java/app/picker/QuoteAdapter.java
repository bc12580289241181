/*
 * Feeds a grid with one image cell per entry of ThemeResources.stickers, so the array's order and
 * length decide the grid.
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

/**
 * Grid adapter over the quote stickers in ThemeResources.stickers, indexed by position.
 */
public class QuoteAdapter extends BaseAdapter {

    public Context context;

    public QuoteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ThemeResources.stickers.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself stands for the item; the drawable is found through
        // ThemeResources.stickers[position].
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates its own cell with no parent, and Glide loads the drawable at this
        // position into its image view; an exception while starting the load is printed and the
        // cell returns without an image.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_quets, null);
        ImageView img = v.findViewById(R.id.imageview);

        try {
            Glide.with(context).load(ThemeResources.stickers[position]).into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }
}
