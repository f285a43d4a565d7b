/*
 * Returns the name of the SERVICE information item each time it is called.
 */
package app.ui2

import jp.alvono.recmusic.model.InformationItem

object ServiceNameProvider : () -> String {

    override fun invoke(): String {
        return InformationItem.SERVICE.name
    }
}
