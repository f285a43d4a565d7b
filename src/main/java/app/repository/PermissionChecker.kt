package app.repository

/**
 * 実行時パーミッションの確認
 */
interface PermissionChecker {
    /**
     * True only when every listed permission is granted.
     */
    fun matches(permissions: List<String>): Boolean
}
