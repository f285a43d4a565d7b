package jp.alvono.recmusic.data.api

/**
 * Annotation to mark API endpoints that require authentication
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RequireAuth
