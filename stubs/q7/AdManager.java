// Stand-in for the ad service's interstitial: it never fills an ad, so showing one goes on at once.
package q7;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    public void preloadInterstitial(Activity activity) {
    }

    public void showInterstitial(Activity activity, Function0<Object> then) {
        then.invoke();
    }
}
