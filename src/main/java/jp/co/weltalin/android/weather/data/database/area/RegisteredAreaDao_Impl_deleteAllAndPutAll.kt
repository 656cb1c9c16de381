/*
 * Routes the bulk replace call on the DAO implementation to the interface's default
 * implementation.
 */
package jp.co.weltalin.android.weather.data.database.area

suspend fun RegisteredAreaDao_Impl.deleteAllAndPutAll(entities: List<jp.co.weltalin.android.weather.data.database.area.RegisteredAreaEntity>): Unit {
  RegisteredAreaDao.DefaultImpls.deleteAllAndPutAll(this, entities)
}
