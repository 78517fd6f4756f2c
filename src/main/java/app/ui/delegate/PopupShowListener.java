/*
 * Animation callbacks for showing the host's popup view. At start the view is made visible and, if
 * its parent is a View, insets are requested for that parent. At end the alpha is pinned to full
 * and the host's animator is detached and cleared.
 */
package app.ui.delegate;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class PopupShowListener extends ViewPropertyAnimatorListenerAdapter {
    public final ActivityDelegateImpl host;

    public PopupShowListener(ActivityDelegateImpl activityDelegateImpl) {
        this.host = activityDelegateImpl;
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListenerAdapter
    public void onAnimationEnd(View view) {
        this.host.popupView.setAlpha(1.0f);
        this.host.popupAnimator.setListener(null);
        this.host.popupAnimator = null;
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListenerAdapter
    public void onAnimationStart(View view) {
        this.host.popupView.setVisibility(0);
        if (this.host.popupView.getParent() instanceof View) {
            View parent = (View) this.host.popupView.getParent();
            ViewCompat.requestApplyInsets(parent);
        }
    }
}
