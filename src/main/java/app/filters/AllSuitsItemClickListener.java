/*
 * Opens the editor for a tapped item in the all-suits list, sometimes after a full-screen ad. The
 * tap sets pendingAction to 2 and stores the position, so WeddingFragment.resumePendingAction can
 * reopen the same item later. AdCounter.counter is static and SuitItemClickListener advances it
 * too, so taps on either list count toward one ad threshold.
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

public class AllSuitsItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final WeddingFragment.AllSuitsListener listener;

    public AllSuitsItemClickListener(WeddingFragment.AllSuitsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        // This is stored before the throttle check, so even a rejected rapid tap overwrites the
        // pending position.
        listener.fragment.pendingAllSuitPosition = position;
        if (AppUtils.isTooFrequent()) return;
        listener.fragment.pendingAction = 2;
        if (AdCounter.shouldShowAd(listener.fragment.getActivity())) {
            // Example: with the counter at 0 and a threshold of 2, the first two taps open the
            // editor directly and raise the counter to 2. The third tap shows the ad and resets
            // the counter to 0.
            if (AdCounter.counter == AdConfigManager.getFullMiddleCounter(listener.fragment.getActivity())) {
                AdManager.showAd(listener.fragment.getActivity(), new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        WeddingFragment.openAllSuitAfterAd(listener.fragment, position);
                    }

                    @Override
                    public void onAdFailed() {
                        // If the ad fails, the fragment requests a fallback interstitial instead
                        // of opening the editor here.
                        WeddingFragment.showInterstitialAd(listener.fragment);
                    }
                });
                AdCounter.counter = 0;
            } else {
                AdCounter.counter++;
                listener.fragment.openAllSuitEditor(position);
            }
        } else {
            listener.fragment.openAllSuitEditor(position);
        }
    }
}
