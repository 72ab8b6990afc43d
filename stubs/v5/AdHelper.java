// Stand-in for the ad service's native-ad request: no ad is ever served.
package v5;

import android.app.Activity;

public final class AdHelper {
    public static void loadNativeAd(Activity activity) {
    }
}
