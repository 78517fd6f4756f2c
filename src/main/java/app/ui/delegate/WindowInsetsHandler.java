/*
 * Listens for window insets on a view and asks the owning delegate for a replacement top inset.
 * When that value differs, a copy of the insets with only the top side changed is passed on;
 * otherwise the original insets are. Either way, the view's default inset handling receives the
 * result.
 */
package app.ui.delegate;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    public final ActivityDelegateImpl owner;

    public WindowInsetsHandler(ActivityDelegateImpl activityDelegateImpl) {
        this.owner = activityDelegateImpl;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        int newTop = this.owner.computeTopInset(insets, null);
        // For example, an incoming top of 63 and a computed top of 0 yields insets with top 0 and
        // the other three sides kept.
        if (top != newTop) {
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            // The builder picks its implementation by API level: 30 and up, 29, or older. It starts
            // from the incoming insets before the four sides are set.
            WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insets);
            builder.setSystemWindowInsets(Insets.of(left, newTop, right, bottom));
            insets = builder.build();
        }
        return ViewCompat.onApplyWindowInsets(view, insets);
    }
}
