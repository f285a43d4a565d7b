/*
 * Suspends while the favorite repository inside HomeViewModel's favoriteUseCase fetches favorites.
 */
package app.viewmodel2

suspend fun HomeViewModel.fetchInitialUserData() {
    favoriteUseCase.favoriteRepository.fetchFavorites()
}
