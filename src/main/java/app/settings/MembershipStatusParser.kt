/*
 * Maps a stored constant name back to MembershipStatus; an unknown name throws.
 */
package app.settings

object MembershipStatusParser : EnumParser {
    override fun parse(s: String): ChoiceValue = MembershipStatus.valueOf(s)
}
