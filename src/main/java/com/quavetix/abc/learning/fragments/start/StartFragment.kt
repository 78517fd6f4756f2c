/*
 * Sets up the start screen. It loads the stored volume values into SecurePrefs and picks the music
 * icon. It starts the sound once per view model and connects the buttons and volume bar to their
 * listeners. When the view is ready, it sets whether the special-offer button shows and observes
 * the view model's promo code and rewarded ad. A reward of type "Allow" opens the game.
 * navigateIfAtStart blocks navigation once the screen has already left the start destination.
 */
package com.quavetix.abc.learning.fragments.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.dispatch.DispatchListener
import app.lesson.SecurePrefs
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.databinding.FragmentStartBinding
import com.quavetix.abc.learning.helpers.FunnyAbcApplication
import rewarded.RewardedAdObserver
import startscreen.StartClickListener
import startscreen.StartDirections

class StartFragment : Fragment(),OnUserEarnedRewardListener {

    @Suppress("LateinitUsage")
    private lateinit var bindingMain: FragmentStartBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingMain = FragmentStartBinding.inflate(inflater, null, false)

        // These reads use the keys that VolumeSeekListener writes. The defaults match each other:
        // 50 on the bar is 50/100 = 0.5.
        SecurePrefs.speedFactor = SecurePrefs.preferences.getFloat("volume", 0.5f)
        SecurePrefs.counter = SecurePrefs.preferences.getInt("volume_input", 50)

        val drawable = ContextCompat.getDrawable(
            requireContext(),
            if (SecurePrefs.musicOn) R.drawable.ic_music else R.drawable.ic_no_music
        )
        bindingMain.btnPlayMusic.setImageDrawable(drawable)

        (activity as ContainerActivity).viewModel.apply {
            // The ready flag lives on the view model, so playSound runs only the first time for
            // that view model, even if this view is created again.
            if (!ready){
                ready = true
                playSound()
            }
        }

        // Each button shares StartClickListener and is told apart by its code, 0 to 5, which also
        // covers btnPlayMusic below.
        bindingMain.btnAlphabet.setOnClickListener(StartClickListener(this, 0))
        bindingMain.btnNumbers.setOnClickListener(StartClickListener(this, 1))
        bindingMain.btnGames.setOnClickListener(StartClickListener(this, 2))
        bindingMain.btnSpecialOffer.setOnClickListener(StartClickListener(this, 3))
        bindingMain.btnWriting.setOnClickListener(StartClickListener(this, 4))
        // The progress is set before the listener is attached, so this restored value does not
        // reach VolumeSeekListener's onProgressChanged.
        bindingMain.seekBar.progress = SecurePrefs.counter
        bindingMain.seekBar.setOnSeekBarChangeListener(VolumeSeekListener())
        if (SecurePrefs.activated) {
            with(bindingMain){
                groupTimeLeft.visibility = View.GONE
            }
        }
        bindingMain.btnPlayMusic.setOnClickListener(StartClickListener(this, 5))

        (activity as ContainerActivity?)?.viewModel?.restoreVolume()

        return bindingMain.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button shows only when the application is configured and the user is not activated.
        // For example, configured=true and activated=false gives VISIBLE, and any other
        // combination gives GONE.
        bindingMain.btnSpecialOffer.visibility = if (!(activity?.application as FunnyAbcApplication).configured || SecurePrefs.activated){
            View.GONE
        }else{
            View.VISIBLE
        }
        (activity as ContainerActivity).viewModel.promoCode.observe(viewLifecycleOwner,DispatchListener(this))
        (activity as ContainerActivity).viewModel.rewardedAd.observe(viewLifecycleOwner,RewardedAdObserver.observer)
    }


    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Only a reward of type "Allow" navigates; every other reward type is ignored.
        if (rewardItem.type == "Allow") {
            findNavController().navigate(StartDirections.startGameDirections())
        }
    }

    fun navigateIfAtStart(directions: NavDirections) {
        // Navigation happens only while the start screen is current, so a second trigger after the
        // screen has already changed is dropped and not sent to the navigation controller.
        if (findNavController().currentDestination?.id == R.id.startFragment){
            findNavController().navigate(directions)
        }
    }
}
