/*
 * Shows a list of language entries as rows, each with its label and its flag drawable at the
 * start. Recycled rows are reused through a holder kept in each row's tag. The row layout passed
 * in must contain a CheckedTextView with id custom_ctv.
 */
package app.lesson

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import com.quavetix.abc.learning.R

class LanguageAdapter(
    context: Context, private val customLayout: Int, private val items: ArrayList<LanguageItem>
) :
    ArrayAdapter<LanguageItem>(context, customLayout, items) {

    /**
     * Keeps the row's text view so a recycled row doesn't need findViewById again.
     */
    private class ViewHolder {
        var checkedText: CheckedTextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var cView = convertView
        val holder: ViewHolder
        if (cView == null) {
            cView = LayoutInflater.from(parent.context).inflate(customLayout, parent, false)
            holder = ViewHolder()
            holder.checkedText = cView.findViewById(R.id.custom_ctv)
            cView.tag = holder
        } else {
            holder = cView.tag as ViewHolder
        }

        // The flag and the text are set on every bind, so a recycled row never keeps the previous
        // entry's flag or label.
        holder.checkedText!!.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, items[position].flagResId),
            null, null, null
        )
        holder.checkedText!!.text = items[position].label
        return cView
    }

    override fun getCount(): Int {
        return items.size
    }
}
