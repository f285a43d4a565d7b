/*
 * One-shot layout listener that unregisters itself on the first layout change and then fades out
 * the AllTabFragment header.
 */
package app.ui2

import android.view.View

class LayoutChangeRemover(val listener: AllTabFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        AllTabFragment.fadeOutHeader(listener)
    }
}
