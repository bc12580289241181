/*
 * Lists filter previews as thumbnails with names and highlights the chosen one. onBindViewHolder
 * attaches a FilterClickListener that carries the filter and its position. On a tap, that listener
 * applies the filter's preset to a copy of the activity's base bitmap, writes the position into
 * selectedPosition and calls notifyDataSetChanged. Every row then rebinds, and only the new
 * position gets the selected label colour.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.selletix.couple.traditionalps.R;

import java.util.List;

public class FilterAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<c.e.a.f.a_2> filters;
    public OnFilterClickListener listener;
    /**
     * Starts at 0, so the first filter is highlighted before any tap.
     */
    public int selectedPosition = 0;

    public FilterAdapter(Context context, List<c.e.a.f.a_2> filters, OnFilterClickListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterHolder filterHolder = (FilterHolder) holder;
        c.e.a.f.a_2 filterItem = filters.get(position);
        RequestManager requestManager = Glide.with(context);

        // The b field is loaded as a bitmap with disk caching off, so these thumbnails are neither
        // written to nor read from Glide's disk cache.
        requestManager.asBitmap().load(filterItem.b).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(filterHolder.thumbnail);

        // A new listener is created on each bind, so it captures the position this row has now.
        filterHolder.thumbnail.setOnClickListener(new FilterClickListener(this, filterItem, position));

        filterHolder.nameView.setText(filterItem.a);

        // Both branches set a colour, so a recycled row never keeps the highlight from its
        // previous position.
        if (selectedPosition == position) {
            filterHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.filter_label_selected));
        } else {
            filterHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.filter_label_normal));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail_list_item, parent, false);
        return new FilterHolder(view);
    }

    public interface OnFilterClickListener {
    }

    public class FilterHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView nameView;

        public FilterHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            nameView = itemView.findViewById(R.id.filter_name);
        }
    }

}
