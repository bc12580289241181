/*
 * Feeds a RecyclerView from ItemData entries in which null entries are native-ad slots, and takes
 * each image path from the entry's author field. getItemViewType returns 2 for a null entry and 1
 * otherwise, and onCreateViewHolder picks the ad or list layout from that. onBindViewHolder
 * repeats the null test before casting the holder.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfigManager;
import app.ads.AppPreferences;
import app.couple.ads.NativeAdHelper;
import app.recycler.click.ItemData;

import com.bumptech.glide.Glide;
import com.selletix.couple.traditionalps.R;

import java.util.ArrayList;

public class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<ItemData> items;
    public AppPreferences urlHelper;

    public TextListAdapter(ArrayList<ItemData> items, Context context){
        this.items = items;
        this.context = context;
        urlHelper = new AppPreferences(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // null entries mark ad slots
    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // This is the same null test as getItemViewType, which keeps the cast in step with the
        // holder type.
        if (items.get(position) == null) {
            TextAdHolder adHolder = (TextAdHolder) viewHolder;
            NativeAdHelper.showAd(context, adHolder.adFrame);
        } else {
            TextItemHolder textItemHolder = (TextItemHolder) viewHolder;
            ItemData itemData = items.get(position);

            // The author string is appended to the stored base URL without any check. A null
            // author becomes the text "null", and an empty one requests the base URL itself.
            String remoteUrl = AdConfigManager.getBaseUrlFromPrefs(urlHelper) + itemData.author;
            // The launcher icon is shown while the load is pending.
            Glide
                    .with(context)
                    .load(remoteUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(textItemHolder.image);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 2) {
            return new TextAdHolder(LayoutInflater.from(context).inflate(R.layout.item_ad_view, viewGroup, false));
        }
        return new TextItemHolder(LayoutInflater.from(context).inflate(R.layout.list_item, viewGroup, false));
    }

    /**
     * This is an inner class, so each instance holds a reference to its adapter.
     */
    public class TextAdHolder extends RecyclerView.ViewHolder {
        public FrameLayout adFrame;

        public TextAdHolder(@NonNull View itemView) {
            super(itemView);
            adFrame = itemView.findViewById(R.id.mFlBgNative);
        }
    }

    public static class TextItemHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView label;

        public TextItemHolder(@NonNull View v) {
            super(v);
            image = v.findViewById(R.id.imageView);
            label = v.findViewById(R.id.textView);
        }
    }
}
