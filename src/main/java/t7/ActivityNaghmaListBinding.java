/*
 * Holds the root and three child views of the naghma list layout as final fields. The list screen
 * and the tests reach the recycler, the ad container and the noData label through it directly.
 */
package t7;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_naghma_list.
 */
public final class ActivityNaghmaListBinding {
    public final RelativeLayout rootView;
    public final RecyclerView naghmaRec;
    public final CardView nativeAdContainerAd;
    public final TextView noData;

    public ActivityNaghmaListBinding(RelativeLayout rootView, RecyclerView naghmaRec, CardView nativeAdContainerAd,
            TextView noData) {
        this.rootView = rootView;
        this.naghmaRec = naghmaRec;
        this.nativeAdContainerAd = nativeAdContainerAd;
        this.noData = noData;
    }
}
