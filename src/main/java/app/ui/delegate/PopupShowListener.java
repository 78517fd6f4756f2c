package app.ui.delegate;

import android.view.View;

import java.util.WeakHashMap;

import compat.AnimatorCallback;
import compat.ViewAnimator;
import compat.ViewHelper;

public class PopupShowListener extends AnimatorCallback {
    public final ActivityDelegateImpl host;

    public PopupShowListener(ActivityDelegateImpl activityDelegateImpl) {
        this.host = activityDelegateImpl;
    }

    @Override // compat.AnimatorCallback
    public void onAnimationEnd(View view) {
        this.host.popupView.setAlpha(1.0f);
        // Same cleanup as the inline callback in PopupShowRunnable: final alpha, listener
        // detached, reference cleared.
        this.host.popupAnimator.setListener(null);
        this.host.popupAnimator = null;
    }

    @Override // compat.AnimatorCallback
    public void onAnimationStart(View view) {
        this.host.popupView.setVisibility(0);
        // Only a View parent can be asked to reapply insets; any other parent is skipped.
        if (this.host.popupView.getParent() instanceof View) {
            View parent = (View) this.host.popupView.getParent();
            WeakHashMap<View, ViewAnimator> animators = ViewHelper.animators;
            ViewHelper.InsetsApi.requestApplyInsets(parent);
        }
    }
}
