/*
 * Contract for turning a stored string back into a ChoiceValue constant.
 */
package app.settings

interface EnumParser {
    fun parse(s: String): ChoiceValue
}
