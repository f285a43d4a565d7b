package dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The application-wide dialog queue. A dialog is asked for by its code; the code goes to the
 * [ShowListener]s (the activity's view model), which show the dialog for it. While one dialog is
 * showing, further codes wait; closing the dialog ([dialogQueue]) shows the next one.
 *
 * Every instance shares one queue and one set of listeners, so a manager made from any context
 * reaches the listeners the activity registered.
 */
class DialogManager(context: Context) {

    interface ShowListener {
        fun onShowDialog(index: Int)
    }

    interface DialogListener {
        fun onDialogDismissed()

        fun onClickDialogPositiveButton(code: Int)
    }

    val context: Context = context.applicationContext

    /** True while a queued dialog is on screen. */
    val isShowing: AtomicBoolean get() = Shared.isShowing

    /** The dismiss listener every queued dialog is built with. */
    val dialogQueue: DialogDismissCallback = DialogDismissCallback { onDismissed() }

    fun addShowListener(listener: ShowListener) {
        Shared.showListeners.addIfAbsent(listener)
        showNext()
    }

    fun removeShowListener(listener: ShowListener) {
        Shared.showListeners.remove(listener)
    }

    fun addDialogListener(listener: DialogListener) {
        Shared.dialogListeners.addIfAbsent(listener)
    }

    fun removeDialogListener(listener: DialogListener) {
        Shared.dialogListeners.remove(listener)
    }

    /**
     * Queues the dialog for [code]; [onDismiss] runs once that dialog has closed.
     */
    @JvmOverloads
    fun show(code: Int, onDismiss: (() -> Unit)? = null) {
        synchronized(Shared) {
            Shared.pending.addLast(Request(code, onDismiss))
        }
        showNext()
    }

    fun showDialog(code: Int) = show(code)

    /**
     * Queues the dialog for [code]; [onPositive] / [onNegative] run when its positive / negative
     * button is tapped.
     */
    fun showDialog(code: Int, onPositive: (() -> Unit)?, onNegative: (() -> Unit)?) {
        synchronized(Shared) {
            Shared.pending.addLast(Request(code, null, onPositive, onNegative))
        }
        showNext()
    }

    /** The positive button of the dialog for [code] was tapped. */
    fun onClickPositiveButton(code: Int) {
        synchronized(Shared) { Shared.current }?.onPositive?.invoke()
        Shared.dialogListeners.forEach { it.onClickDialogPositiveButton(code) }
    }

    /** The negative button of the dialog for [code] was tapped. */
    fun onClickNegativeButton(code: Int) {
        synchronized(Shared) { Shared.current }?.onNegative?.invoke()
    }

    private fun onDismissed() {
        val finished = synchronized(Shared) { Shared.current.also { Shared.current = null } }
        isShowing.set(false)
        finished?.onDismiss?.invoke()
        Shared.dialogListeners.forEach { it.onDialogDismissed() }
        showNext()
    }

    private fun showNext() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Shared.mainHandler.post { showNext() }
            return
        }
        // Nothing is shown while no listener can show it; the code waits for one.
        if (Shared.showListeners.isEmpty() || !isShowing.compareAndSet(false, true)) return
        val next = synchronized(Shared) { Shared.pending.removeFirstOrNull().also { Shared.current = it } }
        if (next == null) {
            isShowing.set(false)
            return
        }
        Shared.showListeners.forEach { it.onShowDialog(next.code) }
    }

    private class Request(
        val code: Int,
        val onDismiss: (() -> Unit)?,
        val onPositive: (() -> Unit)? = null,
        val onNegative: (() -> Unit)? = null,
    )

    private object Shared {
        val isShowing = AtomicBoolean(false)
        val pending = ArrayDeque<Request>()
        var current: Request? = null
        val showListeners = CopyOnWriteArrayList<ShowListener>()
        val dialogListeners = CopyOnWriteArrayList<DialogListener>()
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun showDialog(manager: DialogManager, code: Int, onDismiss: (() -> Unit)? = null) {
            manager.show(code, onDismiss)
        }

        @JvmStatic
        fun showErrorDialog(manager: DialogManager, code: Int) {
            manager.show(code)
        }
    }
}
