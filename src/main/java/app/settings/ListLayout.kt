/*
 * Three list layout choices, a plain list and two tile grids.
 */
package app.settings

enum class ListLayout : ChoiceValue {
    DEFAULT_LIST,
    TWO_TILE,
    THREE_TILE
}
