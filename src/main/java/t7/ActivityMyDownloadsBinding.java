/*
 * Holds the root and three child views of the downloads layout as final fields.
 * MyDownloadsActivity builds it by hand, so code and tests reach those views as fields instead of
 * repeated findViewById calls.
 */
package t7;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of activity_my_downloads.
 */
public final class ActivityMyDownloadsBinding {
    public final RelativeLayout rootView;
    public final CardView adContainer;
    public final ListView downloadsList;
    public final TextView noData;

    public ActivityMyDownloadsBinding(RelativeLayout rootView, CardView adContainer, ListView downloadsList,
            TextView noData) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.downloadsList = downloadsList;
        this.noData = noData;
    }
}
