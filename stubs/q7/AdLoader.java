// Stand-in for the ad service's native ads: it never fills a container, so it reports it hidden.
package q7;

import android.app.Activity;

import androidx.cardview.widget.CardView;

import kotlin.jvm.functions.Function0;

public final class AdLoader {
    public static void load(Activity activity, CardView container, Function0<Object> onHidden) {
        onHidden.invoke();
    }
}
