/*
 * Loads the catch game's pictures into the view model only once, and loads its sounds into a new
 * SoundPool on every construction. The view model keeps the right, wrong and flyer drawables
 * across recreated views, while each instance fills its own pool and can animate the fire under a
 * rising item.
 */
package lorrador

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.SoundPool
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.symbols.EnglishLetters
import app.symbols.NumberSymbols
import app.symbols.RussianLetters
import app.symbols.SpanishLetters
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.helpers.Language
import com.quavetix.abc.learning.helpers.SymbolsSet

/**
 * Pictures and sounds of the catch game. The chosen symbol's image becomes the right item, the
 * other images of its set the wrong ones; plane, rocket and UFO are drawables. The sound pool holds
 * id 1 (right), 2 (wrong) and 3 (flyer). fieldWidth and fieldHeight are set once the game field is
 * laid out.
 */
class ImageGenerator(
    @JvmField val context: Context,
    viewModel: LorraDorViewModel,
    symbolChar: String,
    symbolSet: SymbolsSet
) {
    /**
     * Throws NullPointerException at construction if the fire drawable cannot be loaded.
     */
    @JvmField
    val fireDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.fire)!!

    @JvmField
    var fieldWidth = 0

    @JvmField
    var fieldHeight = 0

    /**
     * Allows up to three sounds to overlap; the game usage and sonification type mark them as
     * short effect sounds.
     */
    @JvmField
    val clickHandler: SoundPool = SoundPool.Builder()
        .setMaxStreams(MAX_STREAMS)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    init {
        // The view model outlives a recreated view, so its pictures are loaded once.
        if (viewModel.rightDrawable == null) {
            // The when is exhaustive over SymbolsSet; the number set is built with
            // Language.ENGLISH, whatever the chosen language.
            val set = when (symbolSet) {
                SymbolsSet.ENGLISH -> EnglishLetters()
                SymbolsSet.SPANISH -> SpanishLetters()
                SymbolsSet.RUSSIAN -> RussianLetters()
                SymbolsSet.NUMBERS -> NumberSymbols(Language.ENGLISH)
            }
            // Each picture is read from the set's image folder plus its file name, and use closes
            // the stream once it is decoded.
            set.symbols.forEach { info ->
                val drawable = context.assets.open(set.imageFolder + info.imageName).use {
                    Drawable.createFromStream(it, null)
                }
                // Compared as strings because symbolChar is a String; every other symbol becomes a
                // wrong item, so Spanish with ñ chosen gives 1 right and 26 wrong.
                if (info.character.toString() == symbolChar) {
                    viewModel.rightDrawable = drawable
                } else {
                    viewModel.wrongDrawables.add(drawable)
                }
            }
            viewModel.planeDrawable = ContextCompat.getDrawable(context, R.drawable.plane)
            viewModel.rocketDrawable = ContextCompat.getDrawable(context, R.drawable.rocket)
            viewModel.ufoDrawable = ContextCompat.getDrawable(context, R.drawable.ufo)
        }
        // Ids follow the load order: 1 right, 2 wrong, 3 flyer. The game's one chime serves all.
        repeat(SOUND_COUNT) {
            // Loads the same file three times, one per id, each with priority 1.
            context.assets.openFd(SOUND_FILE).use { clickHandler.load(it, 1) }
        }
    }

    /** Makes the fire under a rising item flicker, count times back and forth. */
    fun startFireAnimation(view: ImageView, count: Int) {
        // Shrinks the height to 0.6 and back, 150 ms per pass. Count 3 gives four passes (600 ms)
        // ending at full height, an even count ends shrunk, and -1 repeats without end.
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, FIRE_MIN_SCALE).apply {
            duration = FIRE_FLICKER_DURATION
            repeatCount = count
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    companion object {
        private const val MAX_STREAMS = 3
        private const val SOUND_COUNT = 3
        private const val SOUND_FILE = "sounds/games/set.mp3"
        private const val FIRE_MIN_SCALE = 0.6f
        private const val FIRE_FLICKER_DURATION = 150L
    }
}
