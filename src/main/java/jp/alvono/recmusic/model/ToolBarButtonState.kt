/*
 * Three display states for a toolbar button, ranging from pressable to hidden.
 */
package jp.alvono.recmusic.model

enum class ToolBarButtonState {
    /** ボタンを押せる状態 */
    ENABLED,

    /** ボタンを押せない状態 */
    DISABLED,

    /** ボタン自体を非表示にする状態 */
    INVISIBLE,
}
