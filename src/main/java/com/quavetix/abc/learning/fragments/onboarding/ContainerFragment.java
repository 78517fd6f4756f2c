/*
 * Shows an onboarding pager with a next button and a box of legal links. onCreateView checks for
 * each required child in turn and builds the binding only when all five exist. onViewCreated then
 * uses that binding to attach OnboardingPagerAdapter, a page callback and two click listeners. The
 * callback keeps currentPage in step with the pager; on position 3 it shows the links box and sets
 * the subscribe label, and on any other position it hides the box and sets the next label. Both
 * click listeners are ContainerClickListener instances, told apart by their second argument, 0 for
 * the links box and 1 for the button.
 */
package com.quavetix.abc.learning.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.BlackboardBinding;
import onboarding.ContainerClickListener;
import onboarding.OnboardingPagerAdapter;

import com.google.android.material.button.MaterialButton;
import com.quavetix.abc.learning.R;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class ContainerFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public BlackboardBinding binding;

    /**
     * Index of the page last selected in the pager; starts at 0, the first page, and only the page
     * callback changes it.
     */
    public int currentPage = DEFAULT_VALUE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_subs_container, null, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.btn_onboarding_next;
        MaterialButton btnOnboardingNext = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btn_onboarding_next);
        // Each lookup runs only after the one before it succeeded, and missingId is moved on just
        // before each lookup, so on failure it names the first absent view.
        if (btnOnboardingNext != null) {
            missingId = R.id.ll_unboarding_links_box;
            LinearLayout llUnboardingLinksBox = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_unboarding_links_box);
            if (llUnboardingLinksBox != null) {
                missingId = R.id.tv_unboarding_privacy_policy;
                TextView tvUnboardingPrivacyPolicy = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_unboarding_privacy_policy);
                if (tvUnboardingPrivacyPolicy != null) {
                    missingId = R.id.tv_unboarding_terms_of_use;
                    TextView tvUnboardingTermsOfUse = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_unboarding_terms_of_use);
                    if (tvUnboardingTermsOfUse != null) {
                        missingId = R.id.vp_onboarding;
                        ViewPager2 vpOnboarding = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.vp_onboarding);
                        if (vpOnboarding != null) {
                            // Built only when all five views exist; the cast assumes the layout's
                            // top element is a ConstraintLayout.
                            this.binding = new BlackboardBinding((ConstraintLayout) inflate, btnOnboardingNext,
                                    llUnboardingLinksBox, tvUnboardingPrivacyPolicy,
                                    tvUnboardingTermsOfUse, vpOnboarding);
                            ConstraintLayout constraintLayout = binding.getRoot();
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                            return constraintLayout;
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, with missingId still holding that view's
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(
                inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BlackboardBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ViewPager2) adapterBinding.viewPager).setAdapter(new OnboardingPagerAdapter(this));
        BlackboardBinding pagerBinding = this.binding;
        if (pagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ViewPager2) pagerBinding.viewPager).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                BlackboardBinding pageBinding = binding;
                if (pageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout llUnboardingLinksBox = (LinearLayout) pageBinding.linksBox;
                Intrinsics.checkNotNullExpressionValue(llUnboardingLinksBox, "binding.llUnboardingLinksBox");
                // Position 3, the fourth page, is the only one that shows the links. Example:
                // selecting position 2 hides the box and keeps the next label; selecting 3 shows
                // it and sets the subscribe label.
                boolean visible = (position == 3);
                // GONE rather than INVISIBLE, so the hidden box takes up no space in the layout.
                llUnboardingLinksBox.setVisibility(visible ? View.VISIBLE : View.GONE);

                String text;
                if (position == 3) {
                    BlackboardBinding buttonBinding = binding;
                    if (buttonBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialButton materialButton = (MaterialButton) buttonBinding.button;
                    text = getString(R.string.label_button_onboarding_subscribe);
                    materialButton.setText(text);
                } else {
                    BlackboardBinding buttonBinding = binding;
                    if (buttonBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialButton materialButton = (MaterialButton) buttonBinding.button;
                    text = getString(R.string.label_button_onboarding_next);
                    materialButton.setText(text);
                }

            }
        });
        BlackboardBinding linksBinding = this.binding;
        if (linksBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) linksBinding.linksBox).setOnClickListener(new ContainerClickListener(this, 0));
        BlackboardBinding nextBinding = this.binding;
        if (nextBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialButton) nextBinding.button).setOnClickListener(new ContainerClickListener(this, 1));
    }
}
