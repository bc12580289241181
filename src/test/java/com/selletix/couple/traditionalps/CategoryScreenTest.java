/*
 * Robolectric tests that drive Category_Activity against a SuitsServer fed from a temporary folder
 * of generated PNGs. They check the category and suit lists, where ad slots fall, taps that open
 * EditActivity with the served image path, and interstitial counting. Class setup restarts the
 * server with suits.data pointing at that folder and restores the property afterwards. Each test
 * first clears static ad and WeddingFragment state, then waits until the config fetch has stored
 * FullMiddleCounter. Helpers open the screen, scroll rows into view and tap with the throttle
 * cleared; because every suit has its own width, each row's image is checked by its aspect ratio.
 */
package com.selletix.couple.traditionalps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfigManager;
import app.ads.AppUtils;
import app.couple.ads.AdCounter;
import app.couple.ads.AdManager;
import app.filters.WeddingFragment;

import com.bumptech.glide.Glide;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import suits.SuitsServer;

/** Browsing suits on Category_Activity against the suits-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    /**
     * Order matters: width() uses each name's index, so Bridal suits are 45..75 px wide, Casual
     * 85..115 and Royal 125..155, none of them square.
     */
    private static final String[] CATEGORIES = {"Bridal", "Casual", "Royal"};
    /**
     * The suits.data value found before the class ran, or null if it was unset; restoreData puts
     * it back.
     */
    private static String savedData;
    private SharedPreferences prefs;

    /** The server answers from a data folder made here: suit n of category c is (35 + 10 (4c + n)) x 120 px. */
    @BeforeClass
    public static void serveOwnData() throws Exception {
        File data = Files.createTempDirectory("suits-data").toFile();
        for (int c = 0; c < CATEGORIES.length; c++) {
            File folder = new File(data, CATEGORIES[c]);
            folder.mkdir();
            for (int n = 1; n <= 4; n++) {
                // Each suit's width encodes its category and number, e.g. Royal suit 1 is 35 + 10
                // * (8 + 1) = 125 px wide, so a shown bitmap can be matched to the suit that was
                // served.
                ImageIO.write(new BufferedImage(width(CATEGORIES[c], n), 120, BufferedImage.TYPE_INT_RGB), "png",
                        new File(folder, "suit_" + n + ".png"));
            }
        }
        savedData = System.getProperty("suits.data");
        // Stops the running server before the property changes and starts it again after, so the
        // restarted server answers from the new folder.
        SuitsServer.start().stop();
        System.setProperty("suits.data", data.getPath());
        SuitsServer.start();
    }

    @AfterClass
    public static void restoreData() throws Exception {
        // Stops the server and puts suits.data back as it was, clearing it when no value had been
        // set before.
        SuitsServer.start().stop();
        if (savedData == null) {
            System.clearProperty("suits.data");
        } else {
            System.setProperty("suits.data", savedData);
        }
    }

    /**
     * Example: width("Casual", 3) = 35 + 10 * (4 * 1 + 3) = 105; an unknown category gives index
     * -1.
     */
    private static int width(String category, int n) {
        return 35 + 10 * (4 * Arrays.asList(CATEGORIES).indexOf(category) + n);
    }

    @Before
    public void setUp() throws Exception {
        // Static state survives between tests in one JVM, so ad counters, the chosen path, the
        // suit lists and Glide's cache are reset before each test.
        AppRun.resetAdState();
        WeddingFragment.imagePath = null;
        WeddingFragment.categories = new ArrayList<>();
        WeddingFragment.allSuits = new ArrayList<>();
        WeddingFragment.parsedAllSuits = new ArrayList<>();
        Glide.tearDown();
        // The Remote Config values stored as on a first launch (template: NativeAdCounter 3, FullMiddleCounter 2).
        Context app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        AdConfigManager.fetchAppConfig(app, null);
        // Waits up to 10 s for the fetch to write its values; the ad tests below rely on
        // FullMiddleCounter and NativeAdCounter being present.
        AppRun.idleUntil(() -> prefs.contains("FullMiddleCounter"), 10000);
    }

    @Test
    public void suitTapOpensEditorWithServedImagePath() throws Exception {
        Category_Activity screen = open();
        tap(suitList(screen), 2); // A, ad slot, B: the second suit
        Activity editor = AppRun.next(screen);
        assertTrue(editor instanceof EditActivity);
        // The expected path is the stored baseUrl followed by the category folder and file name,
        // as served.
        String path = prefs.getString("baseUrl", null) + "suits/Bridal/suit_2.png";
        assertEquals(path, editor.getIntent().getStringExtra("path"));
        // The same path is kept statically on WeddingFragment, where the editor screen reads it.
        assertEquals(path, WeddingFragment.imagePath);
    }

    @Test
    public void listsShowServedCategoriesAndEverySuitWithAdSlots() throws Exception {
        Category_Activity screen = open();
        RecyclerView categories = screen.findViewById(R.id.categorydata);
        // One row per served category folder, shown by name in folder order.
        assertEquals(CATEGORIES.length, categories.getAdapter().getItemCount());
        for (int i = 0; i < CATEGORIES.length; i++) {
            assertEquals(CATEGORIES[i], ((TextView) row(categories, i)).getText().toString());
        }
        // 12 suits, NativeAdCounter 3: a slot before the 2nd suit, then before the 5th, 8th and 11th.
        assertSuits(suitList(screen), new int[] {1, 5, 9, 13}, CATEGORIES);
        // A config without NativeAdCounter leaves it 0: only the slot before the 2nd suit.
        AppUtils.nativeAdCounter = 0;
        assertSuits(suitList(open()), new int[] {1}, CATEGORIES);

        // Offline no ads are due: the same suits, no slots.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Only the network state changes, so the test shows that the slots depend on connectivity
        // alone.
        assertSuits(suitList(open()), new int[0], CATEGORIES);
    }

    @Test
    public void categoryTapLoadsOnlyThatCategoryOnceAndAllBringsEverySuitBack() throws Exception {
        Category_Activity screen = open();
        RecyclerView categories = screen.findViewById(R.id.categorydata);
        RecyclerView list = suitList(screen);
        RecyclerView.Adapter<?> all = list.getAdapter();
        tap(categories, 1);
        // A category load swaps in a new adapter; waiting for a different, non-empty one skips the
        // moment it is emptied.
        AppRun.idleUntil(() -> list.getAdapter() != all && list.getAdapter().getItemCount() > 0, 10000);
        RecyclerView.Adapter<?> casual = list.getAdapter();
        // Four Casual suits with one ad slot at position 1.
        assertSuits(list, new int[] {1}, "Casual");

        // The selected category again: nothing reloads (a load would empty the shown list at once).
        tap(categories, 1);
        assertSame(casual, list.getAdapter());
        // 5 = four suits plus the single slot.
        assertEquals(5, casual.getItemCount());

        // Rows are [suit 1, ad, suit 2, suit 3, suit 4], so position 3 is suit_3.
        tap(list, 3);
        assertEquals(prefs.getString("baseUrl", null) + "suits/Casual/suit_3.png",
                shadowOf(screen).getNextStartedActivity().getStringExtra("path"));

        // performClick here bypasses tap(), so the click throttle is cleared by hand.
        AppUtils.lastClickTime = 0;
        screen.findViewById(R.id.btnall).performClick();
        AppRun.idleUntil(() -> list.getAdapter() != casual, 10000);
        assertSuits(list, new int[] {1, 5, 9, 13}, CATEGORIES);

        RecyclerView.Adapter<?> allAgain = list.getAdapter();
        // Passing through "All" clears the selection, so tapping Casual again replaces the adapter
        // instead of being ignored.
        tap(categories, 1); // after "All" the same category loads again
        AppRun.idleUntil(() -> list.getAdapter() != allAgain, 10000);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void interstitialComesFirstAtFullMiddleCounterAndFailedLoadsStillOpenEditor() throws Exception {
        Category_Activity screen = open();
        RecyclerView list = suitList(screen);
        // Loads an interstitial so AdManager holds one before any suit is tapped.
        AdManager.getInstance().loadInterstitial(screen); // as the home screen does
        AppRun.idle(0);
        Object ad = AdManager.getInstance().interstitialAd;
        assertNotNull(ad);
        String base = prefs.getString("baseUrl", null);
        // At FullMiddleCounter (2) the tap waits for the ad.
        AdCounter.counter = 2;
        // No idle after the tap, so the state before the ad is shown can be checked.
        tap(list, 3, false);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Reaching FullMiddleCounter resets the counter to 0 as the ad is taken.
        assertEquals(0, AdCounter.counter);
        AppRun.idle(0); // shown, dismissed
        assertEquals(base + "suits/Bridal/suit_3.png", shadowOf(screen).getNextStartedActivity().getStringExtra("path"));
        // Once the ad has been shown and dismissed, a different interstitial object takes its
        // place.
        assertNotSame(ad, AdManager.getInstance().interstitialAd);

        // An ad slot opens nothing: in all suits after the interstitial, in a category's list at once.
        AdCounter.counter = 2;
        tap(list, 1);
        assertEquals(0, AdCounter.counter);
        assertNull(shadowOf(screen).getNextStartedActivity());
        RecyclerView.Adapter<?> all = list.getAdapter();
        tap(screen.findViewById(R.id.categorydata), 1);
        AppRun.idleUntil(() -> list.getAdapter() != all && list.getAdapter().getItemCount() > 0, 10000);
        tap(list, 1);
        // The counter ends at 1, not reset, so no interstitial was due for this tap.
        assertEquals(1, AdCounter.counter);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // No ad to show and none loads: the editor still opens (here from the category's list).
        c.c.b.b.a.d0.a.a3.failLoads = true;
        // Clearing the singleton drops the loaded interstitial, so the next getInstance() starts
        // with none ready.
        AdManager.instance = null;
        AdCounter.counter = 2;
        tap(list, 4);
        AppRun.idle(0);
        assertEquals(base + "suits/Casual/suit_4.png", shadowOf(screen).getNextStartedActivity().getStringExtra("path"));
        assertEquals(0, AdCounter.counter);
    }

    @Test
    public void answerWithoutAllsuitdataLeavesListUnboundAndScreenAlive() throws Exception {
        // All suits asked at the categories route: the answer holds "photosuit" only. Volley sends
        // the two identical POSTs one after the other, so the categories answer comes second.
        prefs.edit().putString("allCategory", prefs.getString("postUrl", null)).commit();
        // Built directly instead of through open(), because the suit list is expected never to get
        // an adapter.
        Category_Activity screen = Robolectric.buildActivity(Category_Activity.class).setup().get();
        RecyclerView categories = screen.findViewById(R.id.categorydata);
        AppRun.idleUntil(() -> categories.getAdapter() != null, 10000);
        RecyclerView list = suitList(screen);
        assertNull(list.getAdapter());
        // A reply without allsuitdata leaves the screen running rather than finishing it.
        assertFalse(screen.isFinishing());
        tap(categories, 2);
        AppRun.idleUntil(() -> list.getAdapter() != null, 10000);
        // Position 2 is Royal; its own load still fills the list: four suits and one slot.
        assertSuits(list, new int[] {1}, "Royal");
    }

    private static Category_Activity open() throws InterruptedException {
        Category_Activity screen = Robolectric.buildActivity(Category_Activity.class).setup().get();
        RecyclerView categories = screen.findViewById(R.id.categorydata);
        // Waits up to 10 s until both lists have adapters, meaning the categories and all suits
        // have arrived.
        AppRun.idleUntil(() -> categories.getAdapter() != null && suitList(screen).getAdapter() != null, 10000);
        return screen;
    }

    private static RecyclerView suitList(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** The list's row at position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A short idle lets the RecyclerView lay out the scrolled row; without it the holder
        // lookup returns null.
        AppRun.idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView list, int position) {
        tap(list, position, true);
    }

    private static void tap(RecyclerView list, int position, boolean idle) {
        View row = row(list, position);
        AppUtils.lastClickTime = 0; // a second later (the tap throttle runs on the wall clock)
        row.performClick();
        if (idle) {
            // Idling runs the work posted by the click, e.g. starting the next activity or loading
            // a category.
            AppRun.idle(0);
        }
    }

    /**
     * The list shows ad rows exactly at the given positions and, between them, every suit of the
     * categories in order, each row's image the served one.
     */
    private static void assertSuits(RecyclerView list, int[] slots, String... categories) throws Exception {
        // Item count is four suits per category plus one row per slot, e.g. 3 * 4 + 4 = 16 for all
        // suits at NativeAdCounter 3.
        assertEquals(categories.length * 4 + slots.length, list.getAdapter().getItemCount());
        int position = 0;
        int slot = 0;
        for (String category : categories) {
            for (int n = 1; n <= 4; n++, position++) {
                // Slot positions count earlier ads too: with {1, 5, 9, 13}, suit 1 is at 0, an ad
                // at 1, suits 2 to 4 at 2 to 4, an ad at 5 and suit 5 at 6.
                if (slot < slots.length && slots[slot] == position) {
                    // The post-increment moves past the ad row, so the suit is read from the next
                    // position.
                    View ad = row(list, position++);
                    assertEquals(R.id.mFlBgNative, ad.getId());
                    slot++;
                }
                ImageView image = row(list, position).findViewById(R.id.imageView);
                // Expected aspect, e.g. Bridal suit 2 is 55 / 120 ≈ 0.458.
                double served = width(category, n) / 120.0;
                // Glide loads asynchronously, hence the wait; the 0.02 tolerance is well under the
                // 10 / 120 ≈ 0.083 step between neighbouring suits.
                AppRun.idleUntil(() -> Math.abs(aspect(image.getDrawable()) - served) < 0.02, 10000);
            }
        }
    }

    /** The aspect of the bitmap Glide set, 0 before (the placeholder is square, no suit is). */
    private static double aspect(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            // Returning 0 can never match a suit, since the smallest served aspect is 45 / 120 =
            // 0.375.
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        return (double) shown.getWidth() / shown.getHeight();
    }
}
