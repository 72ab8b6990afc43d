package com.ixvovio.naghmay.activity;

import android.view.View;

import v5.AdHelper;

/**
 * Runs when the downloads ad is hidden; GONE also frees the space the ad container held.
 */
public final class HideLoadingCallback implements k8.a_2 {

    public final MyDownloadsActivity.AdLoadListener owner;

    public HideLoadingCallback(MyDownloadsActivity.AdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public Object b() {
        AdHelper.loadNativeAd(owner.activity);
        owner.activity.binding.adContainer.setVisibility(View.GONE);
        return null;
    }

}
