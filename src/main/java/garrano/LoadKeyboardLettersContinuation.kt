package garrano

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.lesson.DragTouchListener
import com.quavetix.abc.learning.R

/**
 * Загружает все символы на клавиатуру, оборачивает каждый в «ImageView» с прикреплённым «DragTouchListener»,
 * добавляет их в layout и в «flow».
 *
 * @param layout корневой Layout
 * @param buttons список кнопок, в которые будут сложены буквы
 */
internal fun GarraNoViewModel.loadKeyboardLetters(layout: ConstraintLayout, buttons: MutableList<ImageView>) {
    // There is one view per symbol, and the order of symbols becomes the key order in the Flow.
    for (it in symbols) {
        val drawable = it.drawable
        // Загружаем View для каждой буквы
        val image = LayoutInflater.from(layout.context).inflate(R.layout.symbol, null, false) as ImageView
        image.setImageDrawable(drawable) //Задаем картинку
        // Flow refers to views by id, so every key needs its own generated id.
        image.id = View.generateViewId() //Задаем уникальный идентификатор
        //Устанавливаем правильные параметры макета
        image.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, layout.resources.getDimensionPixelSize(R.dimen.eng_keyboard_letter_size))
        //Устанавливаем перехватчик нажатий
        image.setOnTouchListener(DragTouchListener(dragOffsetY, TargetEnterHandler(layout), TargetFinder(this), TileClickHandler(this)))
        val tag = it.character
        image.tag = tag
        buttons.add(image) //Заносим кнопку в массив
        // Flow can only position views that are children of the same ConstraintLayout, so each key
        // is added here first.
        layout.addView(image) //Добавляем кнопку на Layout
    }
    val keyboardFlow = layout.findViewById<Flow>(R.id.english_keyboard_flow)
    val referencedIds = buttons.map { it.id }
    // This replaces the Flow's referenced ids with exactly these buttons, in symbol order.
    keyboardFlow.setReferencedIds(referencedIds.toIntArray())
}
