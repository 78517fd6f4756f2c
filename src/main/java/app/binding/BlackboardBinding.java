/*
 * Holds the views of the onboarding pager screen under their own names: a next button, a box of
 * legal links, two link texts and a ViewPager2. The constructor only stores what it is given, with
 * no checks. getRoot returns the layout root for the fragment to use as its view.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of R.layout.fragment_subs_container, the onboarding pager host; ContainerFragment
 * looks the views up.
 */
public final class BlackboardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    // btn_onboarding_next
    public final MaterialButton button;
    // ll_unboarding_links_box
    public final LinearLayout linksBox;
    public final TextView privacyPolicy;
    public final TextView termsOfUse;
    // vp_onboarding
    public final ViewPager2 viewPager;

    /**
     * References are stored as given, so each one must already have been found in the inflated
     * layout by the caller.
     */
    public BlackboardBinding(ConstraintLayout rootView, MaterialButton button, LinearLayout linksBox,
            TextView privacyPolicy, TextView termsOfUse, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.button = button;
        this.linksBox = linksBox;
        this.privacyPolicy = privacyPolicy;
        this.termsOfUse = termsOfUse;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
