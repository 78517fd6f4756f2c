/*
 * Shows a special subscription offer. It inflates the layout, collects its required views into a
 * binding, fills in the quarterly price and wires the store and terms links. It also starts an
 * endless pulse on the animation view. The pulse set is kept in a field so that onDestroyView can
 * stop it, which means onCreateView must run first for binding and pulse to exist.
 */
package com.quavetix.abc.learning.fragments.onboarding

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.helpers.FunnyAbcApplication
import databinding.SpecialOfferBinding

class SpecialOfferFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SpecialOfferBinding

    // The pulse of the current view, cancelled when that view is destroyed.
    private var pulse: AnimatorSet? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_special_offer, null, false)

        // Looks up a required child of the inflated layout, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnSubQuarter: MaterialButton = requireChild(R.id.btn_sub_quarter)
        val glEnd: Guideline = requireChild(R.id.gl_end)
        val glStart: Guideline = requireChild(R.id.gl_start)
        val imageView5: LottieAnimationView = requireChild(R.id.imageView5)
        val linearLayout: LinearLayout = requireChild(R.id.linearLayout)
        val llSpecialLinks: LinearLayout = requireChild(R.id.ll_special_links)
        val tvSpecialInfo: TextView = requireChild(R.id.tv_special_info)
        val tvSpecialPeriod: TextView = requireChild(R.id.tv_special_period)
        val tvSpecialTitle: TextView = requireChild(R.id.tv_special_title)
        val tvPrivacyPolicy: TextView = requireChild(R.id.tv_unboarding_privacy_policy)
        val tvTermsOfUse: TextView = requireChild(R.id.tv_unboarding_terms_of_use)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = SpecialOfferBinding(
            view as ConstraintLayout, btnSubQuarter, glEnd, glStart, imageView5, linearLayout,
            llSpecialLinks, tvSpecialInfo, tvSpecialPeriod, tvSpecialTitle, tvPrivacyPolicy, tvTermsOfUse
        )
        // Takes the price of the entry whose sku is three_month_gold. A missing activity, null
        // skuDetails or no matching entry all leave price null, and the cast throws if the
        // application is not a FunnyAbcApplication.
        val price = activity
                ?.let { (it.application as FunnyAbcApplication).skuDetails }
                ?.firstOrNull { it.sku == "three_month_gold" }
        // A null price falls back to the fixed $14.50 string, which fills the sale_info format
        // argument.
        binding.tvSpecialInfo.text = getString(
                R.string.sale_info,
                price?.price ?: "$14.50"
        )
        // Opens the store's subscriptions account page in whichever app handles ACTION_VIEW for
        // that URI; with no handler, startActivity throws ActivityNotFoundException.
        binding.btnSubQuarter.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
        }
        binding.imageView5.animate().scaleX(1.2f).scaleY(1.2f)
        // Parses the terms_of_use string resource as a URI and opens it.
        binding.tvUnboardingTermsOfUse.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_use))))
        }
        // Each animator goes from the view's current scale to 0.7 and back until the view is gone. Both axes run
        // together, so the view pulses evenly.
        val animatorSet = AnimatorSet()
        pulse = animatorSet
        val animatorList = mutableListOf<Animator>()

        animatorList.add(ObjectAnimator.ofFloat(binding.imageView5,"scaleX",0.7f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        })
        animatorList.add(ObjectAnimator.ofFloat(binding.imageView5,"scaleY",0.7f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        })

        with(animatorSet){
            interpolator = LinearInterpolator()
            // The set's duration and interpolator are applied to each child. One leg to 0.7 takes
            // 800 ms, so a full shrink-and-return takes 1600 ms.
            duration = 800L
            playTogether(animatorList)
            start()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this the infinite animators would keep running and hold the destroyed view;
        // pulse is null only if no view was ever created.
        pulse?.cancel()
    }

    companion object {
        const val ZERO = 0
    }
}
