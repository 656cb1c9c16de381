/*
 * Runs one of ten suspending operations chosen by taskId, casting arg1 and arg2 to the types that
 * operation needs. The first run starts a single call with this object as its continuation and
 * sets started, so a later resumption with the call's result skips straight to returning it.
 * Branches 2 and 5 return n9c.a instead of the result, branch 3 converts the response, and branch
 * 6 places a block between database calls c, x and r.
 */
package unnamed

import java.util.ArrayList

import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase

class SuspendTask(
  val arg1: Any?,
  val arg2: Any?,
  continuation: uw1?,
  val taskId: Byte
) : ndb(1, continuation), c44 {
  var started: Boolean = false

  override fun create(completion: uw1): uw1 {
    // The casts check argument types when the copy is made; any taskId outside 0 to 8 takes the
    // AuthClient case, matching the else branch of invokeSuspend.
    return when (taskId.toInt()) {
      0 -> SuspendTask(arg1 as MapConfig?, arg2 as String?, completion, 0)
      1 -> SuspendTask(arg1 as SourceHolder?, arg2 as TargetHolder?, completion, 1)
      2 -> SuspendTask(arg1 as LogEntries?, arg2 as SdkDatabase?, completion, 2)
      3 -> SuspendTask(arg1 as ItemsConfig?, arg2 as String?, completion, 3)
      4 -> SuspendTask(arg1 as MapConfig?, arg2 as String?, completion, 4)
      5 -> SuspendTask(arg1 as ItemUpdater?, arg2 as ArrayList<*>?, completion, 5)
      6 -> SuspendTask(arg1 as y7a?, arg2 as c44?, completion, 6)
      7 -> SuspendTask(arg1 as WeatherApi2?, arg2 as String?, completion, 7)
      8 -> SuspendTask(arg1 as ServiceClient?, arg2 as String?, completion, 8)
      else -> SuspendTask(arg1 as AuthClient?, arg2 as String?, completion, 9)
    }
  }

  override fun invoke(completion: Any?): Any? {
    return (this.create(completion as uw1) as SuspendTask).invokeSuspend(n9c.a)
  }

  override fun invokeSuspend(
    result: Any?,
  ): Any? {
    val suspended = wy1.COROUTINE_SUSPENDED
    when (taskId.toInt()) {
      0 -> {
        if (started) {
          fm5.C(result)
          return result
        }
        fm5.C(result)
        val config = arg1 as MapConfig
        val service = config.geocoderService as GeocoderService
        val credential = (config.credential as ApiCredential).value
        val query = arg2 as String
        started = true
        // The call's return value goes back unchanged, so a suspension marker reaches the caller
        // and a direct result finishes the task.
        return service.reverseGeocode(credential, query, "json", this)
      }
      1 -> {
        if (started) {
          fm5.C(result)
          return result
        }
        fm5.C(result)
        val source = arg1 as SourceHolder
        val target = arg2 as TargetHolder
        started = true
        return FlowBridge.forward(source, target, this)
      }
      2 -> {
        if (started) {
          fm5.C(result)
          return n9c.a
        }
        fm5.C(result)
        val entries = arg1 as LogEntries
        val database = arg2 as SdkDatabase
        started = true
        // Whether the write finishes at once or after resumption, the writer's value is dropped
        // and n9c.a is returned.
        if (LogWriter.write(entries, database, this) === suspended) {
          return suspended
        }
        return n9c.a
      }
      3 -> {
        val response: Any?
        if (started) {
          fm5.C(result)
          response = result
        } else {
          fm5.C(result)
          val config = arg1 as ItemsConfig
          val service = config.rainbandService as RainbandService
          val query = arg2 as String
          val credential = (config.credential as ApiCredential).value
          started = true
          // This branch needs the response after resumption as well, so it checks for suspension
          // here and converts the response in both paths.
          response = service.fetchRainband(query, credential, this)
          if (response === suspended) {
            return suspended
          }
        }
        return (response as RainbandResponse).toResult()
      }
      4 -> {
        if (started) {
          fm5.C(result)
          return result
        }
        fm5.C(result)
        val config = arg1 as MapConfig
        val service = config.radarService as RadarService
        val credential = (config.credential as ApiCredential).value
        val query = arg2 as String
        started = true
        return service.getRadar(credential, query, "6", "24", this)
      }
      5 -> {
        if (started) {
          fm5.C(result)
          return n9c.a
        }
        fm5.C(result)
        val updater = arg1 as ItemUpdater
        val list = arg2 as ArrayList<*>
        started = true
        // Completion is handled the same way as in branch 2.
        if (ItemUpdater.updateAll(updater, list, this) === suspended) {
          return suspended
        }
        return n9c.a
      }
      6 -> {
        // Runs the block inside a database transaction
        val database = arg1 as y7a
        var value: Any? = result
        if (started) {
          try {
            fm5.C(value)
          } catch (e: Throwable) {
            database.r()
            throw e
          }
        } else {
          fm5.C(value)
          // c() precedes the block, and a suspension returns without further calls. Every
          // completion, whether normal or by exception from the block, from the resumption value
          // or from x(), ends with r(). x() runs only once the block has a value.
          database.c()
          try {
            val block = arg2 as c44
            started = true
            // The block gets this object as its continuation, so its resumption re-enters branch 6
            // with started true.
            value = block.invoke(this)
            if (value === suspended) {
              return suspended
            }
          } catch (e: Throwable) {
            database.r()
            throw e
          }
        }
        try {
          database.x()
        } catch (e: Throwable) {
          database.r()
          throw e
        }
        database.r()
        // The block's value is returned only after x() and r() have both run.
        return value
      }
      7 -> {
        if (started) {
          fm5.C(result)
          return result
        }
        fm5.C(result)
        val api = arg1 as WeatherApi2
        val service = api.amedasService
        val query = arg2 as String
        val credential = api.credential.value
        started = true
        return service.getAmedas(query, credential, "n,h", this)
      }
      8 -> {
        if (started) {
          fm5.C(result)
          return result
        }
        fm5.C(result)
        val client = arg1 as ServiceClient
        val listenerList = client.listenerList
        val credential = client.credential.value
        val query = arg2 as String
        started = true
        return ListenerList.request(listenerList, credential, "1week", query, this)
      }
      else -> {
        if (started) {
          fm5.C(result)
          return result
        }
        fm5.C(result)
        val service = (arg1 as AuthClient).authService
        // The token in arg2 is sent after the Bearer scheme prefix of an HTTP Authorization value.
        val authorization = "Bearer " + (arg2 as String)
        started = true
        return service.request(authorization, this)
      }
    }
  }
}
