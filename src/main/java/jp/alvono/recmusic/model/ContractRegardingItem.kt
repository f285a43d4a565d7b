/*
 * Contract-related menu entries, each giving MenuItem a string-resource title and a mutable
 * enabled flag that defaults to true.
 */
package jp.alvono.recmusic.model

import androidx.annotation.StringRes
import jp.alvono.recmusic.R

enum class ContractRegardingItem(
    @StringRes override val titleRes: Int,
    var enabled: Boolean = true
) : MenuItem {
    CONTRACT_STATUS(R.string.contract_regarding_contract_status),
    TERMS(R.string.contract_regarding_terms),
    PAYMENT_HISTORY(R.string.contract_regarding_payment_history)
}
