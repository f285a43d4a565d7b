package app.ui2

import jp.alvono.recmusic.model.InformationItem

/**
 * Store key suffix of the information screen's maintenance row: its ItemMenuInformationViewModel is
 * kept under "<class>:MAINTENANCE", apart from the notice row's instance of the same class.
 */
object MaintenanceKeyProducer : () -> String {
    override fun invoke(): String = InformationItem.MAINTENANCE.name
}
