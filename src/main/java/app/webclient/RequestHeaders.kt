/*
 * Base for the header builders: subclasses return an ordered list, and userAgent, a lateinit, must
 * be set before any build reads it.
 */
package app.webclient

/**
 * Request headers.
 */
abstract class RequestHeaders {
    companion object {
        /**
         * Keys "a" and "b" give "__Secure-towerRecordsMusicId=a;
         * __Secure-shopTowerRecordsMusicId=b"; empty keys drop out.
         */
        fun buildCookieHeader(sessionKey: String, shopSessionKey: String): String =
            buildList {
                if (sessionKey.isNotEmpty()) {
                    add("__Secure-towerRecordsMusicId=$sessionKey")
                }
                if (shopSessionKey.isNotEmpty()) {
                    add("__Secure-shopTowerRecordsMusicId=$shopSessionKey")
                }

            }.joinToString(separator = "; ")
    }

    lateinit var userAgent: String

    /**
     * Build headers.
     *
     */
    abstract fun buildHeaders(): List<Pair<String, String>>
}
