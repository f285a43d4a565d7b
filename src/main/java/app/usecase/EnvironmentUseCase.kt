/*
 * Exposes a FlagProvider as environmentRepository and has no behaviour of its own.
 */
package app.usecase

import app.repository.FlagProvider

class EnvironmentUseCase(
    val environmentRepository: FlagProvider
) {

}
