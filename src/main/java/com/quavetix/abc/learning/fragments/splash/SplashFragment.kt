/*
 * Fades in the splash image and, after the same delay, navigates away. Activated users always go
 * to the start screen; others sometimes go to onboarding, picked by a random draw, and otherwise
 * to the start screen.
 */
package com.quavetix.abc.learning.fragments.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.lesson.SecurePrefs
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.databinding.FragmentSplashBinding
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashFragment : Fragment() {

    /**
     * Used both as the fade duration and as the wait before navigating, so the image finishes
     * fading in just as the screen changes.
     */
    val delayMillis = 1500L

    @Suppress("LateinitUsage")
    private lateinit var binding: FragmentSplashBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashBinding.inflate(inflater,null,false)
        binding.imgSplash.animate().alpha(1f).setDuration(delayMillis)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed during the delay and no navigation happens then.
        lifecycleScope.launch {
            delay(delayMillis)
            when{
                // This branch is checked first, so activated users never reach the random draw and
                // never see onboarding from here.
                SecurePrefs.activated -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_startFragment))
                }
                // Onboarding is shown on roughly one launch in ten
                Random.nextInt(0, 10) == 1 -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_onBoardingContainerFragment))
                }else -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_startFragment))
                }
            }
        }
    }

}
