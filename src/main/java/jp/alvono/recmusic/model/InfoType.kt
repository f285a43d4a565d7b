package jp.alvono.recmusic.model

/**
 * インフォメーションタイプ
 */
enum class InfoType {

    /**
     * お知らせ
     */
    NOTICE,

    /**
     * 障害情報
     */
    MAINTENANCE
}
