/*
 * Feeds a RecyclerView from a list of Item entries in which null entries stand for native-ad
 * slots. getItemViewType gives type 2 to a null entry and type 1 to an item, and
 * onCreateViewHolder inflates the ad or list layout to match. onBindViewHolder repeats the null
 * test before casting the holder, so the list has to hold the same entries between creation and
 * binding. Item rows load their picture from a base URL kept in AppPreferences joined with the
 * item's imageName.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfigManager;
import app.ads.AppPreferences;
import app.couple.ads.NativeAdHelper;

import com.bumptech.glide.Glide;
import com.selletix.couple.traditionalps.R;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Item> items;
    /**
     * Read on every bind to get the base URL for the images.
     */
    public AppPreferences urlHelper;

    public ItemAdapter(ArrayList<Item> items, Context context){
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This is the same null test as getItemViewType, so the cast below matches the holder
        // built for this position.
        if (items.get(position) == null) {
            AdHolder adHolder = (AdHolder) holder;
            NativeAdHelper.showAd(context, adHolder.adFrame);
        } else {
            ImageHolder imageHolder = (ImageHolder) holder;
            Item item = items.get(position);
            // With a missing or blank imageName no load is started, and a recycled ImageView keeps
            // whatever it last showed.
            if (item != null && item.imageName != null && !item.imageName.trim().isEmpty()) {
                // The two parts are joined as they are: a prefix "P/" and imageName "a.png" give
                // "P/a.png", so the stored prefix has to supply any separator.
                String remoteUrl = AdConfigManager.getBaseUrlFromPrefs(urlHelper) + item.imageName;
                Glide
                        .with(context)
                        .load(remoteUrl)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(imageHolder.image);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new AdHolder(LayoutInflater.from(context).inflate(R.layout.item_ad_view, parent, false));
        }
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    public class AdHolder extends RecyclerView.ViewHolder {

        public FrameLayout adFrame;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            adFrame = itemView.findViewById(R.id.mFlBgNative);
        }
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
        }
    }
}
