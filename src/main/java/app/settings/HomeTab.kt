/*
 * Three tab choices, HOME, SEARCH and LIBRARY, kept as a setting.
 */
package app.settings

enum class HomeTab : ChoiceValue {
    HOME,
    SEARCH,
    LIBRARY
}
