/*
 * Puts focus back on the favorites screen's search input whenever its search bar asks to clear.
 */
package app.ui2

import androidx.lifecycle.Observer

/**
 * お気に入り画面の検索バーのクリア要求を受けたとき、検索入力にフォーカスを戻す
 */
class SearchFocusClearer(
    private val fragment: FavoriteFragment,
) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.binding.toolbarBinding.searchInput.requestFocus()
    }
}
