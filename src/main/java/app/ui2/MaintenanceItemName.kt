/*
 * Supplies the name string of the MAINTENANCE information item as a no-argument function.
 */
package app.ui2

import jp.alvono.recmusic.model.InformationItem

/**
 * Maintenance item name
 *
 */
object MaintenanceItemName : () -> String {
    override fun invoke(): String {
        return InformationItem.MAINTENANCE.name
    }
}
