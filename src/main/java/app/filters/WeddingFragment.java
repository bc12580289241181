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

import b.n.d.m;

import c.a.b.n;
import c.a.b.o;
import c.a.b.p;
import c.a.b.t;

import com.selletix.couple.traditionalps.EditActivity;
import com.selletix.couple.traditionalps.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists suits either all together or by category and opens the picked one in EditActivity.
 * categories, allSuits, parsedAllSuits and imagePath are static, so every instance shares them and
 * they outlive any one view.
 */
public class WeddingFragment extends m {
   public RecyclerView categoryRecycler;
   public ArrayList<ItemData> suits = new ArrayList();
   public ArrayList<ItemData> parsedSuits = new ArrayList();
   public static ArrayList<ItemPair> categories = new ArrayList<>();
   public int selectedCategory = -1;
   public boolean showingAll = true;

   /**
    * Records which list the last counted tap came from: 1 for suits, 2 for all suits, -1 before
    * any. resumePendingAction reads it together with the matching position field.
    */
   public int pendingAction = -1;
   public int pendingAllSuitPosition;
   public int pendingSuitPosition;
   public ItemAdapter suitAdapter;
   public NoticeAdapter categoryAdapter;
   public TextView allButton;
   public static ArrayList<Item> allSuits = new ArrayList();
   public static ArrayList<Item> parsedAllSuits = new ArrayList();
   public o requestQueue;
   public AppPreferences storage;
   public View rootView;

   public static String imagePath;

   @Override
   public void P(Bundle savedInstanceState) {
      super.P(savedInstanceState);
   }

