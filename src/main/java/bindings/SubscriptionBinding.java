/*
 * Holds the subscription screen's views under their resource names: two buttons, start and end
 * guidelines, an image, two linear layouts with the link texts, and the monthly cost text. It has
 * no inflate or bind: the constructor takes the eleven views in a fixed order and stores them.
 * getRoot returns the root ConstraintLayout.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of R.layout.fragment_full_subscription; SubscriptionFragment looks the views up.
 */
public final class SubscriptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton btnContinue;
    public final MaterialButton btnSubGold;
    public final Guideline glEnd;
    public final Guideline glStart;
    public final ImageView imageView5;
    public final LinearLayout linearLayout;
    public final LinearLayout llUnboardingLinks;
    public final TextView subMonthCost;
    public final TextView tvUnboardingPrivacyPolicy;
    public final TextView tvUnboardingTermsOfUse;

    /**
     * Several parameters share a type (two MaterialButtons, two Guidelines, two LinearLayouts and
     * three TextViews), so a swapped argument compiles but binds the wrong view. Callers must
     * follow this order exactly.
     */
    public SubscriptionBinding(ConstraintLayout rootView, MaterialButton btnContinue, MaterialButton btnSubGold,
            Guideline glEnd, Guideline glStart, ImageView imageView5, LinearLayout linearLayout,
            LinearLayout llUnboardingLinks, TextView subMonthCost, TextView tvUnboardingPrivacyPolicy,
            TextView tvUnboardingTermsOfUse) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnSubGold = btnSubGold;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.imageView5 = imageView5;
        this.linearLayout = linearLayout;
        this.llUnboardingLinks = llUnboardingLinks;
        this.subMonthCost = subMonthCost;
        this.tvUnboardingPrivacyPolicy = tvUnboardingPrivacyPolicy;
        this.tvUnboardingTermsOfUse = tvUnboardingTermsOfUse;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
