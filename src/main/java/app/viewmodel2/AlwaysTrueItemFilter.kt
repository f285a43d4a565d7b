/*
 * Serves as a filter argument that keeps every ContractRegardingItem in a list.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ContractRegardingItem

/**
 * アイテムリストに対して常にtrueを返す関数.
 */
object AlwaysTrueItemFilter : (ContractRegardingItem) -> Boolean {
    override fun invoke(item: ContractRegardingItem): Boolean {
        return true
    }
}
