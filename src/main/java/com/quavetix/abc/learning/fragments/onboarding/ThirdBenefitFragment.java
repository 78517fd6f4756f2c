/*
 * Shows the third onboarding benefit page as a fixed layout with no logic.
 */
package com.quavetix.abc.learning.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quavetix.abc.learning.R;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdBenefitFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing the container lets the root's layout parameters be built for it, while false
        // leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.fragment_benefit_third, container, false);
    }
}
