/*
 * Turns ad events into a restart of the held WeddingFragment's pending action: closed, failed and
 * shown all call resumePendingAction, and only the shown case first sets AdManager.adShown.
 */
package app.filters;

import app.couple.ads.AdManager;
import app.couple.ads.EditorListener;

public class EditorCallbacks implements EditorListener {

    public final WeddingFragment fragment;

    public EditorCallbacks(WeddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        WeddingFragment.resumePendingAction(fragment);
    }

    @Override
    public void onAdFailed() {
        WeddingFragment.resumePendingAction(fragment);
    }

    @Override
    public void onAdShown() {
        AdManager.adShown = true;
        WeddingFragment.resumePendingAction(fragment);
    }
}
