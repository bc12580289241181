/*
 * Fragment showing wedding suits: a horizontal strip of categories and one shared RecyclerView
 * that lists either all suits or one category's suits. onCreateView inflates the layout and
 * requests all suits; onViewCreated wires the All button and category taps, then requests the
 * category list. Each Volley response listener fills its list and installs an adapter and click
 * listener on the shared RecyclerView, so the latest response decides which list taps address. A
 * tap stores a pendingAction and position so the editor can open after an ad; each editor launch
 * passes an image URL to EditActivity.
 */
package app.filters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfigManager;
import app.ads.AppPreferences;
import app.ads.AppUtils;
import app.couple.ads.AdCounter;
import app.couple.ads.AdManager;
import app.image.crop.FaceEditView;
import app.galberio.ui.FaceEditorView;
import app.list.Item;
import app.list.ItemAdapter;
import app.picker.NoticeAdapter;
import app.recycler.click.ItemClickSupport;
import app.recycler.click.ItemData;
import app.recycler.click.ItemPair;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.selletix.couple.traditionalps.EditActivity;
import com.selletix.couple.traditionalps.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeddingFragment extends Fragment {
   public RecyclerView categoryRecycler;
   /**
    * Display list for the selected category, with nulls marking native ad slots; tap positions
    * index it directly.
    */
   public ArrayList<ItemData> suits = new ArrayList();
   /**
    * Raw parsed entries before ad slots are inserted; cleared together with suits on each category
    * load.
    */
   public ArrayList<ItemData> parsedSuits = new ArrayList();
   /**
    * Static, so every instance shares it; onViewCreated replaces it with a new list before sending
    * the category request.
    */
   public static ArrayList<ItemPair> categories = new ArrayList<>();
   /**
    * -1 while all suits are shown; otherwise the index of the tapped category, used to ignore
    * repeated taps on it.
    */
   public int selectedCategory = -1;
   public boolean showingAll = true;

   /**
    * 1 means the pending tap was on a category's suits and 2 on all suits; any other value makes
    * resumePendingAction do nothing.
    */
   public int pendingAction = -1;
   public int pendingAllSuitPosition;
   public int pendingSuitPosition;
   public ItemAdapter suitAdapter;
   public NoticeAdapter categoryAdapter;
   public TextView allButton;
   /**
    * Static backing list for the all-suits ItemAdapter; loadAllSuits swaps in a new list on each
    * reload.
    */
   public static ArrayList<Item> allSuits = new ArrayList();
   public static ArrayList<Item> parsedAllSuits = new ArrayList();
   public RequestQueue requestQueue;
   public AppPreferences storage;
   public View rootView;

   /**
    * Last image URL sent to EditActivity, kept statically as well as in the intent extra.
    */
   public static String imagePath;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fragment_wedding, container, false);
      storage = new AppPreferences(getContext());
      // The request is sent after rootView is set, because AllSuitsListener finds the RecyclerView
      // through rootView.
      loadAllSuits();
      return rootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      allButton = (TextView) view.findViewById(R.id.btnall);
      allButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // A tap while all suits are shown is ignored. Otherwise the selection is reset, so the
            // next category tap is not mistaken for a repeat.
            if (showingAll) return;
            showingAll = true;
            selectedCategory = -1;
            loadAllSuits();
         }
      });

      categoryRecycler = (RecyclerView) view.findViewById(R.id.categorydata);
      categoryRecycler.setHasFixedSize(true);
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
      categoryRecycler.setLayoutManager(layoutManager);

      ItemClickSupport.obtain(categoryRecycler).itemClickListener = new ItemClickSupport.OnItemClickListener() {
         @Override
         public void onItemClick(RecyclerView recyclerView, int position, View view) {
            if (AppUtils.isTooFrequent()) return;
            // Tapping the same category twice in a row does not reload; showingAll is cleared so
            // the All button works again.
            if (selectedCategory == position) return;
            showingAll = false;
            selectedCategory = position;
            // Guards against taps that arrive before the category list has loaded.
            if (categories != null && categories.size() > 0 && position < categories.size()) {
               loadSuits(categories.get(position).value);
            }
         }
      };

      // A new list avoids duplicate categories when the view is recreated, since
      // PhotoSuitsListener appends to it.
      categories = new ArrayList<>();
      if (!AppUtils.isBlankOrNull(AdConfigManager.getPostUrl(getContext()))) {
         Request<String> req = new StringRequest(Request.Method.POST, AdConfigManager.getPostUrl(getContext()), new PhotoSuitsListener(this), new PhotoSuitsErrorListener(this));
         // 75 s timeout with one retry; with a backoff multiplier of 1.0, Volley doubles the
         // timeout, so the retry waits 150 s.
         req.setRetryPolicy(new DefaultRetryPolicy(75000, 1, 1.0f));
         // The queue is created lazily once and reused by every later request from this fragment.
         if (requestQueue == null) requestQueue = Volley.newRequestQueue(this.getActivity());
         requestQueue.add(req);
      }
   }

    public void loadAllSuits() {
        // Both lists are emptied before the request so the response rebuilds them from scratch;
        // with no category URL, nothing is requested.
        allSuits = new ArrayList<>();
        parsedAllSuits.clear();
        if (AppUtils.isBlankOrNull(AdConfigManager.getCategoryUrl(getContext()))) {
            return;
        }
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        Request<String> req = new StringRequest(Request.Method.POST, AdConfigManager.getCategoryUrl(getContext()), new AllSuitsListener(this), errorListener);
        req.setRetryPolicy(new DefaultRetryPolicy(75000, 1, 1.0f));
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this.getActivity());
        requestQueue.add(req);
    }

    /**
     * Parses the all-suits response and inserts native ad slots the same way as
     * SuitsResponseListener. It then installs an ItemAdapter over allSuits, with
     * AllSuitsItemClickListener, on the shared RecyclerView.
     */
    public static class AllSuitsListener implements Response.Listener<String> {
        public final WeddingFragment fragment;

        public AllSuitsListener(WeddingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(String result) {
            try {
                JSONObject jObj = new JSONObject(result);
                // Each entry maps id, cat_id and suit_img onto title, subtitle and imageName;
                // imageName later forms the editor image URL.
                JSONArray dataArray = jObj.getJSONArray("allsuitdata");
                for (int j = 0; j < dataArray.length(); j++) {
                    JSONObject json = dataArray.getJSONObject(j);
                    String id = json.getString("id");
                    String catId = json.getString("cat_id");
                    String suitImg = json.getString("suit_img");
                    Item item = new Item();
                    item.title = id;
                    item.subtitle = catId;
                    item.imageName = suitImg;
                    parsedAllSuits.add(item);
                }

                ArrayList<Item> src = allSuits;
                Context context = fragment.getActivity();
                ArrayList<Item> items = parsedAllSuits;
                // Leaves empty slots for native ads between the items
                if (items != null && AdCounter.shouldShowAd(context) && items.size() >= 2) {
                    ArrayList<Item> nativeItems = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (i > 0) {
                            if (i == 1) {
                                nativeItems.add(null);
                            } else {
                                // A null goes before item 1 and before each later item i where (i
                                // - 1) is a multiple of nativeAdCounter (0: none of those). With
                                // 3, A B C D E becomes A null B C D null E.
                                int newPosition = i - 2;
                                if (AppUtils.nativeAdCounter != 0 && (newPosition + 1) % AppUtils.nativeAdCounter == 0) {
                                    nativeItems.add(null);
                                }
                            }
                        }
                        nativeItems.add(items.get(i));
                    }
                    items = nativeItems;
                }

                src.addAll(items);

                RecyclerView recyclerView = (RecyclerView) fragment.rootView.findViewById(R.id.recyclerView);
                fragment.suitAdapter = new ItemAdapter(allSuits, fragment.getActivity());
                recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 1));
                // This replaces any category-list click listener on the same RecyclerView, so taps
                // now index allSuits.
                ItemClickSupport.obtain(recyclerView).itemClickListener = new AllSuitsItemClickListener(this);
                recyclerView.setAdapter(fragment.suitAdapter);
            } catch (JSONException e) {
                // On malformed JSON, the RecyclerView keeps its previous adapter and click
                // listener.
                e.printStackTrace();
            }
        }
    }

    public final void openAllSuitEditor(int position) {
        AdManager.adShowing = false;
        // The static bitmaps held by the two editor views are cleared before each launch.
        FaceEditView.touchedBitmap = null;
        FaceEditorView.sourceBitmap = null;
        // Null entries are ad slots, and an out-of-range position can come from a list that has
        // since reloaded; neither opens anything.
        if (allSuits != null && position < allSuits.size() && allSuits.get(position) != null) {
            // Example: a stored base ending in "img/" plus imageName "a.png" gives
            // ".../img/a.png", which the editor receives as the "path" extra.
            imagePath = AdConfigManager.getBaseUrlFromPrefs(storage) + allSuits.get(position).imageName;
            Intent intent = new Intent(getActivity(), EditActivity.class);
            intent.putExtra("path", imagePath);
            startActivity(intent);
        }
    }

    /**
     * Works like openAllSuitEditor but reads suits and its author field, which holds suit_img.
     */
    public final void openSuitEditor(int position) {
        AdManager.adShowing = false;
        FaceEditView.touchedBitmap = null;
        FaceEditorView.sourceBitmap = null;
        if (suits != null && position < suits.size() && suits.get(position) != null) {
            imagePath = AdConfigManager.getBaseUrlFromPrefs(storage) + suits.get(position).author;
            Intent intent = new Intent(getContext(), EditActivity.class);
            intent.putExtra("path", imagePath);
            startActivity(intent);
        }
    }

    private void loadSuits(String category) {
        // Both lists are emptied before the request so a new category never shows the previous
        // one's items; with no list URL, nothing is requested.
        suits.clear();
        parsedSuits.clear();
        if (AppUtils.isBlankOrNull(AdConfigManager.getListUrl(getContext()))) {
            return;
        }
        Response.ErrorListener errorListener = new SuitsErrorListener(this);
        // The category name travels in the POST form body built by CategorySuitsRequest.
        Request<String> req = new CategorySuitsRequest(this, Request.Method.POST, AdConfigManager.getListUrl(getContext()), new SuitsResponseListener(this), errorListener, category);
        req.setRetryPolicy(new DefaultRetryPolicy(75000, 1, 1.0f));
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this.getActivity());
        requestQueue.add(req);
    }

    /**
     * Both click listeners call this when the full-screen ad fails; EditorCallbacks receives the
     * fragment for the follow-up.
     */
    public static void showInterstitialAd(WeddingFragment fragment) {
        AdManager.showInterstitial(fragment.getActivity(), new EditorCallbacks(fragment));
    }

    /**
     * Positions were recorded at tap time, so this reopens the item tapped before the ad, choosing
     * the list by pendingAction.
     */
    public static void resumePendingAction(WeddingFragment fragment) {
        // Opens the editor for the item that was clicked before the ad
        AdManager.adShowing = false;
        if (fragment.pendingAction == 1) {
            fragment.openSuitEditor(fragment.pendingSuitPosition);
        } else if (fragment.pendingAction == 2) {
            fragment.openAllSuitEditor(fragment.pendingAllSuitPosition);
        }
    }

    /**
     * SuitItemClickListener calls this once its ad is closed.
     */
    public static void openSuitAfterAd(WeddingFragment fragment, int position) {
        fragment.openSuitEditor(position);
    }

    /**
     * AllSuitsItemClickListener calls this once its ad is closed.
     */
    public static void openAllSuitAfterAd(WeddingFragment fragment, int position) {
        fragment.openAllSuitEditor(position);
    }
}
