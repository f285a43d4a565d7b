package app.ui

import androidx.fragment.app.Fragment
import kd.u_2

// Kind 0 supplies the fragment itself; any other kind wraps the source in u_2.a_2.
class OwnerSource(private val source: Any, private val kind: Int) : () -> Any {

    /**
     * Any kind other than 0 takes the u_2 branch, and a source of the wrong type for its kind
     * fails with ClassCastException.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> source as Fragment
            else -> u_2.a_2(source as u_2)
        }
    }

}
