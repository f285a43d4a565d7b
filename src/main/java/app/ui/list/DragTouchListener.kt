package app.ui.list

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Set on a row's drag handle: a touch going down starts a reorder drag of the row's holder through
 * the adapter's [ItemTouchHelper]. The touch is not consumed.
 */
internal class DragTouchListener(
    private val itemTouchHelper: ItemTouchHelper,
    private val holder: RecyclerView.ViewHolder,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            itemTouchHelper.startDrag(holder)
        }
        return false
    }
}
