/*
 * Click listener that plays an EffectBase's animation, vibration and sound for the clicked view,
 * then detaches itself.
 */
package lorrador

import android.content.Context
import android.media.SoundPool
import android.os.Vibrator
import android.view.View
import app.win.effects.EffectBase

class FeedbackClickListener(private val gameObject: EffectBase,
                            private val soundPool: SoundPool) : View.OnClickListener {

    override fun onClick(view: View) {
        with(view.context) {
            (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                .let { vibrator ->
                    gameObject.play(view)
                    gameObject.vibrate(vibrator)
                    gameObject.playSound(soundPool)
                }
        }
        // Clearing the listener after the first click stops further taps from replaying the
        // effects on this view.
        view.setOnClickListener(null)
    }
}
