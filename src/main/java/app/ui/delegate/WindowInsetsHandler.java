package app.ui.delegate;

import android.os.Build;
import android.view.View;

import compat.InsetsListener;
import compat.InsetsSnapshot;
import compat.ViewHelper;

import graphics.InsetValues;

public class WindowInsetsHandler implements InsetsListener {
    public final ActivityDelegateImpl owner;

    public WindowInsetsHandler(ActivityDelegateImpl activityDelegateImpl) {
        this.owner = activityDelegateImpl;
    }

    @Override // compat.InsetsListener
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        int top = insets.getInsetTop();
        int newTop = this.owner.computeTopInset(insets, null);
        // Insets are rebuilt only when the owner changes the top value; otherwise the original
        // snapshot passes through as is.
        if (top != newTop) {
            int left = insets.getInsetLeft();
            int right = insets.getInsetRight();
            int bottom = insets.getInsetBottom();
            int sdk = Build.VERSION.SDK_INT;
            // Builder chosen by API level: 30 and up, 29, or older. Each starts from the incoming
            // insets before the four sides are set.
            InsetsSnapshot.Builder builder = sdk >= 30 ? new InsetsSnapshot.Api30Builder(insets) : sdk >= 29 ? new InsetsSnapshot.Api29Builder(insets) : new InsetsSnapshot.LegacyBuilder(insets);
            builder.setInsets(InsetValues.of(left, newTop, right, bottom));
            insets = builder.build();
        }
        return ViewHelper.applyInsets(view, insets);
    }
}
