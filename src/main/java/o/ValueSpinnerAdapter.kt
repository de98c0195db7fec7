/*
 * Backs a spinner with a list of ActivationInfo.Value, showing each value's translated text. The
 * closed spinner and its dropdown inflate the two standard platform layouts, and getItem hands
 * back the Value itself.
 */
package o

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.prirero.android.models.ActivationInfo

class ValueSpinnerAdapter constructor(private val activity: Activity, val values: List<ActivationInfo.Value>) : BaseAdapter() {

    override fun getCount(): Int = values.size

    /**
     * convertView is ignored. Every call inflates a fresh row and sets its label from
     * ActivationHelper.translate(value.text), and getView does the same.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = activity.layoutInflater
        // attachToRoot is false, so parent's layout params apply while the adapter still returns
        // the row unattached.
        val layout = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        val value = values[position]
        val label = layout.findViewById<View>(android.R.id.text1) as TextView
        label.text = ActivationHelper.translate(value.text)
        return layout
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = activity.layoutInflater
        val layout = inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        val value = values[position]
        val label = layout.findViewById<View>(android.R.id.text1) as TextView
        label.text = ActivationHelper.translate(value.text)
        return layout
    }

    /**
     * Returns the ActivationInfo.Value itself, so callers cast it back to read the selection.
     */
    override fun getItem(position: Int): Any {
        return values[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids do not follow values if the list changes order.
        return position.toLong()
    }
}
