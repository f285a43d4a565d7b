package app.ui2

/**
 * Each call runs finishAfterWithdrawal on the owner with the second fragment's activity. There is
 * no event to check.
 */
class SignOutHandler(private val owner: SettingItemFragment, private val fragment: SettingItemFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        owner.finishAfterWithdrawal(fragment.requireActivity())
    }
}
