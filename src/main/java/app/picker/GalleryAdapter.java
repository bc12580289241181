/*
 * Shows saved images from a list of file paths and lets the user delete one; null entries stand
 * for native-ad slots. View type 2 marks a null path and gets the ad layout, while type 1 gets the
 * image layout with a delete button. A delete tap asks for confirmation, removes the file from
 * storage and, when MyAlbumActivity.instance is set, asks it to reload the album. The adapter
 * itself never removes the path from paths.
 */
package app.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.couple.ads.NativeAdHelper;

import com.bumptech.glide.Glide;
import com.selletix.couple.traditionalps.MyAlbumActivity;
import com.selletix.couple.traditionalps.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<String> paths;
    public Activity activity;

    public GalleryAdapter(Context context, Activity activity, ArrayList<String> paths, String[] pathArr) {
        this.activity = activity;
        this.context = context;
        this.paths = paths;
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }

    // null entries mark ad slots
    @Override
    public int getItemViewType(int position) {
        return paths.get(position) == null ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (paths.get(position) == null) {
            GalleryAdHolder adHolder = (GalleryAdHolder) holder;
            NativeAdHelper.showAd(context, adHolder.adFrame);
        } else {
            GalleryHolder galleryHolder = (GalleryHolder) holder;
            // Glide is bound to the activity here, so each load follows that activity's lifecycle.
            Glide.with(activity).load(paths.get(position)).into(galleryHolder.image);

            // The bound position is stored as the tag and read back on a tap, so the dialog
            // deletes the path that sat at this position when the row was last bound.
            galleryHolder.deleteButton.setTag(position);
            galleryHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // When AppUtils.isTooFrequent returns true, the tap is dropped and no dialog
                    // opens.
                    if (AppUtils.isTooFrequent()) return;

                    int tappedPosition = (Integer) view.getTag();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Delete this Image.?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // File.delete returns false instead of throwing when nothing is
                            // removed. That result is ignored, so the reload runs either way.
                            new File(paths.get(tappedPosition)).delete();
                            // This is a static reference. When it is null the file is still
                            // deleted, but nothing on screen is told.
                            if (MyAlbumActivity.instance != null) {
                                MyAlbumActivity.instance.loadAlbum();
                            }
                            // Closes the dialog once the deletion and reload request are done.
                            dialogInterface.cancel();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    builder.create().show();
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new GalleryAdHolder(LayoutInflater.from(context).inflate(R.layout.item_ad_view, parent, false));
        }
        return new GalleryHolder(LayoutInflater.from(context).inflate(R.layout.item_gallry, parent, false));
    }

    public class GalleryAdHolder extends RecyclerView.ViewHolder {
        public FrameLayout adFrame;

        public GalleryAdHolder(@NonNull View itemView) {
            super(itemView);
            adFrame = itemView.findViewById(R.id.mFlBgNative);
        }
    }

    public static class GalleryHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView deleteButton;

        public GalleryHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.gallary_img);
            deleteButton = itemView.findViewById(R.id.del_btn);

        }

    }

}
