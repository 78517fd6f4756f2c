/*
 * onCreateView builds the win screen from its binding, sets the close listener and starts the
 * looping celebration. onViewCreated then either hides the ad view or starts loading an ad into
 * it, depending on SecurePrefs.activated.
 */
package com.quavetix.abc.learning.fragments.win

import alphabet.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ads.NativeAdBinder
import app.ads.NativeAdLoader
import app.dispatch.DispatchListener
import app.lesson.SecurePrefs
import com.airbnb.lottie.LottieDrawable
import com.quavetix.abc.learning.databinding.FragmentWinBinding

/**
 * The screen shown at the end of a lesson or game: a celebration animation and, unless the app
 * is activated, a native ad. Close goes back to where the lesson or game was started.
 */
class WinFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWinBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here; the fragment manager attaches the returned root.
        binding = FragmentWinBinding.inflate(inflater, container, false)
        // Stops the animation and pops the win screen.
        binding.btnWinClose.setOnClickListener(ActionClickListener(this))
        // The celebration loops until close cancels it; it starts once the view is shown.
        binding.animationView.setAnimation("animations/win.json")
        binding.animationView.repeatCount = LottieDrawable.INFINITE
        binding.animationView.playAnimation()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Checked once per view; GONE also removes the ad's space from the layout.
        if (SecurePrefs.activated) {
            binding.ad.visibility = View.GONE
        } else {
            // The loaded ad is bound into binding.ad by NativeAdBinder, whose host names this
            // screen.
            NativeAdLoader.load(NativeAdBinder(DispatchListener(this)))
        }
    }
}
