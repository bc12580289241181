/*
 * Handles a tap in one category's suit list; SuitsResponseListener installs it. It records the
 * position and sets pendingAction to 1 for WeddingFragment.resumePendingAction. When the shared
 * static AdCounter.counter equals the full-middle threshold, an ad is shown and the editor opens
 * once the ad closes. Otherwise the counter is raised and openSuitEditor runs at once. With ads
 * off, the editor opens directly.
 */
package app.filters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfigManager;
import app.ads.AppUtils;
import app.couple.ads.AdCallback;
import app.couple.ads.AdCounter;
import app.couple.ads.AdManager;
import app.recycler.click.ItemClickSupport;

public class SuitItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final SuitsResponseListener parentListener;

    public SuitItemClickListener(SuitsResponseListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        parentListener.fragment.pendingSuitPosition = position;
        if (AppUtils.isTooFrequent()) return;
        parentListener.fragment.pendingAction = 1;
        if (AdCounter.shouldShowAd(parentListener.fragment.getActivity())) {
            // Taps on the all-suits list advance the same counter, so the ad can fall on either
            // list.
            if (AdCounter.counter == AdConfigManager.getFullMiddleCounter(parentListener.fragment.getActivity())) {
                AdManager.showAd(parentListener.fragment.getActivity(), new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        WeddingFragment.openSuitAfterAd(parentListener.fragment, position);
                    }

                    @Override
                    public void onAdFailed() {
                        // If the ad fails, the fragment requests a fallback interstitial instead
                        // of opening the editor here.
                        WeddingFragment.showInterstitialAd(parentListener.fragment);
                    }
                });
                AdCounter.counter = 0;
            } else {
                AdCounter.counter++;
                parentListener.fragment.openSuitEditor(position);
            }
        } else {
            parentListener.fragment.openSuitEditor(position);
        }
    }
}
