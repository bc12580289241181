/*
 * Builds one shared config object when the class loads, then lets fetchAppConfig run an
 * asynchronous task chain on it. When that chain succeeds, the callback copies the base URL,
 * endpoint paths, ad unit ids and counters into the app's package-named preferences. The getters
 * read those preferences back: URLs are baseUrl followed by a stored path, and getAdUnitId falls
 * back to bundled string resources when a stored id is blank. buildAdRequest installs a rebuilt
 * configuration on a3.c() and then returns a bare AdRequest. The splash hand-off, online or
 * offline, is gated by SplashActivity.skipDelay, which is cleared before the delayed launch is
 * posted.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import c.c.b.b.a.d0.a.a3;
import c.c.b.b.a.d0.a.t3;
import c.c.b.b.a.s;
import c.c.b.b.i.a.ta0;
import c.c.d.c0.n;
import c.c.d.c0.t;
import c.c.d.c0.u.o;
import c.c.d.c0.u.q;
import c.c.d.c0.u.r;
import c.c.d.c0.u.v;
import c.c.d.i;
import app.couple.ui.DelayedLaunch;
import app.couple.ads.AdCounter;

import com.selletix.couple.traditionalps.R;
import com.selletix.couple.traditionalps.SplashActivity;
import com.selletix.couple.traditionalps.SplashActivity.SplashVersionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so the fields below are shared by all callers and threads for the life
 * of the process.
 */
public class AdConfigManager {

    /**
     * Replaced by a new empty map on each online fetchAppConfig call and handed to remoteConfig.k
     * before the task chain starts.
     */
    public static HashMap<String, Object> requestParams;
    /**
     * The completion callback reads this field when it runs, not when it was registered, so it
     * writes through whichever instance the most recent fetchAppConfig call created.
     */
    public static AppPreferences appPrefs;
    /**
     * Assigned once, by the static initialiser; fetchAppConfig and its callback both read it.
     */
    public static n remoteConfig;

    static {
        // Runs once, at class load. An exception anywhere in this block fails class
        // initialisation, after which every use of AdConfigManager throws.
        i firebaseApp = i.b();
        firebaseApp.a();
        t component = firebaseApp.d.a(t.class);
        n config;
        // Building the three caches, the settings file and the final component.b(...) call all
        // happen while holding component's monitor.
        synchronized (component) {
            c.c.d.c0.u.n fetchedCache = component.c("firebase", "fetch");
            c.c.d.c0.u.n activatedCache = component.c("firebase", "activate");
            c.c.d.c0.u.n defaultsCache = component.c("firebase", "defaults");
            // The file name joins four parts with underscores: frc, component.h, firebase and
            // settings.
            SharedPreferences settingsPrefs = component.b.getSharedPreferences(String.format("%s_%s_%s_%s", "frc", component.h,
                    "firebase", "settings"), Context.MODE_PRIVATE);
            // The same metadata object is passed to component.e(...) and also as the last argument
            // of component.b(...).
            r metadata = new r(settingsPrefs);
            // getHandler is built from the activate and defaults caches only; the fetch cache is
            // passed to component.e and component.b instead.
            q getHandler = new q(component.c_4, activatedCache, defaultsCache);
            i app = component.d;
            c.c.d.x.b_2<c.c.d.n.a.a_2> analyticsProvider = component.g_2;
            app.a();
            v personalization;
            // only the default app gets the personalization listener
            if (app.b_4.equals("[DEFAULT]")) {
                personalization = new v(analyticsProvider);
            } else {
                personalization = null;
            }
            // The listener forwards each key and container pair to personalization. It is added to
            // getHandler.a while holding that list's own lock.
            if (personalization != null) {
                BiConsumer<String, o> listener = (key, container) -> personalization.a(key, container);
                synchronized (getHandler.a) {
                    getHandler.a.add(listener);
                }
            }
            config = component.b(component.d, "firebase", component.e, component.f, component.c_4, fetchedCache,
                    activatedCache, defaultsCache, component.e("firebase", fetchedCache, metadata), getHandler, metadata);
        }
        // Assigned after the synchronized block exits, so the field is set only when every step
        // above has succeeded.
        remoteConfig = config;
    }

