package app.ui2

import jp.alvono.recmusic.model.InformationItem

/**
 * Store key suffix of the information screen's notice row: its ItemMenuInformationViewModel is kept
 * under "<class>:SERVICE", apart from the maintenance row's instance of the same class.
 */
object NoticeKeyProducer : () -> String {
    override fun invoke(): String = InformationItem.SERVICE.name
}
