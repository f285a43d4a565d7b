/*
 * Makes a span of text clickable, so a tap posts the detail item's subtitle to the view model as a
 * one-shot title event.
 */
package app.viewmodel2

import android.text.style.ClickableSpan
import android.view.View
import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel

internal class InfoDetailClickableSpan(private val viewModel: InfoDetailViewModel, private val item: InfoDetailViewModel.DetailText) : ClickableSpan() {
    override fun onClick(textView: View) {
        viewModel._titleEvent.value = Event(item.subtitle)
    }
}
