/*
 * Suspending step that clears cached API data through the owner's user repository.
 */
package app.usecase

class ClearCachedApiContinuation(
	private val owner: LaunchUseCase,
) {
    suspend fun invokeSuspend() {
        owner.userRepository.clearCachedApi()
    }
}
