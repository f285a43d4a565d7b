/*
 * Declares an empty marker interface whose nested singleton PlaceholderImpl implements it.
 */
package support

interface Placeholder {
    object PlaceholderImpl : Placeholder
}
