/*
 * Feeds a ViewPager2 four fixed pages, creating a new fragment for each position it asks for; only
 * the last page gets arguments.
 */
package onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavetix.abc.learning.fragments.onboarding.FirstBenefitFragment
import com.quavetix.abc.learning.fragments.onboarding.SecondBenefitFragment
import com.quavetix.abc.learning.fragments.onboarding.SubscriptionFragment
import com.quavetix.abc.learning.fragments.onboarding.ThirdBenefitFragment
import subscription.SubscriptionArgs

/**
 * The four onboarding pages: three benefit pages, then the subscription page (index 3, the last).
 */
class OnboardingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Must match the when below: positions 0 to 3.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> FirstBenefitFragment()
        1 -> SecondBenefitFragment()
        2 -> ThirdBenefitFragment()
        // Shown inside onboarding: the container supplies the button and the links.
        else -> SubscriptionFragment().apply {
            // Marks the page as part of onboarding, so SubscriptionArgs reads true and
            // exitStrategy moves on instead of going back.
            arguments = Bundle().apply { putBoolean(SubscriptionArgs.TUTORIAL_ENABLED, true) }
        }
    }
}
