/*
 * Shows the full subscription screen. It binds the required views and prints the first known
 * price. It decides from the navigation arguments whether to offer the gold upgrade and the links
 * row. Clicks either hand the activity to the arguments' exitStrategy, move to the special offer
 * screen, or open the terms page.
 */
package com.quavetix.abc.learning.fragments.onboarding

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import bindings.SubscriptionBinding
import com.google.android.material.button.MaterialButton
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.helpers.FunnyAbcApplication
import subscription.SubscriptionArgs

class SubscriptionFragment : Fragment() {

    /**
     * Parsed from the fragment's arguments on first access, which happens at the isPremium check
     * in onCreateView. If there are no arguments, ArgumentsProvider throws IllegalStateException
     * at that point.
     */
    val viewModel by NavArgsLazy(SubscriptionArgs::class, ArgumentsProvider(this))

    private lateinit var binding: SubscriptionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_full_subscription, null, false)

        // Looks up a required child of the inflated layout, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnContinue: MaterialButton = requireChild(R.id.btn_continue)
        val btnSubGold: MaterialButton = requireChild(R.id.btn_sub_gold)
        val glEnd: Guideline = requireChild(R.id.gl_end)
        val glStart: Guideline = requireChild(R.id.gl_start)
        val imageView5: ImageView = requireChild(R.id.imageView5)
        val linearLayout: LinearLayout = requireChild(R.id.linearLayout)
        val llUnboardingLinks: LinearLayout = requireChild(R.id.ll_unboarding_links)
        val subMonthCost: TextView = requireChild(R.id.sub_month_cost)
        val tvPrivacyPolicy: TextView = requireChild(R.id.tv_unboarding_privacy_policy)
        val tvTermsOfUse: TextView = requireChild(R.id.tv_unboarding_terms_of_use)
        binding = SubscriptionBinding(
            view as ConstraintLayout, btnContinue, btnSubGold, glEnd, glStart, imageView5,
            linearLayout, llUnboardingLinks, subMonthCost, tvPrivacyPolicy, tvTermsOfUse
        )
        // Takes the first entry whatever its sku, unlike the special offer screen's lookup by sku.
        // No activity, null skuDetails or an empty list all give null.
        val item = activity
                ?.let { (it.application as FunnyAbcApplication).skuDetails }
                ?.firstOrNull()
        // A null item falls back to the fixed $6.49 string as the benefit_renewable argument.
        binding.subMonthCost.text = getString(R.string.benefit_renewable, item?.price ?: "$6.49")
        // The OR keeps the button's existing paint flags and only adds underlining.
        binding.btnContinue.paintFlags = binding.btnContinue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.btnContinue.setOnClickListener {
            // requireActivity throws IllegalStateException if the click arrives after the fragment
            // is detached.
            viewModel.exitStrategy(requireActivity())
        }
        // Both visibilities follow isPremium: for a premium user the gold button and links row are
        // GONE, otherwise both are VISIBLE.
        binding.btnSubGold.visibility = if (!viewModel.isPremium()) View.VISIBLE else View.GONE
        binding.llUnboardingLinks.visibility = if (viewModel.isPremium()) View.GONE else View.VISIBLE
        binding.btnSubGold.setOnClickListener {
            // Uses the generated navigation action to the special offer screen; navigate throws if
            // the current destination has no such action.
            findNavController().navigate(SubscriptionFragmentDirections.actionUnboardingSubscriptionFragmentToSpecialOfferFragment())
        }
        binding.llUnboardingLinks.setOnClickListener {
            // A tap on the links row as a whole parses the terms_of_use string as a URI and opens
            // it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_use))))
        }
        return binding.root
    }

    companion object {
        const val ZERO = 0
    }
}
