/*
 * Static helpers for the ads code: a foreground check over the running processes, a blank-string
 * test that also counts the word null as blank, and a one-second click throttle that keeps its
 * last accepted time in a static field.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtils {
    /**
     * Starts at 0. AdConfigManager overwrites it after a successful fetch that returns a numeric
     * NativeAdCounter.
     */
    public static int nativeAdCounter;
    public static long lastClickTime;

    public static boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        // The app counts as foreground when any foreground-importance process lists this package.
        // The loop never stops early, so the result does not depend on which process matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    public static boolean isBlankOrNull(String string) {
        // The word "null" in any case counts as blank, so a config value stored as that text falls
        // back just like an empty one.
        return string == null || string.trim().isEmpty() || string.equalsIgnoreCase("null");
    }

    public static boolean isTooFrequent() {
        long clickTime = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime unchanged. Example: clicks at 5000 and 5600 ms; the
        // second returns true and the stored time stays 5000, so a third click at 6100 ms is
        // allowed.
        if(clickTime - lastClickTime < 1000){
            return true;
        }
        lastClickTime = clickTime;
        return false;
    }
}
