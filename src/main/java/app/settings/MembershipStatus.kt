/*
 * Two membership states kept as a settings choice.
 */
package app.settings

enum class MembershipStatus : ChoiceValue {
    NON_MEMBER,
    MEMBER;
}
