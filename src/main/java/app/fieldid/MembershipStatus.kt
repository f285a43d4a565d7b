/*
 * Membership states, each declared with an integer code from -1 to 3.
 */
package app.fieldid

enum class MembershipStatus(value: Int) {
    NOT_LOGIN(-1),
    UNCONTRACTED(0),
    CONTRACTED(1),
    DURING_TERMINATION_OF_CONTRACT(2),
    FREE_MEMBER(3);
}
