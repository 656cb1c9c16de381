/*
 * Converts stored holiday rows into Holiday models, keeping their order and copying only date and
 * name.
 */
package jp.co.weltalin.android.weather.domain.service

import jp.co.weltalin.android.weather.infrastructure.room.holiday.HolidayEntity
import model.Holiday

internal object HolidayStoreServiceGetAll : (entities: List<HolidayEntity>) -> List<Holiday> {
    override fun invoke(entities: List<HolidayEntity>): List<Holiday> = entities
        .map { Holiday(it.date, it.name) }
}
