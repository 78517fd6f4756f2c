/*
 * Loads a symbol set's sounds and images off the main thread and turns each image into a
 * light-gray-tinted ImageView inside a ConstraintLayout Flow. It then hands the views out one at a
 * time through symbolLiveData. setMode starts the load, which posts the first view. Each later
 * placeCorrectSymbol call waits DELAY_TIME and posts the next view, until the list runs out and
 * finishedLiveData becomes true. mode must be assigned before setMode is called, because the load
 * reads its language, symbol type and order. For a random order, views and sound ids are shuffled
 * with one seed.
 */
package alphabet

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.SoundPool
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.symbols.SymbolSet
import com.quavetix.abc.learning.helpers.Language
import com.quavetix.abc.learning.helpers.LearningSymbols
import com.quavetix.abc.learning.helpers.SymbolsOrder
import com.quavetix.abc.learning.model.LearningMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.Random

/**
 * Pause, in milliseconds, before placeCorrectSymbol posts the next view or the finished flag.
 */
const val DELAY_TIME = 550L

class AlphabetViewModel : ViewModel() {
    lateinit var setOfSymbols: SymbolSet
    /**
     * Index of the next view to post; it starts at 1 because loadResources itself posts view 0.
     */
    var currentIndex = 1
    lateinit var mode: LearningMode

    /**
     * Plays at most five sounds at once and is released in onCleared, when this ViewModel is
     * cleared.
     */
    @JvmField
    val soundPool: SoundPool = SoundPool.Builder()
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_GAME)
                .build()
        )
        .setMaxStreams(5)
        .build()


    /**
     * Filled on the main thread in load order and reordered only when mode.order is RANDOM.
     */
    val symbolViews = mutableListOf<ImageView>()
    var symbolIds: List<Int> = emptyList()
    var symbolLiveData = MutableLiveData<ImageView>()
    var finishedLiveData = MutableLiveData<Boolean>()

    private suspend fun loadResources(container: ConstraintLayout) {
        val resourcesLocal = container.resources
        // The sounds and images of setOfSymbols are loaded from the assets, in the set's order.
        symbolIds = withContext(
            Dispatchers.IO,
            LoadSoundsLambda(this, resourcesLocal, null) as suspend CoroutineScope.() -> List<Int>
        )
        // Null drawables are dropped, so only images that loaded get a view.
        val symbolsDrawablesAll = withContext(
            Dispatchers.IO,
            LoadGraphicsLambda(this, resourcesLocal, null) as suspend CoroutineScope.() -> List<Drawable?>
        ).filterNotNull()
        // Inflating, resizing and adding views has to happen on the main thread.
        withContext(Dispatchers.Main) {
            for (drawable in symbolsDrawablesAll) {
                // attachToRoot is false, so the view gets the container's layout params but is not
                // added yet; it is resized first and added explicitly below.
                val symbolView = LayoutInflater.from(container.context).inflate(
                    com.quavetix.abc.learning.R.layout.symbol,
                    container,
                    false
                ) as ImageView
                symbolView.setImageDrawable(drawable)
                // A generated id is needed because the Flow refers to its views by id.
                symbolView.id = View.generateViewId()
                symbolView.setColorFilter(Color.LTGRAY)
                if (mode.language == Language.RUSSIAN) {
                    val layoutParams = symbolView.layoutParams
                    layoutParams.height =
                        container.resources.getDimensionPixelSize(com.quavetix.abc.learning.R.dimen.letter_size_rus)
                    symbolView.layoutParams = layoutParams
                }
                // Checked after the Russian size, so a numbers set uses number_size even when the
                // language is Russian.
                if (mode.symbols == LearningSymbols.NUMBERS) {
                    val layoutParams = symbolView.layoutParams
                    layoutParams.height =
                        container.resources.getDimensionPixelSize(com.quavetix.abc.learning.R.dimen.number_size)
                    symbolView.layoutParams = layoutParams
                }
                symbolViews.add(symbolView)
                container.addView(symbolView)
            }
            val symbolsFlow =
                container.findViewById<Flow>(com.quavetix.abc.learning.R.id.symbols_flow)
            // The Flow gets its ids before any shuffle, so the on-screen positions keep load order
            // while the posting order may be shuffled.
            symbolsFlow.referencedIds = symbolViews.map { it.id }.toIntArray()

            if (mode.order == SymbolsOrder.RANDOM) {
                // The same seed keeps views and sound ids in matching order
                val seed = System.nanoTime()
                Collections.shuffle(symbolViews, Random(seed))
                Collections.shuffle(symbolIds, Random(seed))
            }
            // Posts view 0, which is why currentIndex starts at 1; first() throws if no drawable
            // loaded.
            symbolLiveData.value = symbolViews.first()
        }
    }

    fun placeCorrectSymbol() {
        viewModelScope.launch {
            delay(DELAY_TIME)

            // Example with three views: the first two calls post views 1 and 2 (currentIndex
            // becomes 3), and the third call sets finishedLiveData to true.
            if (currentIndex < symbolViews.size) {
                symbolLiveData.value = symbolViews[currentIndex]
                currentIndex++
            } else {
                finishedLiveData.value = true
            }
        }
    }

    /**
     * Runs in viewModelScope, so the load is cancelled if the ViewModel is cleared first.
     */
    fun setMode(container: ConstraintLayout) {
        viewModelScope.launch {
            loadResources(container)
        }
    }

    override fun onCleared() {
        soundPool.release()
    }

}
