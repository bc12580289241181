/*
 * Parses one category's suit list and shows it in the fragment's shared main RecyclerView. Each
 * "suitdata" entry becomes an ItemData, with id, cat_id and suit_img stored in title, subtitle and
 * author, and is appended to fragment.parsedSuits. Null slots for native ads are then spliced in,
 * and the result is appended to fragment.suits. That list backs the new TextListAdapter and is
 * indexed by SuitItemClickListener.
 */
package app.filters;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.couple.ads.AdCounter;
import app.picker.TextListAdapter;
import app.recycler.click.ItemClickSupport;
import app.recycler.click.ItemData;

import com.android.volley.Response;

import com.selletix.couple.traditionalps.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuitsResponseListener implements Response.Listener<String> {
    public final WeddingFragment fragment;

    public SuitsResponseListener(WeddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResponse(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            JSONArray dataArray = jObj.getJSONArray("suitdata");
            for (int j = 0; j < dataArray.length(); j++) {
                JSONObject json = dataArray.getJSONObject(j);
                String id = json.getString("id");
                String catId = json.getString("cat_id");
                String suitImg = json.getString("suit_img");
                ItemData item = new ItemData();
                item.title = id;
                item.subtitle = catId;
                item.author = suitImg;
                fragment.parsedSuits.add(item);
            }

            // loadSuits cleared fragment.suits before the request, so adapter positions and
            // openSuitEditor indexes line up, nulls included.
            ArrayList<ItemData> src = fragment.suits;
            Context context = fragment.getContext();
            ArrayList<ItemData> items = fragment.parsedSuits;
            // Leaves empty slots for native ads between the items
            if (items != null && AdCounter.shouldShowAd(context) && items.size() >= 2) {
                ArrayList<ItemData> nativeItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if(i > 0) {
                        if(i == 1) {
                            nativeItems.add(null);
                        } else {
                            int newPosition = i - 2;
                            // Example with nativeAdCounter 2: A B C D E becomes A null B C null D
                            // E. Index 1 always gets a slot, and index 3 gives (1 + 1) % 2 == 0.
                            if(AppUtils.nativeAdCounter != 0 && (newPosition + 1) % AppUtils.nativeAdCounter == 0)
                                nativeItems.add(null);
                        }
                    }

                    nativeItems.add(items.get(i));
                }

                items = nativeItems;
            }

            src.addAll(items);

            RecyclerView recyclerView = (RecyclerView) fragment.rootView.findViewById(R.id.recyclerView);
            TextListAdapter listAdapter = new TextListAdapter(fragment.suits, fragment.getActivity());
            recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 1));
            // This replaces any click listener the all-suits response installed on the same
            // RecyclerView, so taps now index the category list.
            ItemClickSupport.obtain(recyclerView).itemClickListener = new SuitItemClickListener(this);
            recyclerView.setAdapter(listAdapter);
        } catch (JSONException e) {
            // On malformed JSON, the RecyclerView keeps its previous adapter and click listener.
            e.printStackTrace();
        }
    }
}
