/*
 * Saves the resume point of FavoriteVideoViewModel.fetchSortOrder. invokeSuspend stores the
 * resumed result in isFavoritesError, sets the top bit of label with Int.MIN_VALUE, and calls
 * fetchSortOrder again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.FavoriteVideoViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.result.Result

internal class FetchSortOrderContinuation4(
    val owner: FavoriteVideoViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var order: FavoriteVideoViewModel? = null
    var isFavoritesError: Any? = null
    var label = 0

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.isFavoritesError = result.value
        this.label = label or Int.MIN_VALUE
        return FavoriteVideoViewModel.fetchSortOrder(owner, this)
    }
}
