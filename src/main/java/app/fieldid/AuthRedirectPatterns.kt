/*
 * Holds plain string lists of URL patterns and paths; the first two Facebook entries use
 * regular-expression syntax, while the third is written as literal text.
 */
package app.fieldid

/**
 * URL patterns and paths.
 */
object AuthRedirectPatterns {

    // Facebook OAuth URL patterns
    val facebookLoginUrlPatterns: List<String> = listOf(
        """facebook\.com/v[\d\.]+/oauth/authorize""",
        """facebook\.com/v[\d\.]+/dialog/oauth""",
        "m.facebook.com/login.php",
    )

    val bootInfoPaths: List<String> = listOf(
        "/boot/info",
    )

    /**
     * Empty, so any loop over it does nothing.
     */
    val playOverPolicy: List<String> = emptyList()
    val playOverPaths: List<String> = listOf(
        "play/over",
    )
}
