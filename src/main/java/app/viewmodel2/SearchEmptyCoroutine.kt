/*
 * Clears the cloud search results by setting cloudItems to an empty list.
 */
package app.viewmodel2

fun AddMusicFromCloudPagerChildViewModel.searchEmptyCoroutine() {
    cloudItems.value = emptyList()
}
