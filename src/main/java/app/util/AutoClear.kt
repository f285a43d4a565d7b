package app.util

import androidx.fragment.app.Fragment
import jp.alvono.recmusic.ui.fragment.AutoClearedValue

/** `var binding: X by autoClear()`: the value is dropped when the fragment's view is destroyed. */
fun <T : Any> Fragment.autoClear(): AutoClearedValue<T> = AutoClearedValue(this)
