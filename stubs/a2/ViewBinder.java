// Stand-in for the view-binding look-up under this name; hands on to androidx.viewbinding.ViewBindings.
package a2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewBinder {
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
