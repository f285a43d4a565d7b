/*
 * Extends the pager view model with a lateinit fromIdentifier only.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RankingPagerViewModel : PagerViewModel() {

    lateinit var fromIdentifier: String

}
