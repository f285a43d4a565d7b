/*
 * Holds a session store under the name settingUseCase and has no behavior.
 */
package app.usecase

import app.repository.SessionStore

class SettingUseCaseHolder(val settingUseCase: SessionStore)
