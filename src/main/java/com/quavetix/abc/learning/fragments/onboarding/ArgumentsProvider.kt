/*
 * Returns the fragment's arguments bundle on each call, throwing IllegalStateException that names
 * the fragment when no arguments are set.
 */
package com.quavetix.abc.learning.fragments.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
