/*
 * Hands out the navigation step from the subscription screen to the special offer as an action id
 * with no arguments.
 */
package com.quavetix.abc.learning.fragments.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavetix.abc.learning.R

/**
 * The constructor is private, so only the companion's factory is used.
 */
class SubscriptionFragmentDirections private constructor() {
    companion object {
        // Global action: in onboarding the current destination is the pager's container.
        fun actionUnboardingSubscriptionFragmentToSpecialOfferFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_unboardingSubscriptionFragment_to_specialOfferFragment)
    }
}
