package garrano

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.fragments.games.garrano.GarraNoFragment
import events.EventLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Наблюдатель LiveData для игры в слова.
 *
 * Несколько «режимов» наблюдения различаются параметром [kind]:
 * - 0: значение является парой «символ → «Drawable»» — добавляет букву в контейнер.
 * - 1: значение является {@link Boolean} — признак завершения слова (очищает ряд букв и увеличивает счётчик).
 * - иное: значение является {@link Int} — счётчик правильных ответов (включает звёзды, в 4 — завершает игру).
 *
 * @param fragment фрагмент игры, с которым связан наблюдатель
 * @param kind тип события для обработки
 */
class WordsObserver(private val fragment: GarraNoFragment, private val kind: Int) : Observer<Any> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null value throws at once; a Pair with other element types fails only where
                // its parts are used.
                val data = value as Pair<Char, Drawable>
                val drawable = data.second
                
                val image = LayoutInflater.from(fragment.context).inflate(R.layout.symbol, null, false) as ImageView
                image.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, image.resources.getDimensionPixelSize(R.dimen.word_game_letter_size))
                // The view starts fully transparent so the 500 ms animation below fades it in.
                image.alpha = 0f
                image.setPadding(0, 0, 0, 0)
                image.setColorFilter(Color.LTGRAY)
                image.setImageDrawable(drawable)
                image.id = View.generateViewId()
                image.tag = data.first
                
                (fragment.binding.garraNoField as LinearLayout).addView(image)
                image.animate().alpha(1f).setDuration(500)
                // Views are also kept in tiles; removeAllViews below clears only the
                // container, not this list.
                fragment.viewModel.tiles.add(image)
            }
            1 -> {
                val value: Boolean = value as Boolean
                if (value) {
                    (fragment.binding.garraNoField as LinearLayout).removeAllViews()
                    // Setting this back to false does not count the word twice, because false
                    // values are ignored in this branch.
                    fragment.viewModel.wordCompleted.value = false
                    fragment.viewModel.completedCount++
                    fragment.viewModel.completedCountLive.value = fragment.viewModel.completedCount
                }
            }
            else -> {
                val value: Int = value as Int
                // starViews must hold at least five entries; a negative or larger count lights no
                // star.
                if (value in 0..4) { //Елси это 0,1,2,3,4
                    fragment.starViews[value].isSelected = true //Заполняем очередную звезду
                }
                if (value == 4) { //Если это - 4
                    // Analytics failures are only logged and never stop navigation to the win
                    // screen.
                    try {
                        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("WORDS_GAME_ENDED", null)
                        EventLogger.newLogger(fragment.requireContext()).impl.logEvent("WORDS_GAME_ENDED", null)
                    } catch (e1: Throwable) {
                        Log.e("Analytics_error", e1.message ?: "Unknown error")
                    }
                    val viewModel = fragment.viewModel
                    val navController = fragment.findNavController()
                    // This runs in viewModelScope on Main, so it is tied to the view model's
                    // lifetime and navigates on the main thread.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        garrano.NavigateToWinCoroutine(navController).run()
                    }
                }
            }
        }
    }
}
