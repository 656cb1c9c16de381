/*
 * Implements a suspend function object that either runs one of four row-limited database queries
 * or toggles a mark on a detail model's store, chosen by a variant byte fixed at construction.
 * Callers such as LocationDataLoader hand it to a database runner. invoke receives the database
 * instance, and each query branch casts it to its own database type, binds the limit and executes
 * the query through QueryRunner. The constructors decide which branch runs.
 */
package unnamed

import android.os.CancellationSignal
import jp.co.weltalin.android.silop.data.database.SdkDatabase

class RecentGpsLoader private constructor(
    private val variant: Byte,
    private val limit: Byte,
    private val flag: Boolean,
    private val source: LightningDetailModel?
) : suspend (Any?) -> Any? {

    /**
     * Limit comes first here, but variant comes first in the primary constructor.
     */
    constructor(limit: Int, variant: Byte) : this(variant, limit.toByte(), false, null)

    /**
     * Always selects variant 0, the LorraraTable query ordered by time ascending.
     */
    constructor(limit: Long) : this(0, limit.toByte(), false, null)

    /**
     * Variant 4 falls to the else branch, the only path that reads flag and source.
     */
    constructor(flag: Boolean, source: LightningDetailModel) : this(4, 0, flag, source)

    // The variant picks the database and query to run; any other value updates the detail store.
    override suspend fun invoke(param: Any?): Any? {
        return when (variant.toInt()) {
            0 -> {
                val dao = (param as SdkDatabase).lorraraDao()
                val query = SqlQueryPool.acquire(1, "SELECT * FROM LorraraTable ORDER BY time ASC LIMIT ?")
                query.bindLong(1, limit.toLong())
                QueryRunner.instance.execute(dao.db, false, CancellationSignal(), DaoQueryCallable(dao, query, 1))
            }
            1 -> {
                val dao = (param as jp.co.weltalin.android.haas.storevisit.predict.common.data.database.SdkDatabase)
                    .gpsDao()
                // Variants 1 and 2 differ only in the predict-state table they filter on and in
                // the callable's last argument.
                val query = SqlQueryPool.acquire(
                    1,
                    "SELECT g.* FROM GpsTable g WHERE g.id IN (SELECT p.gpsId FROM PredictStateAreaTable p WHERE p.state = 0) ORDER BY g.createTime DESC LIMIT ?"
                )
                query.bindLong(1, limit.toLong())
                QueryRunner.instance.execute(dao.db, false, CancellationSignal(), GpsQueryCallable(dao, query, 1))
            }
            2 -> {
                val dao = (param as jp.co.weltalin.android.haas.storevisit.predict.common.data.database.SdkDatabase)
                    .gpsDao()
                val query = SqlQueryPool.acquire(
                    1,
                    "SELECT g.* FROM GpsTable g WHERE g.id IN (SELECT p.gpsId FROM PredictStatePolygonTable p WHERE p.state = 0) ORDER BY g.createTime DESC LIMIT ?"
                )
                query.bindLong(1, limit.toLong())
                QueryRunner.instance.execute(dao.db, false, CancellationSignal(), GpsQueryCallable(dao, query, 2))
            }
            3 -> {
                val dao = (param as jp.co.weltalin.android.haas.location.data.database.SdkDatabase).securedGpsDao()
                val query = SqlQueryPool.acquire(1, "SELECT * FROM SecuredHaasGpsTable ORDER BY time DESC LIMIT ?")
                query.bindLong(1, limit.toLong())
                QueryRunner.instance.execute(dao.db, false, CancellationSignal(), DaoQueryCallable(dao, query, 7))
            }
            else -> {
                val store = source!!.store
                if (flag) {
                    store.markOn(MarkValue.current())
                } else {
                    store.markOff(MarkValue.current())
                }
                // Unit is returned explicitly so the branch does not yield the store call's
                // result.
                Unit
            }
        }
    }
}
