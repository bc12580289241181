/*
 * Parses the category-list response and shows it in the fragment's horizontal category strip. Each
 * "photosuit" entry becomes an ItemPair, with mid as key and cname as value, appended to the
 * static WeddingFragment.categories. The category click handler later sends that value as the
 * category name.
 */
package app.filters;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.recycler.click.ItemPair;
import app.picker.NoticeAdapter;

public class PhotoSuitsListener implements Response.Listener<String> {

    public final WeddingFragment fragment;

    public PhotoSuitsListener(WeddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            JSONArray dataArray = jObj.getJSONArray("photosuit");
            for (int j = 0; j < dataArray.length(); j++) {
                JSONObject json = dataArray.getJSONObject(j);
                String key = json.getString("mid");
                String value = json.getString("cname");
                ItemPair pair = new ItemPair();
                pair.key = key;
                pair.value = value;
                // The entry is appended rather than replacing the list; onViewCreated resets the
                // list before it sends the request.
                WeddingFragment.categories.add(pair);
            }
            fragment.categoryAdapter = new NoticeAdapter(WeddingFragment.categories, fragment.getActivity());
            fragment.categoryRecycler.setAdapter(fragment.categoryAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
