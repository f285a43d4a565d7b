package app.usecase

// ---- ClearDatabasesCoroutine ----
class ClearDatabasesCoroutine(
    private val useCase: SessionManager,
) {
    /**
     * Runs synchronously on the calling thread, clearing all thirteen tables in order; if one call
     * throws, the later tables are left uncleared.
     */
    fun invoke() {
        useCase.userPreferences.clearTable1()
        useCase.userPreferences.clearTable2()
        useCase.userPreferences.clearTable3()
        useCase.userPreferences.clearTable4()
        useCase.userPreferences.clearTable5()
        useCase.userPreferences.clearTable6()
        useCase.userPreferences.clearTable7()
        useCase.userPreferences.clearTable8()
        useCase.userPreferences.clearTable9()
        useCase.userPreferences.clearTable10()
        useCase.userPreferences.clearTable11()
        useCase.userPreferences.clearTable12()
        useCase.userPreferences.clearTable13()
    }
}
