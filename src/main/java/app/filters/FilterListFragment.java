/*
 * Shows a horizontal strip of filter previews. onCreateView inflates the layout, binds an empty
 * list to a FilterAdapter and sets up the RecyclerView. It then starts a FilterLoader on a
 * background thread, which fills that list through this fragment and refreshes the adapter.
 */
package app.filters;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.FilterAdapter;
import app.ads.SpacingItemDecoration;

import androidx.fragment.app.Fragment;

import com.selletix.couple.traditionalps.R;

import java.util.ArrayList;
import java.util.List;

public class FilterListFragment extends Fragment implements FilterAdapter.OnFilterClickListener {
    public interface FilterListener {
    }

    public RecyclerView recyclerView;
    public FilterAdapter adapter;
    /**
     * FilterLoader clears and refills this list through the fragment, so it must exist before the
     * loader thread starts in onCreateView.
     */
    public List<c.e.a.f.a_2> filterItems;
    public FilterListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        filterItems = new ArrayList<>();

        adapter = new FilterAdapter(this.getActivity(), filterItems, this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Converts 8 dp into pixels for the screen density and truncates to int; at a density of
        // 2.0 this gives 16 px between items.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        recyclerView.setAdapter(adapter);

        // A null thumbnail makes the loader take EditActivity.capturedBitmap as its source. The
        // thread starts only after setAdapter, because the loader ends by calling
        // adapter.notifyDataSetChanged.
        FilterLoader loader = new FilterLoader(this,null);
        new Thread(loader).start();

        return view;
    }


}
