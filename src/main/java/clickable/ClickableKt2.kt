/*
 * Wraps Compose's clickable so that rapid repeated taps run the handler at most once per 500 ms
 * window.
 */
package clickable

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo

/**
 * Milliseconds; ClickThrottleImpl also reads this value.
 */
internal const val CLICK_CONTROL_INTERVAL = 500L

/**
 * 連続クリックを500ms以内ならイベント発火しない
 */
fun Modifier.clickableSingle(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier {
    // composed gives each use of the modifier its own remembered throttle, so the timer survives
    // recomposition and is not shared between elements.
    return composed(
        inspectorInfo = debugInspectorInfo {
            // The inspector entries describe the element as a plain clickable with no label or
            // role.
            name = "clickable"
            properties["enabled"] = enabled
            properties["onClickLabel"] = null
            properties["role"] = null
            properties["onClick"] = onClick
        },
        factory = {
            val clickThrottle: ClickThrottle = remember { ClickThrottleImpl() }
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                onClickLabel = null,
                role = null
            ) {
                clickThrottle.tryInvoke {
                    onClick()
                }
            }
        }
    )
}
