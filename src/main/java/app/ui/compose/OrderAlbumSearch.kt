/*
 * Acts as a (String) -> Int function: it groups albums into rows sized by the layout option, then
 * scans the rows in order and returns the index of the first row in which any album's
 * sort-selected field contains the query.
 */
package app.ui.compose

import app.net.StringUtils
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.model.artistName
import jp.alvono.recmusic.model.title
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel

// albums をレイアウトの列数（group）ごとの行にまとめ、
// query に該当するアルバムを含む最初の行のインデックスを返す（該当なしは -1）。
class OrderAlbumSearch(
    private val albums: List<OrderAlbum>,
    private val options: OrderListViewModel.OrderListUiState.OrderList,
) : (String) -> Int {

    override fun invoke(query: String): Int {
        // Ordinal 1 gives two albums per row, ordinal 2 gives three, and any other ordinal gives
        // one; seven albums with ordinal 2 form rows of 3, 3 and 1.
        val group = when (options.layoutOption.ordinal) {
            1 -> 2
            2 -> 3
            else -> 1
        }

        var rowIndex = 0
        var currentRow = mutableListOf<OrderAlbum>()
        val chunked = mutableListOf<List<OrderAlbum>>()
        for (album in albums) {
            currentRow.add(album)
            if (currentRow.size == group) {
                chunked.add(currentRow.toList())
                currentRow = mutableListOf()
            }
        }
        if (currentRow.isNotEmpty()) {
            chunked.add(currentRow.toList())
        }
        for (row in chunked) {
            val hit =
                row.any { album ->
                    val target =
                        when (options.sortRule.ordinal) {
                            // Only the target is normalized, not the query. Sort ordinals other
                            // than 2 and 3 search an empty target, which matches only an empty
                            // query.
                            2 -> album.artistName()
                            3 -> album.title()
                            else -> ""
                        }
                    StringUtils.normalize(target).contains(query, ignoreCase = true)
                }
            if (hit) return rowIndex
            rowIndex++
        }
        return -1
    }
}
