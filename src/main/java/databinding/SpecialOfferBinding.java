/*
 * Carries the special offer screen's views, handed in already found, and returns the top layout
 * through getRoot as ViewBinding requires.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of R.layout.fragment_special_offer; SpecialOfferFragment looks the views up.
 */
public final class SpecialOfferBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton btnSubQuarter;
    public final Guideline glEnd;
    public final Guideline glStart;
    public final LottieAnimationView imageView5;
    public final LinearLayout linearLayout;
    public final LinearLayout llSpecialLinks;
    public final TextView tvSpecialInfo;
    public final TextView tvSpecialPeriod;
    public final TextView tvSpecialTitle;
    public final TextView tvUnboardingPrivacyPolicy;
    public final TextView tvUnboardingTermsOfUse;

    /**
     * Arguments are stored without checks, in alphabetical order of their names. The five
     * TextViews, the two LinearLayouts and the two Guidelines each share a type, so a swapped pair
     * compiles and binds the wrong view.
     */
    public SpecialOfferBinding(ConstraintLayout rootView, MaterialButton btnSubQuarter, Guideline glEnd,
            Guideline glStart, LottieAnimationView imageView5, LinearLayout linearLayout,
            LinearLayout llSpecialLinks, TextView tvSpecialInfo, TextView tvSpecialPeriod,
            TextView tvSpecialTitle, TextView tvUnboardingPrivacyPolicy, TextView tvUnboardingTermsOfUse) {
        this.rootView = rootView;
        this.btnSubQuarter = btnSubQuarter;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.imageView5 = imageView5;
        this.linearLayout = linearLayout;
        this.llSpecialLinks = llSpecialLinks;
        this.tvSpecialInfo = tvSpecialInfo;
        this.tvSpecialPeriod = tvSpecialPeriod;
        this.tvSpecialTitle = tvSpecialTitle;
        this.tvUnboardingPrivacyPolicy = tvUnboardingPrivacyPolicy;
        this.tvUnboardingTermsOfUse = tvUnboardingTermsOfUse;
    }

    /**
     * Returns the stored root; a null passed to the constructor comes back here as null.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
