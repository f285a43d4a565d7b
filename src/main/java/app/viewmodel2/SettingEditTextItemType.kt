package app.viewmodel2

/** The edit text row of the settings list: the URL the view model holds. */
enum class SettingEditTextItemType {
    URL
}
