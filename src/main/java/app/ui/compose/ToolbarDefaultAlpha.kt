package app.ui.compose

/**
 * 기본 알파 값(1)을 반환하는 함수 객체입니다.
 */
val ToolbarDefaultAlpha: () -> Float = { 1f }
