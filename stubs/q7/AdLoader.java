// Stand-in for the ad service's native ads: it never fills a container, so it reports it hidden.
package q7;

import android.app.Activity;

import androidx.cardview.widget.CardView;

public final class AdLoader {
    public static void load(Activity activity, CardView container, k8.a_2 onHidden) {
        onHidden.b();
    }
}
