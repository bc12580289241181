package app.picker;

import android.graphics.Bitmap;
import android.view.View;

import app.filters.FilterListFragment;

import com.selletix.couple.traditionalps.EffectActivity;

/**
 * Applies one filter to the editor image and marks its row as selected.
 */
public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final c.e.a.f.a_2 filter;
    public final int position;

    public FilterClickListener(FilterAdapter adapter, c.e.a.f.a_2 filter, int position) {
        this.adapter = adapter;
        this.filter = filter;
        this.position = position;
    }

    public void onClick(View view) {
        FilterAdapter.OnFilterClickListener listener = adapter.listener;
        c.e.a.e.a_2 preset = filter.c;
        // These casts assume a FilterListFragment listener that holds an EffectActivity, and
        // anything else throws ClassCastException.
        FilterListFragment.FilterListener filterListener = ((FilterListFragment) listener).listener;
        if (filterListener != null) {
            // apply the filter to a fresh copy of the original image
            EffectActivity activity = (EffectActivity) filterListener;
            // Each tap starts from a mutable copy of baseBitmap, so filters never build up on
            // one another.
            Bitmap bitmap = activity.workingBitmap = activity.baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
            activity.imagePreview.setImageBitmap(preset.a(bitmap));
            activity.backupBitmap = activity.workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Selection changes even without a listener, and a full refresh recolours both the old and
        // the new label.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
