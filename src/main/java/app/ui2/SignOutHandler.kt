package app.ui2

class SignOutHandler(private val owner: FragmentTarget, private val fragment: FragmentTarget) : (Unit) -> Unit {
    /**
     * requireActivity throws if the fragment is detached when this runs.
     */
    override fun invoke(unit: Unit) {
        owner.finishAfterSignOut(fragment.requireActivity())
    }
}
