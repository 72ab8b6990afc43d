/*
 * A no-argument callback that, when invoked, passes the owning listener's activity to
 * AdHelper.loadNativeAd, hides that activity's ad container view and returns null.
 */
package com.ixvovio.naghmay.activity;

import android.view.View;

import kotlin.jvm.functions.Function0;

import v5.AdHelper;

public final class HideLoadingCallback implements Function0<Object> {

    public final MyDownloadsActivity.AdLoadListener owner;

    public HideLoadingCallback(MyDownloadsActivity.AdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        AdHelper.loadNativeAd(owner.activity);
        owner.activity.binding.adContainer.setVisibility(View.GONE);
        return null;
    }

}
