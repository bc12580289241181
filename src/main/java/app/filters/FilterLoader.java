/*
 * Builds the filter preview list off the UI thread. run picks a source bitmap and first adds an
 * unfiltered "normal" item. It then defines a fixed sequence of c.e.a.e.a_2 presets, each holding
 * a list of adjustment objects, and wraps every preset in an item that shares the source bitmap.
 * Each item's bitmap is scaled and passed through its preset's a method, and the items travel
 * through the static lists in c.e.a.f.b_2 into the fragment's filterItems. The adapter refresh is
 * posted to the UI thread, so the fragment's list, adapter and activity must exist before run is
 * called.
 */
package app.filters;

import android.content.Context;
import android.graphics.Bitmap;

import com.selletix.couple.traditionalps.EditActivity;
import com.selletix.couple.traditionalps.R;

import java.util.ArrayList;
import java.util.List;

public class FilterLoader implements Runnable {
    /**
     * Optional source image; when it is null, run falls back to EditActivity.capturedBitmap.
     */
    public final Bitmap thumbnail;
    public final FilterListFragment fragment;

    public FilterLoader(FilterListFragment fragment, Bitmap src) {
        this.fragment = fragment;
        this.thumbnail = src;
    }

    @Override
    public void run() {
        Bitmap origin;
        // A supplied thumbnail is first shrunk to 100×100. The captured bitmap is kept at its own
        // size here. Every item is scaled again to thumbnail_size further down.
        if (thumbnail == null) {
            origin = EditActivity.capturedBitmap;
        }
        else {
            origin = Bitmap.createScaledBitmap(thumbnail, 100, 100, false);
        }

        // With no source image at all, run returns before touching any list, so the fragment keeps
        // what it already shows and no refresh is posted.
        if (origin == null) return;

        // Called before anything is added to the static lists c.e.a.f.b_2.a and c.e.a.f.b_2.b,
        // which the rest of this method fills.
        c.e.a.f.b_2.a();

        // The fragment's list is emptied here and refilled only at the end, from this background
        // thread.
        fragment.filterItems.clear();
        // Added first to c.e.a.f.b_2.a, so it comes first in the strip. It gets only a bitmap and
        // a label, with no preset stored in its field c.
        c.e.a.f.a_2 originFilterItem = new c.e.a.f.a_2();
        originFilterItem.b = origin;
        originFilterItem.a = this.fragment.getString(R.string.filter_normal);
        c.e.a.f.b_2.a.add(originFilterItem);

        Context context = this.fragment.getActivity();
        // The strip shows the presets after the normal item, in the order of the filterPresets.add
        // calls below.
        List<c.e.a.e.a_2> filterPresets = new ArrayList<>();

        // Each c.e.a.d.a_2 takes two ints. Every array in this method starts at (0, 0) and ends at
        // (255, 255), with the pairs in between ordered by rising first value.
        c.e.a.d.a_2[] r = {
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(80, 43),
                new c.e.a.d.a_2(149, 102),
                new c.e.a.d.a_2(201, 173),
                new c.e.a.d.a_2(255, 255)
        };
        c.e.a.d.a_2[] g = {
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(125, 147),
                new c.e.a.d.a_2(177, 199),
                new c.e.a.d.a_2(213, 228),
                new c.e.a.d.a_2(255, 255)
        };
        c.e.a.d.a_2[] b = {
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(57, 76),
                new c.e.a.d.a_2(103, 130),
                new c.e.a.d.a_2(167, 192),
                new c.e.a.d.a_2(211, 229),
                new c.e.a.d.a_2(255, 255)
        };
        c.e.a.d.a_2[] master = {
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(38, 62),
                new c.e.a.d.a_2(75, 112),
                new c.e.a.d.a_2(116, 158),
                new c.e.a.d.a_2(171, 204),
                new c.e.a.d.a_2(212, 233),
                new c.e.a.d.a_2(255, 255)
        };
        c.e.a.e.a_2 struck = new c.e.a.e.a_2();
        struck.b = context.getString(c.e.a.c_2.struck);
        // c.e.a.e.c.e_2 takes four arrays by position. struck fills all four as (r, g, b, master),
        // while later presets shift the arrays or pass null for slots they leave out, so keep the
        // argument order as written.
        c.e.a.e.c.e_2 curveAdjustment5 = new c.e.a.e.c.e_2(r, g, b, master);
        struck.a.add(curveAdjustment5);

        filterPresets.add(struck);

        // clarendon
        r = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(56, 68),
                new c.e.a.d.a_2(196, 206),
                new c.e.a.d.a_2(255, 255)
        };
        g = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(46, 77),
                new c.e.a.d.a_2(160, 200),
                new c.e.a.d.a_2(255, 255)
        };
        b = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(33, 86),
                new c.e.a.d.a_2(126, 220),
                new c.e.a.d.a_2(255, 255)
        };
        // Uses the label constructor. Presets built with the no-arg constructor set field b
        // directly, and the loop below reads b as each item's label.
        c.e.a.e.a_2 clarendon = new c.e.a.e.a_2(context.getString(c.e.a.c_2.clarendon));
        c.e.a.e.c.c_2 contrastAdjustment = new c.e.a.e.c.c_2(1.5f);
        clarendon.a.add(contrastAdjustment);
        c.e.a.e.c.a_2 brightnessAdjustment = new c.e.a.e.c.a_2(-10);
        clarendon.a.add(brightnessAdjustment);
        // The slots here are (null, r, g, b): the first is empty and the three arrays sit one
        // position right of where struck put them.
        c.e.a.e.c.e_2 curveAdjustment1 = new c.e.a.e.c.e_2(null, r, g, b);
        clarendon.a.add(curveAdjustment1);
        filterPresets.add(clarendon);

        // These locals are reused later. mars overwrites ratio to 1.5f and brightness to 10, while
        // saturation stays 0.8f and only oldman uses it.
        float ratio = 1.3f;
        int brightness = 30;
        float saturation = 0.8f;

        c.e.a.e.a_2 oldman = new c.e.a.e.a_2(context.getString(c.e.a.c_2.oldman));

        brightnessAdjustment = new c.e.a.e.c.a_2(brightness);
        oldman.a.add(brightnessAdjustment);

        c.e.a.e.c.d_2 saturationAdjustment = new c.e.a.e.c.d_2(saturation);
        oldman.a.add(saturationAdjustment);

        contrastAdjustment = new c.e.a.e.c.c_2(ratio);
        oldman.a.add(contrastAdjustment);

        // c.e.a.e.c.f is the only type here that takes the Context. oldman passes 100, april 150,
        // and rise and haan 200.
        c.e.a.e.c.f vignetteAdjustment = new c.e.a.e.c.f(context, 100);
        oldman.a.add(vignetteAdjustment);

        c.e.a.e.c.b_2 grainAdjustment = new c.e.a.e.c.b_2(100, 0.2f, 0.2f, 0.1f);
        oldman.a.add(grainAdjustment);

        filterPresets.add(oldman);

        // mars
        ratio = 1.5f;
        // ratio is 1.5f from the line above and brightness becomes 10. Both carry into rise and
        // april, which derive their arguments from them.
        brightness = 10;
        c.e.a.e.a_2 mars = new c.e.a.e.a_2(context.getString(c.e.a.c_2.mars));
        contrastAdjustment = new c.e.a.e.c.c_2(ratio);
        mars.a.add(contrastAdjustment);
        brightnessAdjustment = new c.e.a.e.c.a_2(brightness);
        mars.a.add(brightnessAdjustment);

        filterPresets.add(mars);

        //riise

        b = new c.e.a.d.a_2[] {
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(39, 70),
                new c.e.a.d.a_2(150, 200),
                new c.e.a.d.a_2(255, 255)
        };

        g = new c.e.a.d.a_2[] {
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(45, 64),
                new c.e.a.d.a_2(170, 190),
                new c.e.a.d.a_2(255, 255)
        };
        c.e.a.e.a_2 rise = new c.e.a.e.a_2(context.getString(c.e.a.c_2.rise));
        // With ratio 1.5f and brightness 10 carried over from mars, rise gets c_2(1.9f) and
        // a_2(60).
        contrastAdjustment = new c.e.a.e.c.c_2(ratio + 0.4F);
        rise.a.add(contrastAdjustment);
        brightnessAdjustment = new c.e.a.e.c.a_2(brightness + 50);
        rise.a.add(brightnessAdjustment);
        vignetteAdjustment = new c.e.a.e.c.f(context, 200);
        rise.a.add(vignetteAdjustment);
        // The slots are (null, g, null, b), so only the second and fourth receive arrays.
        curveAdjustment1 = new c.e.a.e.c.e_2(null, g, null, b);
        rise.a.add(curveAdjustment1);

        filterPresets.add(rise);

        //april

        b = new c.e.a.d.a_2[] {
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(39, 70),
                new c.e.a.d.a_2(150, 200),
                new c.e.a.d.a_2(255, 255)
        };

        g = new c.e.a.d.a_2[] {
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(45, 64),
                new c.e.a.d.a_2(170, 190),
                new c.e.a.d.a_2(255, 255)
        };

        // april rebuilds b and g with the same points as rise. From the carried-over values it
        // gets c_2(1.5f) and, since 10 − 5 = 5, a_2(5).
        c.e.a.e.a_2 april = new c.e.a.e.a_2(context.getString(c.e.a.c_2.april));
        contrastAdjustment = new c.e.a.e.c.c_2(ratio);
        april.a.add(contrastAdjustment);

        brightnessAdjustment = new c.e.a.e.c.a_2(brightness - 5);
        april.a.add(brightnessAdjustment);

        vignetteAdjustment = new c.e.a.e.c.f(context, 150);
        april.a.add(vignetteAdjustment);

        curveAdjustment5 = new c.e.a.e.c.e_2(null, g, null, b);

        april.a.add(curveAdjustment5);
        filterPresets.add(april);

        //amazon
        g = new c.e.a.d.a_2[] {
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(11, 40),
                new c.e.a.d.a_2(36, 99),
                new c.e.a.d.a_2(86, 151),
                new c.e.a.d.a_2(167, 209),
                new c.e.a.d.a_2(255, 255)
        };
        c.e.a.e.a_2 amazon = new c.e.a.e.a_2(context.getString(c.e.a.c_2.amazon));
        contrastAdjustment = new c.e.a.e.c.c_2(1.2f);
        amazon.a.add(contrastAdjustment);
        // Only the fourth slot is filled, here with the six-point array held in g; lime below does
        // the same with a three-point array.
        curveAdjustment5 = new c.e.a.e.c.e_2(null, null, null, g);
        amazon.a.add(curveAdjustment5);
        filterPresets.add(amazon);


        r = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(34, 6),
                new c.e.a.d.a_2(69, 23),
                new c.e.a.d.a_2(100, 58),
                new c.e.a.d.a_2(150, 154),
                new c.e.a.d.a_2(176, 196),
                new c.e.a.d.a_2(207, 233),
                new c.e.a.d.a_2(255, 255)
        };

        c.e.a.e.a_2 starlit = new c.e.a.e.a_2();
        starlit.b = context.getString(c.e.a.c_2.starlit);
        // Only the first slot is filled, with the eight-point r array.
        curveAdjustment5 = new c.e.a.e.c.e_2(r, null, null, null);
        starlit.a.add(curveAdjustment5);
        filterPresets.add(starlit);

        r = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(174, 109),
                new c.e.a.d.a_2(255, 255)
        };
        g = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(70, 114),
                new c.e.a.d.a_2(157, 145),
                new c.e.a.d.a_2(255, 255)
        };
        b = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(109, 138),
                new c.e.a.d.a_2(255, 255)
        };

        master = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(113, 152),
                new c.e.a.d.a_2(255, 255)
        };

        c.e.a.e.a_2 whisper = new c.e.a.e.a_2();
        whisper.b = context.getString(c.e.a.c_2.whisper);
        contrastAdjustment = new c.e.a.e.c.c_2(1.5f);
        whisper.a.add(contrastAdjustment);

        // All four slots are filled, as with struck; each array here has three or four points.
        curveAdjustment5 = new c.e.a.e.c.e_2(r, g, b, master);
        whisper.a.add(curveAdjustment5);

        filterPresets.add(whisper);

        //LIME

        g = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(165, 114),
                new c.e.a.d.a_2(255, 255)
        };

        c.e.a.e.a_2 lime = new c.e.a.e.a_2();
        lime.b = context.getString(c.e.a.c_2.lime);
        curveAdjustment5 = new c.e.a.e.c.e_2(null, null, null, g);
        lime.a.add(curveAdjustment5);
        filterPresets.add(lime);

        master = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(113, 142),
                new c.e.a.d.a_2(255, 255)
        };
        c.e.a.e.a_2 haan = new c.e.a.e.a_2(context.getString(c.e.a.c_2.haan));
        contrastAdjustment = new c.e.a.e.c.c_2(1.3f);
        haan.a.add(contrastAdjustment);
        brightnessAdjustment = new c.e.a.e.c.a_2(60);
        haan.a.add(brightnessAdjustment);
        vignetteAdjustment = new c.e.a.e.c.f(context, 200);
        haan.a.add(vignetteAdjustment);
        // haan puts master into the third slot and leaves the other three null.
        curveAdjustment5 = new c.e.a.e.c.e_2(null, null, master, null);
        haan.a.add(curveAdjustment5);

        filterPresets.add(haan);

        // bluemess
        master = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(86, 34),
                new c.e.a.d.a_2(117, 41),
                new c.e.a.d.a_2(146, 80),
                new c.e.a.d.a_2(170, 151),
                new c.e.a.d.a_2(200, 214),
                new c.e.a.d.a_2(225, 242),
                new c.e.a.d.a_2(255, 255)
        };
        c.e.a.e.a_2 bluemess = new c.e.a.e.a_2();
        bluemess.b = context.getString(c.e.a.c_2.bluemess);
        // The array goes into the second slot. a_2(30) and then c_2(1.0f) follow, and the add
        // order is the order kept in the preset's list.
        curveAdjustment5 = new c.e.a.e.c.e_2(null, master, null, null);
        bluemess.a.add(curveAdjustment5);
        brightnessAdjustment = new c.e.a.e.c.a_2(30);
        bluemess.a.add(brightnessAdjustment);
        contrastAdjustment = new c.e.a.e.c.c_2(1.0f);
        bluemess.a.add(contrastAdjustment);
        filterPresets.add(bluemess);

        //mono
        c.e.a.e.a_2 adele = new c.e.a.e.a_2(context.getString(c.e.a.c_2.adele));
        saturationAdjustment = new c.e.a.e.c.d_2(-100);
        adele.a.add(saturationAdjustment);
        filterPresets.add(adele);

        // Like adele, cruz passes −100 to d_2, then adds c_2(1.3f) and a_2(20). audrey below
        // repeats these three entries and appends an e_2 with its array in the second slot.
        c.e.a.e.a_2 cruz = new c.e.a.e.a_2(context.getString(c.e.a.c_2.cruz));
        saturationAdjustment = new c.e.a.e.c.d_2(-100);
        cruz.a.add(saturationAdjustment);
        contrastAdjustment = new c.e.a.e.c.c_2(1.3f);
        cruz.a.add(contrastAdjustment);
        brightnessAdjustment = new c.e.a.e.c.a_2(20);
        cruz.a.add(brightnessAdjustment);
        filterPresets.add(cruz);


        //metropolitan
        c.e.a.e.a_2 metropolitan = new c.e.a.e.a_2(context.getString(c.e.a.c_2.metropolis));
        // metropolitan passes −1 to d_2, not the −100 used by adele, cruz and audrey.
        saturationAdjustment = new c.e.a.e.c.d_2(-1);
        metropolitan.a.add(saturationAdjustment);
        contrastAdjustment = new c.e.a.e.c.c_2(1.7f);
        metropolitan.a.add(contrastAdjustment);

        brightnessAdjustment = new c.e.a.e.c.a_2(70);
        metropolitan.a.add(brightnessAdjustment);
        filterPresets.add(metropolitan);


        master = new c.e.a.d.a_2[]{
                new c.e.a.d.a_2(0, 0),
                new c.e.a.d.a_2(124, 138),
                new c.e.a.d.a_2(255, 255)
        };

        c.e.a.e.a_2 audrey = new c.e.a.e.a_2(context.getString(c.e.a.c_2.audrey));
        saturationAdjustment = new c.e.a.e.c.d_2(-100);
        audrey.a.add(saturationAdjustment);
        contrastAdjustment = new c.e.a.e.c.c_2(1.3f);
        audrey.a.add(contrastAdjustment);
        brightnessAdjustment = new c.e.a.e.c.a_2(20);
        audrey.a.add(brightnessAdjustment);
        curveAdjustment5 = new c.e.a.e.c.e_2(null, master, null, null);
        audrey.a.add(curveAdjustment5);
        filterPresets.add(audrey);

        // Each preset item points at the same origin bitmap object until the scaling loop gives it
        // its own bitmap. They are appended after the normal item, so they follow it in the strip.
        for (c.e.a.e.a_2 preset : filterPresets) {
            c.e.a.f.a_2 filterItem = new c.e.a.f.a_2();
            filterItem.b = origin;
            filterItem.c = preset;
            filterItem.a = preset.b;

            c.e.a.f.b_2.a.add(filterItem);
        }

        // fragment.getActivity() is read again here, so the fragment must still be attached when
        // this part runs.
        List<c.e.a.f.a_2> filterItems = fragment.filterItems;
        Context hostContext = fragment.getActivity();

        // scale every thumbnail to the thumbnail size, then apply its filter
        for (c.e.a.f.a_2 item : c.e.a.f.b_2.a) {
            // thumbnail_size is read as a pixel dimension and cut to an int, so 72.5 becomes 72.
            // It is fetched on every pass, although the value does not change.
            float dim = hostContext.getResources().getDimension(c.e.a.a_2.thumbnail_size);
            item.b = Bitmap.createScaledBitmap(item.b, (int) dim, (int) dim, false);
            // The preset's a method receives the scaled bitmap, and its return value replaces it,
            // so the preview shows the filtered thumbnail rather than the source.
            item.b = item.c.a(item.b);

            c.e.a.f.b_2.b.add(item);
        }

        // Everything collected in c.e.a.f.b_2.b is appended to the fragment's list, which was
        // cleared near the start of run.
        filterItems.addAll(c.e.a.f.b_2.b);

        // The adapter is notified through runOnUiThread because RecyclerView changes its views
        // only on the main thread, while the list itself was filled here on the background thread.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.adapter.notifyDataSetChanged();
            }
        });
    }
}
