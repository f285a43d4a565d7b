/*
 * Describes a serializable profile with an id, name, image and kind; EMPTY is a sentinel with id
 * -1 that isEmpty recognises by its type alone.
 */
package jp.alvono.recmusic.model

import java.io.Serializable

data class Profile(
    val id: Long,
    val name: String,
    val imageUrl: String,
    val type: Type = Type.PROFILE
): Serializable {

    companion object {
        val EMPTY = Profile(-1, "", "", Type.EMPTY)
    }

    /**
     * An empty name falls back to a fixed prefix followed by the id, so id 7 shows as that prefix
     * plus 7.
     */
    val displayName: String
        get() = name.ifEmpty {
            "ユーザー$id"
        }

    fun isEmpty(): Boolean {
        return type == Type.EMPTY
    }

    enum class Type {
        PROFILE,
        NON_USER,
        EMPTY
    }
}