    /**
     * Example: baseUrl "B/" and listUrl "L" give "B/L?categoryName=", and the caller appends a
     * category name. With nothing stored, the result is just "?categoryName=".
     */
    public static String getListUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getString("baseUrl", "") + prefs.getString("listUrl", "") + "?categoryName=";
    }

    /**
     * The two strings are joined with no separator, so any slash between them has to be part of
     * the stored values; both default to empty.
     */
    public static String getCategoryUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getString("baseUrl", "") + prefs.getString("allCategory", "");
    }

    /**
     * Returns the int that fetchAppConfig stores. Before any successful fetch it returns 2, the
     * same default the callback uses.
     */
    public static int getFullMiddleCounter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getInt("FullMiddleCounter", 2);
    }

    public static String getPostUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getString("baseUrl", "") + prefs.getString("postUrl", "");
    }

    /**
     * Goes through getAdUnitId, so a blank stored nativeID falls back to R.string.native_id.
     */
    public static String getNativeAdId(Context context) {
        return getAdUnitId(context, "nativeID");
    }

    public static String getBannerAdId(Context context) {
        return getAdUnitId(context, "bannerID");
    }

    public static AdRequest buildAdRequest() {
        // The fields a, b, c and d of current are read and carried into a new s below; current
        // itself is never assigned to.
        s current = a3.c().g;
        List<String> testDeviceIds = new ArrayList<>();
        int childDirected = current.a;
        int underAge = -1;
        // Only -1, 0 and 1 are accepted. Any other value is logged through ta0.g and reset to -1;
        // for example, 2 becomes -1.
        if (childDirected != -1 && childDirected != 0 && childDirected != 1) {
            ta0.g("Invalid value passed to setTagForChildDirectedTreatment: " + childDirected);
            childDirected = -1;
        }
        int underAgeValue = current.b;
        // Same check for b, except that an invalid value is not copied, so underAge keeps its
        // initial -1.
        if (underAgeValue != -1 && underAgeValue != 0 && underAgeValue != 1) {
            ta0.g("Invalid value passed to setTagForUnderAgeOfConsent: " + underAgeValue);
        } else {
            underAge = underAgeValue;
        }
        String maxRating = current.c;
        // Null or empty becomes null. Otherwise only G, PG, T or MA are kept, so "X" is logged and
        // dropped.
        if (maxRating != null && !"".equals(maxRating)) {
            if (!"G".equals(maxRating) && !"PG".equals(maxRating) && !"T".equals(maxRating) && !"MA".equals(maxRating)) {
                ta0.g("Invalid value passed to setMaxAdContentRating: ".concat(maxRating));
                maxRating = null;
            }
        } else {
            maxRating = null;
        }
        List existingIds = current.d;
        testDeviceIds.clear();
        if (existingIds != null) {
            testDeviceIds.addAll(existingIds);
        }
        // the first assignment replaces the existing test device list, the next two add to it
        List<String> firstDevice = Arrays.asList("434976599E4E922C524D51829905E90C");
        testDeviceIds.clear();
        if (firstDevice != null) {
            testDeviceIds.addAll(firstDevice);
        }
        List<String> secondDevice = Arrays.asList("62F4B621D8D4DD4E1712E667AC1DA5B5");
        if (secondDevice != null) {
            testDeviceIds.addAll(secondDevice);
        }
        List<String> thirdDevice = Arrays.asList("1996DF7F8B4FF0EB5AC83CB0AC8D7B4B");
        if (thirdDevice != null) {
            testDeviceIds.addAll(thirdDevice);
        }
        // updated carries the three ids.
        s updated = new s(childDirected, underAge, maxRating, testDeviceIds);
        List<String> unusedDeviceIds = new ArrayList<>();
        List<String> unusedDevice = Arrays.asList("62F4B621D8D4DD4E1712E667AC1DA5B5");
        unusedDeviceIds.clear();
        if (unusedDevice != null) {
            unusedDeviceIds.addAll(unusedDevice);
        }
        a3 manager = a3.c();
        // The swap happens under manager.e. manager.f is notified only when a or b changed, so a
        // change limited to the rating or the device ids updates manager.g alone. A
        // RemoteException is logged, and the new value stays installed.
        synchronized (manager.e) {
            s previous = manager.g;
            manager.g = updated;
            if (manager.f != null && (previous.a != updated.a || previous.b != updated.b)) {
                try {
                    manager.f.t2(new t3(updated));
                } catch (RemoteException e) {
                    ta0.e("Unable to set request configuration parcel.", e);
                }
            }
        }
        // The builder is given no options, so everything this method changes lives in manager.g
        // rather than in the returned request.
        AdRequest.Builder builder = new AdRequest.Builder();
        return builder.build();
    }

    /**
     * Blank covers null, whitespace and the word "null" in any case, so a stored "null" also falls
     * back to the resource id.
     */
    public static String getAdUnitId(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String id = prefs.getString(key, "");

        if (AppUtils.isBlankOrNull(id)) {
            return getDefaultAdUnitId(context, key, id);
        }
        return id;
    }

    // Falls back to the bundled resource id; unknown keys keep the stored value
    private static String getDefaultAdUnitId(Context context, String key, String id) {
        switch (key) {
            case "appID":
                id = context.getResources().getString(R.string.app_id);
                break;
            case "bannerID":
                id = context.getResources().getString(R.string.banner_id);
                break;
            // nativeBnrID and nativeID both resolve to R.string.native_id.
            case "nativeBnrID":
                id = context.getResources().getString(R.string.native_id);
                break;
            case "fullMiddleID":
                id = context.getResources().getString(R.string.middle_interstitial_id);
                break;
            case "splashID":
                id = context.getResources().getString(R.string.splash_interstitial_id);
                break;
            case "openID":
                id = context.getResources().getString(R.string.app_open_ad_id);
                break;
            case "nativeID":
                id = context.getResources().getString(R.string.native_id);
                break;
            // For an unknown key the blank stored value is returned as is; for example, "" for a
            // key that was never saved.
            default:
                break;
        }
        return id;
    }

    /**
     * Reads the same baseUrl key as the Context-based getters, but through an existing
     * AppPreferences instance.
     */
    public static String getBaseUrlFromPrefs(AppPreferences appPreferences) {
        return appPreferences.prefs.getString("baseUrl", "");
    }

    /**
     * Without a connected network nothing is fetched, and the splash continues at once as after a
     * failed fetch.
     */
    public static void fetchAppConfig(final Context context, final VersionCheckListener listener) {
        try {
            // appPrefs is replaced before the network check, so even an offline call swaps the
            // shared instance. With a null context this constructor throws, the outer catch ends
            // the call, and the listener step never runs.
            appPrefs = new AppPreferences(context);
            boolean netConnected = false;
            if (null != context) {
                try {
                    // Any exception here, such as a missing service, leaves netConnected false, so
                    // the offline branch is taken.
                    ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (conMgr.getActiveNetworkInfo() != null
                            && conMgr.getActiveNetworkInfo().isConnected())
                        netConnected = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (netConnected) {
                try {
                    requestParams = new HashMap<>();
                    remoteConfig.k(requestParams);
                    n currentConfig = remoteConfig;
                    c.c.d.c0.s.b_2 settingsBuilder = new c.c.d.c0.s.b_2();
                    // The settings object carries b = 1 and a = 5. Tasks.call runs
                    // currentConfig.g(settings) on the executor currentConfig.b, and the returned
                    // task is not kept, so nothing below waits for it.
                    settingsBuilder.b = 1L;
                    settingsBuilder.a = 5L;
                    c.c.d.c0.s settings = new c.c.d.c0.s(settingsBuilder, null);
                    Tasks.call(currentConfig.b, () -> currentConfig.g(settings));

                    // This callback runs once the fetched values are activated, or on failure. Only
                    // success reads values, but the listener step below runs in both cases.
                    remoteConfig.b().onSuccessTask(remoteConfig.b, result -> remoteConfig.f(result)).addOnCompleteListener(new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            String baseUrl;
                            String allCat;
                            String postUrl;
                            String listUrl;
                            String appId;
                            String fullMiddleID;
                            String nativeID;
                            String nativeBnrID;
                            String openID;
                            String splashID;
                            String fullMiddleCounter;
                            String bannerID;
                            int fullAddShowCount;

                            config:
                            if (task.isSuccessful()) {
                                baseUrl = remoteConfig.c("baseUrl"); // String

                                if (AppUtils.isBlankOrNull(baseUrl)) { // no baseUrl: store nothing
                                    // The listener step still runs, and the next launch, which
                                    // finds no saved baseUrl, fetches again.
                                    break config;
                                }
                                allCat = remoteConfig.c("allCategory");
                                postUrl = remoteConfig.c("postUrl");
                                listUrl = remoteConfig.c("listUrl");

                                // A blank or non-numeric NativeAdCounter or FullMiddleCounter
                                // leaves the value as it was.
                                try {
                                    AppUtils.nativeAdCounter = Integer.parseInt(remoteConfig.c("NativeAdCounter"));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                appId = remoteConfig.c("appID"); // String
                                bannerID = remoteConfig.c("bannerID"); // String
                                splashID = remoteConfig.c("splashID");
                                fullMiddleID = remoteConfig.c("fullMiddleID");
                                nativeID = remoteConfig.c("nativeID");
                                nativeBnrID = remoteConfig.c("nativeBnrID");
                                openID = remoteConfig.c("openID");
                                fullMiddleCounter = remoteConfig.c("FullMiddleCounter");

                                fullAddShowCount = 2;
                                // baseUrl was already checked to be non-blank, so fullAddShowCount
                                // comes from FullMiddleCounter here, or stays 2 when that is not a
                                // number.
                                if (!AppUtils.isBlankOrNull(baseUrl)) {
                                    try {
                                        fullAddShowCount = Integer.parseInt(fullMiddleCounter);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    // Assigned before the preferences block, so the in-memory
                                    // counter updates even when appPrefs is null.
                                    AdCounter.fullMiddleCounter = fullAddShowCount; // update fullMiddleCounter from remote config
                                }

                                if (appPrefs != null) {
                                    // Each put is followed by its own commit, and each commit
                                    // writes synchronously on the thread running this callback.
                                    appPrefs.editor.putString("baseUrl", baseUrl);
                                    appPrefs.editor.commit();
                                    appPrefs.editor.putString("allCategory", allCat);
                                    appPrefs.editor.commit();
                                    appPrefs.editor.putString("postUrl", postUrl);
                                    appPrefs.editor.commit();
                                    appPrefs.editor.putString("listUrl", listUrl);
                                    appPrefs.editor.commit();
                                    appPrefs.editor.putString("appID", appId);
                                    appPrefs.editor.commit();
                                    appPrefs.editor.putString("bannerID", bannerID);
                                    appPrefs.editor.commit();
                                    appPrefs.editor.putString("splashID", splashID);
                                    appPrefs.editor.commit();
                                    appPrefs.editor.putString("fullMiddleID", fullMiddleID);
                                    appPrefs.editor.commit();
                                    appPrefs.editor.putString("nativeID", nativeID);
                                    appPrefs.editor.commit();
                                    appPrefs.editor.putString("nativeBnrID", nativeBnrID);
                                    appPrefs.editor.commit();
                                    appPrefs.editor.putString("openID", openID);
                                    appPrefs.editor.commit();
                                    // Stored as an int to match getInt in getFullMiddleCounter. A
                                    // null, blank or non-numeric FullMiddleCounter is saved as 2,
                                    // because Integer.parseInt throws NumberFormatException on
                                    // each of them.
                                    appPrefs.editor.putInt("FullMiddleCounter", fullAddShowCount);
                                    appPrefs.editor.commit();
                                }
                            }

                            if (listener != null) {
                                // The cast requires listener to be a SplashVersionListener; any
                                // other implementation throws ClassCastException inside this
                                // callback.
                                SplashVersionListener splashListener = (SplashVersionListener) listener;
                                // continue from the splash screen only once
                                if (SplashActivity.skipDelay) {
                                    SplashActivity activity = splashListener.activity;
                                    // The flag is cleared before scheduling, so a later
                                    // completion cannot launch a second time.
                                    SplashActivity.skipDelay = false;
                                    // The listener is registered without an executor, so it runs
                                    // on the main thread and this Handler posts DelayedLaunch
                                    // there after 1.5 seconds.
                                    new Handler().postDelayed(new DelayedLaunch(activity), 1500L);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (listener != null && SplashActivity.skipDelay) {
                SplashActivity.skipDelay = false;
                // The same 1.5-second launch, but posted from the caller's thread. That thread
                // needs a Looper, because new Handler() throws without one, and the outer catch
                // would swallow that exception.
                new Handler().postDelayed(new DelayedLaunch(((SplashVersionListener) listener).activity), 1500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares no methods. fetchAppConfig casts any non-null instance to SplashVersionListener to
     * reach its activity.
     */
    public interface VersionCheckListener { }
}
