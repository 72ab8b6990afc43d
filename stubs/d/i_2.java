// Stand-in for the AppCompat activity base under the shrunk name the activities extend; hands on to
// AppCompatActivity.
package d;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class i_2 extends AppCompatActivity {

    /** The action bar. */
    public a_2 D() {
        return new a_2(getSupportActionBar());
    }

    /** The up-navigation hook: the action bar's up arrow lands here. */
    public boolean F() {
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return F();
    }

    public static final class a_2 {
        private final ActionBar bar;

        a_2(ActionBar bar) {
            this.bar = bar;
        }

        /** Shows the up arrow. */
        public void a(boolean show) {
            bar.setDisplayHomeAsUpEnabled(show);
        }

        /** The up arrow's icon. */
        public void b(Drawable icon) {
            bar.setHomeAsUpIndicator(icon);
        }
    }
}
