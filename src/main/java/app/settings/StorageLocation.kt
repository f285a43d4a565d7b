/*
 * Two storage location choices, internal and external.
 */
package app.settings

enum class StorageLocation : ChoiceValue {
    INTERNAL_STORAGE,
    EXTERNAL_STORAGE
}