   @Override
   public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // rootView must be set before loadAllSuits, because the response listener finds the list
      // view through it.
      rootView = inflater.inflate(R.layout.fragment_wedding, container, false);
      storage = new AppPreferences(k());
      loadAllSuits();
      return rootView;
   }

   @Override
   public void i0(View view, Bundle savedInstanceState) {
      allButton = (TextView) view.findViewById(R.id.btnall);
      allButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // If all suits are already shown, nothing reloads. Clearing selectedCategory lets a
            // later tap on that category load it again.
            if (showingAll) return;
            showingAll = true;
            selectedCategory = -1;
            loadAllSuits();
         }
      });

      categoryRecycler = (RecyclerView) view.findViewById(R.id.categorydata);
      categoryRecycler.setHasFixedSize(true);
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.h(), LinearLayoutManager.HORIZONTAL, false);
      categoryRecycler.setLayoutManager(layoutManager);

      ItemClickSupport.obtain(categoryRecycler).itemClickListener = new ItemClickSupport.OnItemClickListener() {
         @Override
         public void onItemClick(RecyclerView recyclerView, int position, View view) {
            if (AppUtils.isTooFrequent()) return;
            // A tap on the selected category does nothing. selectedCategory is set even when
            // position is outside categories; only the load is skipped.
            if (selectedCategory == position) return;
            showingAll = false;
            selectedCategory = position;
            if (categories != null && categories.size() > 0 && position < categories.size()) {
               loadSuits(categories.get(position).value);
            }
         }
      };

      // categories is static and is emptied before each fetch, so a recreated view does not append
      // a second copy.
      categories = new ArrayList<>();
      if (!AppUtils.isBlankOrNull(AdConfigManager.getPostUrl(k()))) {
         n req = new c.a.b.v.h(1, AdConfigManager.getPostUrl(k()), new PhotoSuitsListener(this), new PhotoSuitsErrorListener(this));
         req.w = new c.a.b.f(75000, 1, 1.0f);
         // The queue is made on first use and shared by the category, all-suits and per-category
         // requests.
         if (requestQueue == null) requestQueue = b.x.t.h0(this.h());
         requestQueue.a(req);
      }
   }

    public void loadAllSuits() {
        // The response appends to both lists, so without this reset a reload would repeat every
        // item.
        allSuits = new ArrayList<>();
        parsedAllSuits.clear();
        if (AppUtils.isBlankOrNull(AdConfigManager.getCategoryUrl(k()))) {
            k();
            return;
        }
        p.a_2 errorListener = new p.a_2() {
            @Override
            public void a(t error) {
                String msg = "msg==>" + error;
            }
        };
        n req = new c.a.b.v.h(1, AdConfigManager.getCategoryUrl(k()), new AllSuitsListener(this), errorListener);
        req.w = new c.a.b.f(75000, 1, 1.0f);
        if (requestQueue == null) requestQueue = b.x.t.h0(this.h());
        requestQueue.a(req);
    }

    /**
     * Turns allsuitdata into Item entries (id, cat_id, suit_img) and binds them with ItemAdapter.
     * A missing key throws JSONException and leaves the list unbound.
     */
    public static class AllSuitsListener implements p.b_2 {
        public final WeddingFragment fragment;

        public AllSuitsListener(WeddingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(Object response) {
            String result = (String) response;
            try {
                JSONObject jObj = new JSONObject(result);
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
                Context context = fragment.h();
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

                // Adapter positions, null slots included, index allSuits directly.
                src.addAll(items);

                allSuits.size();
                RecyclerView recyclerView = (RecyclerView) fragment.rootView.findViewById(R.id.recyclerView);
                fragment.suitAdapter = new ItemAdapter(allSuits, fragment.h());
                recyclerView.setLayoutManager(new GridLayoutManager(fragment.k(), 1));
                ItemClickSupport.obtain(recyclerView).itemClickListener = new AllSuitsItemClickListener(this);
                recyclerView.setAdapter(fragment.suitAdapter);
                String totalmsg = String.valueOf(allSuits.size());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The static bitmaps and the ad flag are reset on every call, even when position is out of
     * range and nothing launches.
     */
    public final void openAllSuitEditor(int position) {
        AdManager.adShowing = false;
        FaceEditView.touchedBitmap = null;
        FaceEditorView.sourceBitmap = null;
        if (allSuits != null && position < allSuits.size() && allSuits.get(position) != null) {
            // The path is the stored base URL plus the image name. It is kept in static imagePath
            // and also sent as the "path" extra.
            imagePath = AdConfigManager.getBaseUrlFromPrefs(storage) + allSuits.get(position).imageName;
            Intent intent = new Intent(h(), EditActivity.class);
            intent.putExtra("path", imagePath);
            B0(intent);
        }
    }

    public final void openSuitEditor(int position) {
        AdManager.adShowing = false;
        FaceEditView.touchedBitmap = null;
        FaceEditorView.sourceBitmap = null;
        if (suits != null && position < suits.size() && suits.get(position) != null) {
            // In the category list the image name is held in ItemData.author.
            imagePath = AdConfigManager.getBaseUrlFromPrefs(storage) + suits.get(position).author;
            Intent intent = new Intent(k(), EditActivity.class);
            intent.putExtra("path", imagePath);
            B0(intent);
        }
    }

    private void loadSuits(String category) {
        // Both lists are cleared because the response appends into them.
        suits.clear();
        parsedSuits.clear();
        if (AppUtils.isBlankOrNull(AdConfigManager.getListUrl(k()))) {
            return;
        }
        p.a_2 errorListener = new SuitsErrorListener(this);
        n req = new CategorySuitsRequest(this, 1, AdConfigManager.getListUrl(k()), new SuitsResponseListener(this), errorListener, category);
        req.w = new c.a.b.f(75000, 1, 1.0f);
        if (requestQueue == null) requestQueue = b.x.t.h0(this.h());
        requestQueue.a(req);
    }

    public static void showInterstitialAd(WeddingFragment fragment) {
        AdManager.showInterstitial(fragment.h(), new EditorCallbacks(fragment));
    }

    public static void resumePendingAction(WeddingFragment fragment) {
        // Opens the editor for the item that was clicked before the ad
        AdManager.adShowing = false;
        // The position fields were set by the tap that led to the ad.
        if (fragment.pendingAction == 1) {
            fragment.openSuitEditor(fragment.pendingSuitPosition);
        } else if (fragment.pendingAction == 2) {
            fragment.openAllSuitEditor(fragment.pendingAllSuitPosition);
        }
    }

    public static void openSuitAfterAd(WeddingFragment fragment, int position) {
        fragment.openSuitEditor(position);
    }

    public static void openAllSuitAfterAd(WeddingFragment fragment, int position) {
        fragment.openAllSuitEditor(position);
    }
}
