/*
 * Cache size choices from 1GB to 64GB, doubling at each step.
 */
package app.settings

enum class CacheSize : ChoiceValue {
    SIZE_1GB,
    SIZE_2GB,
    SIZE_4GB,
    SIZE_8GB,
    SIZE_16GB,
    SIZE_32GB,
    SIZE_64GB
}
