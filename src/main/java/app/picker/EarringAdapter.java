/*
 * Backs a grid or list widget with thumbnails of the accessory drawables in the static earrings
 * array, one cell per entry in array order. getCount, getItem and getItemId all work from
 * positions, so a caller turns a tapped position into a drawable by indexing earrings. getView
 * builds each cell and hands the resource id to Glide.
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

public class EarringAdapter extends BaseAdapter {

    public Context context;
    /**
     * Shared across all instances. A caller identifies an entry only by its position, so inserting
     * or reordering entries shifts what every later position refers to. The earring, necklace,
     * cap, ring and sticker groups follow one another in a single flat sequence.
     */
    public static Integer[] earrings = new Integer[]{
            R.drawable.earring_1,
            R.drawable.earring_2,
            R.drawable.earring_3,
            R.drawable.earring_4,
            R.drawable.earring_5,
            R.drawable.earring_6,
            R.drawable.earring_7,
            R.drawable.earring_8,
            R.drawable.earring_9,
            R.drawable.earring_10,
            R.drawable.earring_11,
            R.drawable.earring_12,
            R.drawable.earring_13,
            R.drawable.earring_14,
            R.drawable.earring_15,
            R.drawable.earring_16,
            R.drawable.earring_17,
            R.drawable.earring_18,
            R.drawable.earring_19,
            R.drawable.earring_20,




            R.drawable.necles_1,
            R.drawable.necles_2,
            R.drawable.necles_3,
            R.drawable.necles_4,
            R.drawable.necles_5,
            R.drawable.necles_6,
            R.drawable.necles_7,
            R.drawable.necles_8,
            R.drawable.necles_9,
            R.drawable.necles_10,

            R.drawable.cap_7,
            R.drawable.cap_8,
            R.drawable.cap_9,
            R.drawable.cap_10,
            R.drawable.cap_11,

            R.drawable.necles_11,
            R.drawable.necles_12,
            R.drawable.necles_13,
            R.drawable.necles_14,
            R.drawable.necles_15,

            R.drawable.ring_1,
            R.drawable.ring_2,
            R.drawable.ring_3,
            R.drawable.ring_4,
            R.drawable.ring_5,
            R.drawable.ring_6,
            R.drawable.ring_7,
            R.drawable.ring_8,
            R.drawable.ring_9,
            R.drawable.ring_10,
            R.drawable.ring_11,
            R.drawable.ring_12,
            R.drawable.ring_13,
            R.drawable.ring_14,
            R.drawable.ring_15,
            R.drawable.ring_16,
            R.drawable.ring_17,
            R.drawable.ring_18,
            R.drawable.ring_19,
            R.drawable.ring_20,
            R.drawable.ring_21,
            R.drawable.ring_22,
            R.drawable.ring_23,
            R.drawable.ring_24,
            R.drawable.ring_25,

            R.drawable.wcap_1,
            R.drawable.wcap_2,
            R.drawable.wcap_3,
            R.drawable.wcap_4,
            R.drawable.wcap_5,
            R.drawable.wcap_6,
            R.drawable.wcap_7,
            R.drawable.wcap_8,
            R.drawable.wcap_9,
            R.drawable.wcap_10,
            R.drawable.wcap_11,
            R.drawable.wcap_12,
            R.drawable.wcap_13,
            R.drawable.wcap_14,
            R.drawable.wcap_15,

            R.drawable.sticker_9,
            R.drawable.sticker_10,
            R.drawable.sticker_11,
            R.drawable.sticker_12,
            R.drawable.sticker_13,
            R.drawable.wcap_16,
            R.drawable.wcap_17






    };

    public EarringAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return earrings.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer; the resource id has to be looked up in
        // earrings.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new cell with a null parent and leaves convertView unused, so
        // nothing from an earlier cell carries over.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_quets, null);
        ImageView img = v.findViewById(R.id.imageview);

        // Any exception thrown while starting the Glide load is printed and swallowed. The cell is
        // then returned without an image, and the rest of the list still renders.
        try {
            Glide.with(context).load(earrings[position]).into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }
}
