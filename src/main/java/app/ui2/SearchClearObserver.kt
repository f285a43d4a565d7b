/*
 * Returns focus to the offline artist detail screen's search input each time a clear request is
 * observed.
 */
package app.ui2

import androidx.lifecycle.Observer

/**
 * 検索バーのクリア要求を受けたとき、オフラインのアーティスト詳細画面の検索入力にフォーカスを戻す
 */
class SearchClearObserver(
    private val fragment: ArtistDetailFragment2,
) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.binding.header.searchInput.requestFocus()
    }
}
