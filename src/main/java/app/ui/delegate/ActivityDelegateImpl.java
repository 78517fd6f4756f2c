/*
 * Keeps the popup window, its view, its running animator and the content root as public mutable
 * fields, plus three helpers. endPopupAnimation and shouldAnimatePopup both cope with their field
 * being null. computeTopInset returns the system window top inset unchanged.
 */
package app.ui.delegate;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The delegate state that the action-mode popup callbacks and the insets listener work on: the
 * popup window and its view, the popup's running fade animation, and the content root.
 */
public abstract class ActivityDelegateImpl extends ActivityDelegate {
    public PopupWindow popupWindow;
    public View popupView;
    public ViewPropertyAnimatorCompat popupAnimator;
    public ViewGroup contentRoot;

    /**
     * Cancels the popup's fade animation, if one is running.
     */
    public void endPopupAnimation() {
        // The field still holds the cancelled animator afterwards, so a later call cancels it
        // again, which does nothing.
        if (popupAnimator != null) {
            popupAnimator.cancel();
        }
    }

    /**
     * The popup fades in only once the content root has been laid out.
     */
    public boolean shouldAnimatePopup() {
        // Returns false when no root is set, and also before the root's first layout pass.
        return contentRoot != null && ViewCompat.isLaidOut(contentRoot);
    }

    /**
     * The top inset to apply: the system window top inset, as there is no status guard to
     * subtract. The rect is not used.
     */
    public int computeTopInset(WindowInsetsCompat insets, Rect rect) {
        // For example, a top inset of 63 px returns 63, whatever rect holds.
        return insets.getSystemWindowInsetTop();
    }
}
