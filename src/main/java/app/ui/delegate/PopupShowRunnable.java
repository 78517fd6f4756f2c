/*
 * Shows the host's popup window with no offset, then either fades the popup view in or, when the
 * host declines animation, makes it fully opaque and visible at once. The fade's end callback pins
 * alpha to full, detaches itself and clears the host's animator reference, so popupAnimator is
 * null again once the fade completes.
 */
package app.ui.delegate;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class PopupShowRunnable implements Runnable {
    public final ActivityDelegateImpl host;

    public PopupShowRunnable(ActivityDelegateImpl activityDelegateImpl) {
        this.host = activityDelegateImpl;
    }

    @Override
    public void run() {
        this.host.popupWindow.showAtLocation(this.host.popupView, 55, 0, 0);
        this.host.endPopupAnimation();
        if (this.host.shouldAnimatePopup()) {
            // Alpha starts at zero so the fade runs from transparent to opaque; the view becomes
            // visible only when the animation actually starts.
            this.host.popupView.setAlpha(0.0f);
            ActivityDelegateImpl activityDelegateImpl = this.host;
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(activityDelegateImpl.popupView);
            animator.alpha(1.0f);
            activityDelegateImpl.popupAnimator = animator;
            ViewPropertyAnimatorCompat fadeIn = this.host.popupAnimator;
            ViewPropertyAnimatorListenerAdapter callback = new ViewPropertyAnimatorListenerAdapter() {
                @Override // androidx.core.view.ViewPropertyAnimatorListenerAdapter
                public void onAnimationEnd(View view) {
                    PopupShowRunnable.this.host.popupView.setAlpha(1.0f);
                    PopupShowRunnable.this.host.popupAnimator.setListener(null);
                    PopupShowRunnable.this.host.popupAnimator = null;
                }

                @Override // androidx.core.view.ViewPropertyAnimatorListenerAdapter
                public void onAnimationStart(View view) {
                    PopupShowRunnable.this.host.popupView.setVisibility(0);
                }
            };
            // the listener is attached only while the animated view is still referenced
            fadeIn.setListener(callback);
            return;
        }
        // Without animation the end state is applied directly, matching what the fade's callbacks
        // leave behind.
        this.host.popupView.setAlpha(1.0f);
        this.host.popupView.setVisibility(0);
    }
}
