package app.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainWidth

/**
 * The title is centred across the full width, not between the icons. Its width is capped so that
 * it clears the wider icon on both sides.
 */
object ToolbarLayoutPolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The call to first throws if no child carries this id. All three ids must match those set
        // in ToolbarLayout.
        val leftIconMeasurable = measurables.first { it.layoutId == "leftSection" }
        // With minWidth set to 0, the icons take their natural width instead of being stretched to
        // the parent's minimum.
        val leftIcon: Placeable = leftIconMeasurable.measure(constraints.copy(minWidth = 0))

        val rightIconMeasurable = measurables.first { it.layoutId == "rightSection" }
        val rightIcon: Placeable = rightIconMeasurable.measure(constraints.copy(minWidth = 0))

        // The icons are measured first because the title's width limit depends on theirs. For
        // example, with maxWidth 360, a left icon of 48 and a right icon of 96, the title may use
        // at most 168.
        val titleConstraints = if (constraints.maxWidth == Int.MAX_VALUE) {
            // 부모가 유한한 너비를 강제하지 않으면 최대 너비 제한 없음
            constraints.maxWidth
        } else {
            // 아이콘 너비를 계산해서 남은 공간만큼만 제목이 차지하도록 제한
            val remaining = constraints.maxWidth - 2 * maxOf(leftIcon.width, rightIcon.width)
            // The limit is clamped at 0, so icons wider than the bar give the title zero width
            // rather than a negative constraint.
            if (remaining < 0) 0 else remaining
        }

        val titleMeasurable = measurables.first { it.layoutId == "title" }
        val title = titleMeasurable.measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = titleConstraints
            )
        )

        // The bar always takes the full maximum height, and every child is centred vertically
        // within it.
        val height = constraints.maxHeight
        val width = if (constraints.maxWidth == Int.MAX_VALUE) {
            constraints.constrainWidth(title.width + 2 * maxOf(leftIcon.width, rightIcon.width))
        } else {
            constraints.maxWidth
        }

        return layout(width, height) {

            leftIcon.placeRelative(
                x = 0,
                y = (height - leftIcon.height) / 2
            )

            // With a width of 360 and a title of 168, the title starts at x = 96.
            title.placeRelative(
                x = (width - title.width) / 2,
                y = (height - title.height) / 2
            )

            // The right icon is flush with the end edge. placeRelative mirrors all three positions
            // in right-to-left layouts.
            rightIcon.placeRelative(
                x = width - rightIcon.width,
                y = (height - rightIcon.height) / 2
            )
        }
    }
}
