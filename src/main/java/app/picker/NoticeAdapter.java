/*
 * Shows a list of ItemPair notices as single text rows, binding each pair's value field to the
 * row's title view.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.click.ItemPair;

import com.selletix.couple.traditionalps.R;

import java.util.ArrayList;

public class NoticeAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<ItemPair> notices;

    public NoticeAdapter(ArrayList<ItemPair> notices, Context context) {
        this.notices = notices;
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoticeHolder noticeHolder = (NoticeHolder) holder;
        ItemPair item = notices.get(position);
        // Only value is shown, and no click handling is attached, so this adapter only displays
        // notices.
        noticeHolder.titleView.setText(item.value);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_view_row1, parent, false);
        return new NoticeHolder(view);
    }

    public static class NoticeHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public NoticeHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_notice_title);
        }
    }
}
