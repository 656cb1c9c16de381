/*
 * Keeps two untyped slots, primary and secondary, whose contents depend on which constructor built
 * the instance, and offers many unrelated operations that each cast those slots to the types they
 * expect. These operations are encoding by class, an int slot table with a list of positioned
 * items, cached Myspot lookups, encrypted area and polygon uploads, batched location sending,
 * autofill access, a timestamp search over a byte stream, Sec-WebSocket-Extensions handling on a
 * response, settings caching, and node dispatch. The long run of overrides forwards type queries
 * to gl, some of them passing this instance so the answer can come back through other overrides
 * here. No method checks which constructor was used, so the caller has to pair methods with the
 * matching constructor; a mismatch fails at the cast.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.haas.location.model.Bp
import jp.co.weltalin.android.haas.location.model.Data
import jp.co.weltalin.android.haas.location.model.LoacationInfo
import jp.co.weltalin.android.haas.location.model.LocationData
import jp.co.weltalin.android.haas.location.model.SecureSendData
import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.network.MyspotResponse
import jp.co.weltalin.android.haas.storevisit.predict.logging.model.Myspot
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PublicKeyData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Arrays
import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class ApiClient2 : pt7, z41, m48, zc1, gq0, t89, a21, pda, bcb {
   /**
    * Contents and type depend on the constructor; every method casts it on each use, and
    * getAutofillManager, dispatch and clear also replace it.
    */
   @JvmField
   var primary: Any? = null

   /**
    * Second slot, typed per constructor like primary; some methods use it as a lazy cache
    * (AutofillManager, dispatch buffer) or drop it to null.
    */
   @JvmField
   var secondary: Any? = null

   /**
    * Picks the slot contents by the byte value; values other than 7, 8 and 22 all take the last
    * branch.
    */
   constructor(b: Byte) {
      when (b.toInt()) {
         // Secondary becomes a set of five tracking constants next to a fresh cg6 in primary.
         7 -> {
            primary = cg6()
            secondary = setOf(
               oy7.TRACKING_START,
               oy7.TRACKING_FIRST_QUARTILE,
               oy7.TRACKING_MIDPOINT,
               oy7.TRACKING_THIRD_QUARTILE,
               oy7.TRACKING_COMPLETE
            )
         }
         // A 16-slot wf7 node list, which is the layout dispatch expects in primary.
         8 -> primary = wf7(arrayOfNulls<wv5>(16))
         // Two empty maps, which keep insertion order when iterated.
         22 -> {
            primary = LinkedHashMap<Any?, Any?>()
            secondary = LinkedHashMap<Any?, Any?>()
         }
         else -> {
            // Two lf7 instances: clearScope reads primary as the target and removes from
            // secondary.
            primary = lf7()
            secondary = lf7()
         }
      }
   }

   /**
    * The arguments are stored crosswise, o into secondary and o1 into primary, and the flag z is
    * not read.
    */
   constructor(o: Any?, o1: Any?, z: Boolean) {
      secondary = o
      primary = o1
   }

   /**
    * Byte 12 stores the Context that getAutofillManager and sendLocations read from primary; any
    * other byte sets up the Myspot API and cache pair used by getMyspots.
    */
   constructor(context: Context, b: Byte) {
      when (b.toInt()) {
         12 -> primary = context
         else -> {
            primary = MyspotApi(3.toByte())
            secondary = MyspotCache(context)
         }
      }
   }

   /**
    * Layout for e0: the map of substitutions in primary and the ws5 comparer in secondary.
    */
   constructor(a: HashMap<*, *>, b: ws5) {
      primary = a
      secondary = b
   }

   /**
    * Secondary is derived from a ye6 built with a fixed message and an h0 that holds this
    * instance.
    */
   constructor(a: Map<*, *>) {
      primary = a
      secondary = ye6("Java nullability annotation states").c(h0(this, 25.toByte()))
   }

   /**
    * Plain pair; fromJson uses it with the experiment list in primary and the alias map in
    * secondary.
    */
   constructor(o: Any?, o1: Any?) {
      primary = o
      secondary = o1
   }

   constructor()

   /**
    * Expects primary as a class-to-encoder map and secondary as a second map, both handed to the
    * tt8 context.
    */
   @Throws(IOException::class)
   fun encode(o: Any?, stream: ByteArrayOutputStream) {
      val encoders = primary as HashMap<*, *>
      val context = tt8(stream, encoders, secondary as HashMap<*, *>)
      // A null object writes nothing, but the tt8 context has already been built by this point.
      if (o == null) {
         return
      }
      // The lookup uses the exact runtime class, so a subclass with no entry of its own throws l63
      // even if its parent has an encoder.
      val encoder = encoders[o.javaClass] as zt7? ?: throw l63("No encoder for " + o.javaClass)
      encoder.a(o, context)
   }

   override fun F(value: zba, o: Any?): Any? {
      return (primary as q44).invoke(value, o)
   }

   /**
    * Grows the int table in primary so that index i is valid, and fills every new slot with -1.
    * With no table, i = 3 gives max(3, 10) + 1 = 11 slots.
    */
   fun ensureCapacity(i: Int) {
      val current = primary as IntArray?
      if (current == null) {
         val array = IntArray(Math.max(i, 10) + 1)
         primary = array
         Arrays.fill(array, -1)
         return
      }
      // Growth doubles the size until it is past i: size 10 with i = 25 goes 10, 20, 40. Indexes 0
      // to 9 are copied and 10 to 39 are set to -1.
      if (i >= current.size) {
         var length = current.size
         while (length <= i) {
            length *= 2
         }
         val grown = IntArray(length)
         primary = grown
         System.arraycopy(current, 0, grown, 0, current.size)
         Arrays.fill(grown, current.size, grown.size, -1)
      }
   }

   /**
    * From here the overrides mostly pass their argument straight to gl; only those that add logic
    * of their own carry comments.
    */
   override fun A(t: t51): zs5 {
      return gl.w0(t)
   }

   override fun A0(xwa1: xwa, xwa2: xwa): fbc? {
      return gl.I(this, xwa1, xwa2)
   }

   override fun B(s3c1: s3c): Collection<*> {
      return gl.H0(s3c1)
   }

   override fun B0(zs: zs5): zs5 {
      return gl.O0(this, zs)
   }

   override fun C(s3c1: s3c): Boolean {
      return gl.g0(s3c1)
   }

   override fun D(d7a1: d7a): s3c {
      return gl.L0(d7a1)
   }

   override fun D0(zs: zs5): Boolean {
      return gl.h0(zs)
   }

   override fun E(t: t51): i51? {
      return gl.C(t)
   }

   /**
    * True when the lower and upper bounds, taken through z and X, differ on gl.l0.
    */
   override fun G(zs: zs5): Boolean {
      return gl.l0(z(zs)) != gl.l0(X(zs))
   }

   /**
    * True only when a simple type exists and gl.w finds a value for it.
    */
   override fun H(zs: zs5): Boolean {
      val simple = gl.y(zs)
      return (if (simple != null) gl.w(simple) else null) != null
   }

   /**
    * Runs block on a cwa builder and then records the resulting signature in the map from
    * secondary, keyed by the class name in primary.
    */
   fun registerMethod(name: String, descriptor: String, block: c44) {
      val signatures = (secondary as mx9).a
      val builder = cwa(this, name, descriptor)
      block.invoke(builder)
      val className = primary as String
      val parameters = builder.b
      val parameterDescriptors = parameters.map { (it as v78).a as String }
      val returnDescriptor = builder.c.a as String
      // A return descriptor longer than one character is wrapped as L...; so "java/lang/String"
      // becomes "Ljava/lang/String;", while a one-character descriptor such as "V" is used as it
      // is. Parameter descriptors are joined through ov9.m.
      val methodSignature = StringBuilder(name).append('(')
         .append(parameterDescriptors.joinToString("", transform = ov9.m)).append(')')
         .append(if (returnDescriptor.length > 1) "L$returnDescriptor;" else returnDescriptor).toString()
      // Key example: class "a/B" with method "get" and no parameters returning "V" gives
      // "a/B.get()V". A second registration under the same key replaces the first.
      val key = StringBuilder(className).append('.').append(methodSignature).toString()
      val returnType = builder.c.b as y3c
      val parameterTypes = parameters.map { (it as v78).b as y3c }
      signatures.put(key, wl8(returnType, parameterTypes, builder.a))
   }

   override fun I(vs: vs5): vwa? {
      return gl.y(vs)
   }

   /**
    * runCatching turns any throwable from the key lookup or the request into null.
    */
   suspend fun fetchPublicKey(context: Context): PublicKeyData? {
      return runCatching {
         val key = cn1.N(context)
         val response = ApiFactory.create("https://client-pubkey.example/").g(PublicKeyApi::class.java)
            .getPublicKey(key)
         // The body is only returned when response.a.x is true; otherwise null.
         if (response.a.x) response.b as PublicKeyData? else null
      }.getOrNull()
   }

   override fun J(d7a1: d7a): Boolean {
      return gl.w(d7a1) != null
   }

   /**
    * Reads from the cache first and only calls the API when no cached JSON exists. A cached list
    * is returned even when category is null.
    */
   suspend fun getMyspots(category: String?): List<Any?> {
      val cache = secondary as MyspotCache
      var list: List<Any?>? = null
      // A stored value that cannot be parsed yields an empty list, which is returned as is, so a
      // bad cache entry hides the API until the entry is rewritten.
      try {
         val preferences = cache.preferences
         val value = preferences.myspotJson
         if (value != null) {
            list = MyspotCache.jsonAdapter.b(value) as List<Any?>?
         }
      } catch (e: Exception) {
         list = emptyList()
      }
      if (list != null) {
         return list
      }
      // Without a cache entry and without a category there is nothing to fetch.
      if (category == null) {
         return emptyList()
      }
      val responses = (primary as MyspotApi).getMyspots(category)
      val spots = responses.map { response: MyspotResponse -> Myspot(response.a, response.b, response.c) }
      spots.toString()
      val preferences = (secondary as MyspotCache).preferences
      // The fetched list is stored as JSON, so later calls are served from the cache whatever
      // category they pass.
      preferences.myspotJson = MyspotCache.jsonAdapter.d(spots)
      return spots
   }

   /**
    * Takes the list from the m48 in primary; if the kza in secondary has v >= 0, the an1.h result
    * is placed in front of it.
    */
   override fun K(integer: Int?): List<*> {
      val list = (primary as m48).K(null) as List<Any?>
      val b = secondary as kza
      val v = b.v
      if (v < 0) {
         return list
      }
      return (an1.h(b, integer, v, b.F(b.b, v)) as List<Any?>) + list
   }

   /**
    * Needs the Context layout (byte 12). The manager is looked up once and kept in secondary; if
    * the system returns none, error throws IllegalStateException and nothing is cached.
    */
   fun getAutofillManager(): AutofillManager {
      val cached = secondary as AutofillManager?
      if (cached == null) {
         val systemService = (primary as Context).getSystemService(AutofillManager::class.java)
         if (systemService != null) {
            secondary = systemService
            return systemService
         }
         error("Could not locate AutofillManager from context")
      }
      return cached
   }

   override fun L(d7a1: d7a): Boolean {
      return gl.j0(gl.L0(d7a1))
   }

   // 2xx acknowledges every id of the list, 4xx/5xx gives null, anything else acknowledges nothing.
   suspend fun sendSecureData(
      list: List<LocationLog>,
      data: SecureSendData,
      eiCookieGen: String?,
      eiCookie: String?,
      packetId: String?
   ): List<Int>? {
      val response = SecureSendApi.send(data, eiCookieGen, eiCookie, packetId)
      val code = response.a.d
      if (code in 200..299) {
         return list.map { it.id }
      }
      if (code in 400..599) {
         return null
      }
      return emptyList()
   }

   override fun M(): Boolean {
      return (primary as m48).M()
   }

   /**
    * True if the file in primary exists on disk, or else if secondary holds any f02, even when
    * there is no file.
    */
   fun exists(): Boolean {
      val file = primary as File?
      return file != null && file.exists() || secondary as f02? != null
   }

   /**
    * Passes uec.b and its own size to G on the e98 in secondary.
    */
   override fun N() {
      val buffer = secondary as e98
      val empty = uec.b
      buffer.G(empty, empty.size)
   }

   fun notifyViewVisibilityChanged(view: View, i: Int, z: Boolean) {
      getAutofillManager().notifyViewVisibilityChanged(view, i, z)
   }

   /**
    * Always null.
    */
   override fun O(): q44? {
      return null
   }

   /**
    * Opens i1 slots at index i: later entries move right by i1, the gap becomes -1, and items at
    * or after i move along. Nothing happens when there is no table or i is past its end.
    */
   fun insertSlots(i: Int, i1: Int) {
      val current = primary as IntArray?
      if (current != null && i < current.size) {
         val end = i + i1
         ensureCapacity(end)
         val array = primary as IntArray
         // The copy length is measured on the grown array, so the last i1 entries fall off the
         // end. Example: i = 2, i1 = 3 moves entries 2.. to 5.., fills 2 to 4 with -1, and an item
         // at position 4 moves to 7.
         System.arraycopy(array, i, array, end, array.size - i - i1)
         Arrays.fill(primary as IntArray, i, end, -1)
         val items = secondary as ArrayList<*>?
         if (items != null) {
            // Walks the item list backwards; every element must be an h5b or the cast throws.
            for (index in items.size - 1 downTo 0) {
               val item = (secondary as ArrayList<*>)[index] as h5b
               val position = item.a
               if (position >= i) {
                  item.a = position + i1
               }
            }
         }
      }
   }

   override fun P(s3c1: s3c): o4c {
      return gl.V(s3c1)
   }

   /**
    * Deletes i1 slots at index i: later entries shift left, the freed tail becomes -1, items
    * inside [i, i + i1) are dropped and later items move back by i1.
    */
   fun removeSlots(i: Int, i1: Int) {
      val current = primary as IntArray?
      if (current != null && i < current.size) {
         val end = i + i1
         ensureCapacity(end)
         val array = primary as IntArray
         // With i = 2 and i1 = 3, entries 5.. move to 2.., and an item at 6 becomes 3 while one at
         // 3 is removed.
         System.arraycopy(array, end, array, i, array.size - i - i1)
         val shifted = primary as IntArray
         Arrays.fill(shifted, shifted.size - i1, shifted.size, -1)
         val items = secondary as ArrayList<*>?
         if (items != null) {
            // Going backwards keeps removeAt from shifting indexes the loop has not reached yet.
            for (index in items.size - 1 downTo 0) {
               val item = (secondary as ArrayList<*>)[index] as h5b
               val position = item.a
               if (position >= i) {
                  if (position < end) {
                     (secondary as ArrayList<*>).removeAt(index)
                  } else {
                     item.a = position - i1
                  }
               }
            }
         }
      }
   }

   override fun Q(d7a1: d7a): ex6 {
      return gl.G0(this, d7a1)
   }

   /**
    * Returns the b of gl.w's result when both exist; otherwise casts the input to xwa, which
    * throws for any other type.
    */
   fun originalOrSelf(d7a1: d7a): xwa {
      val definitelyNotNull = gl.w(d7a1)
      if (definitelyNotNull != null) {
         val original = definitelyNotNull.b
         if (original != null) {
            return original
         }
      }
      return d7a1 as xwa
   }

   override fun R(d7a1: d7a): Collection<*> {
      return gl.A0(this, d7a1)
   }

   /**
    * Builds a polygon payload stamped in seconds (time 12345678 ms gives 12345), encrypts the key,
    * and hands the split parts to the EdgeUploader in primary. Returns false only when the split
    * or upload throws.
    */
   suspend fun uploadPolygon(time: Long, polygon: PolygonMatch, encryptor: Encryptor, key: EncryptionKey): Boolean {
      var result = true
      val polygonData = PolygonData(polygon.id, polygon.name)
      val body = PayloadBody(polygonData, null, 6)
      val payload = SendPayload(
         UUID.randomUUID().toString(),
         time / 1000L,
         DeviceInfo(Build.MODEL ?: "", Build.VERSION.SDK_INT),
         null,
         null,
         null,
         body,
         113
      )
      // Encryption runs outside the try, so its exceptions reach the caller instead of producing
      // false.
      val encrypted = encryptor.encrypt(key)
      try {
         val parts = ex6.o(payload)
         // Each part is keyed "svdata" plus its position in the list: svdata0, svdata1, and so on.
         val map = parts.associateBy { "svdata" + parts.indexOf(it) }
         // With no parts, nothing is uploaded and the send counter stays the same.
         if (!map.isEmpty()) {
            (primary as EdgeUploader).upload("edge_polygon", payload.time, encrypted, HashMap(map))
            val preferences = secondary as PolygonPreferences
            // The counter in PolygonPreferences only goes up after upload returns without
            // throwing.
            preferences.sendCount = preferences.sendCount + 1
         }
      } catch (e: Exception) {
         String.format("{HAAS}%s[%s]", "", "yf7")
         result = false
      }
      return result
   }

   override fun S(zs: zs5): zs5 {
      return gl.x0(zs)
   }

   /**
    * Same flow as uploadPolygon, for an area record, with status flags and rounded coordinates; it
    * needs AreaPreferences in secondary.
    */
   suspend fun uploadArea(
      areaId: String?,
      areaName: String?,
      gpsData: GpsData,
      state: DeviceState,
      status: String?,
      encryptor: Encryptor,
      key: EncryptionKey
   ): Boolean {
      var result = false
      // Each flag is 1 when the matching counter is zero or the boolean is true, and 0 otherwise;
      // requestCount 0 gives 1.
      val statusData = StatusData(
         status,
         if (state.requestCount == 0) 1 else 0,
         if (state.uploadSuccessCount == 0) 1 else 0,
         if (state.goToBackgroundCount == 0) 1 else 0,
         if (state.isHighAll) 1 else 0,
         if (state.isHighAny) 1 else 0
      )
      // The first three GPS fields go in as they are, and fields b and c go through
      // HaasUtils.round.
      val areaData = AreaData(
         areaId,
         areaName,
         gpsData.d,
         gpsData.f,
         gpsData.g,
         HaasUtils.round(gpsData.b),
         HaasUtils.round(gpsData.c)
      )
      val body = PayloadBody(null, areaData, 5)
      val payload = SendPayload(
         UUID.randomUUID().toString(),
         gpsData.a / 1000L,
         DeviceInfo(Build.MODEL ?: "", Build.VERSION.SDK_INT),
         statusData,
         null,
         null,
         body,
         97
      )
      // As in uploadPolygon, encryption failures are not caught here.
      val encrypted = encryptor.encrypt(key)
      try {
         val parts = ex6.o(payload)
         val map = LinkedHashMap(parts.associateBy { "svdata" + parts.indexOf(it) })
         if (!map.isEmpty()) {
            (primary as EdgeUploader).upload("edge_area", payload.time, encrypted, HashMap(map))
            val preferences = secondary as AreaPreferences
            preferences.sendCount = preferences.sendCount + 1
         }
         // Set after the try body finishes, so an empty part list still returns true.
         result = true
      } catch (e: Exception) {
         String.format("{HAAS}%s[%s]", "", "yf7")
      }
      return result
   }

   /**
    * Sends the logs in chunks and returns the ids the server acknowledged; chunks that fail are
    * dropped from the result rather than reported.
    */
   suspend fun sendLocations(list: List<LocationLog>, deviceAdId: String?, eiCookieGen: String?): List<Int> {
      val ids = ArrayList<Int>()
      // One packet id and one EI cookie are shared by every chunk of this call; a missing cookie
      // becomes "".
      val packetId = HaasUtils.generateId(false)
      val eiCookie = CustomLogEICookieManager(primary as Context).getEICookie() ?: ""
      // Sorted first so each category group keeps comparator order, then split per category.
      val groups = list.sortedWith(LocationLogComparator(0.toByte()))
         .groupBy { it.category }
         .map { it.value }
      for (group in groups) {
         // At most 30 logs per request: 65 logs in one category go as 30, 30 and 5.
         for (chunk in group.chunked(30)) {
            val context = primary as Context
            val first = chunk.firstOrNull()
            // The category must parse as an Int; otherwise data stays null and the chunk is
            // skipped without a request.
            val type = first?.category?.toIntOrNull()
            val data: SecureSendData?
            if (first != null && type != null) {
               // If there is no LocationManager, both provider flags below are 0.
               val manager = context.getSystemService("location") as? LocationManager
               val packageName = context.packageName
               // If the package lookup fails, the version name is sent as "".
               val versionName = try {
                  context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
               } catch (e: PackageManager.NameNotFoundException) {
                  String.format("{HAAS}%s[%s]", "", "yf7")
                  ""
               }
               // Each permission flag is 1 only when ktd.b returns 0 for that permission.
               val bp = Bp(
                  type,
                  "3.3.1",
                  packageName,
                  versionName,
                  if (ktd.b(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0) 1 else 0,
                  if (ktd.b(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) 1 else 0,
                  Build.MODEL,
                  if (ktd.b(context, "android.permission.ACCESS_FINE_LOCATION") == 0) 1 else 0,
                  if (manager != null && manager.isProviderEnabled("gps")) 1 else 0,
                  if (manager != null && manager.isProviderEnabled("network")) 1 else 0,
                  "android",
                  Build.VERSION.SDK_INT,
                  deviceAdId
               )
               // Each log becomes its own LocationData holding a single LoacationInfo, so a chunk
               // of 30 yields 30 entries.
               val locations = chunk.map { log ->
                  LocationData(
                     "geolog_secure",
                     Data(listOf(LoacationInfo(log.accuracy, log.payload, log.time))),
                     "haas"
                  )
               }
               data = SecureSendData(bp, locations, "YOUR_PROJECT_ID")
            } else {
               data = null
            }
            // The retry below goes with the same packet id, cookie and data, after a 5000 ms
            // delay.
            if (data != null) {
               try {
                  var result = sendSecureData(chunk, data, eiCookieGen, eiCookie, packetId)
                  // No answer from the server: wait and try once more.
                  if (result == null) {
                     delay(5000L)
                     result = sendSecureData(chunk, data, eiCookieGen, eiCookie, packetId)
                  }
                  // An empty result, meaning a status outside 2xx, 4xx and 5xx, adds no ids.
                  if (result != null && !result.isEmpty()) {
                     ids.addAll(result)
                     chunk.map { log ->
                        val store = secondary as LocationLogStore
                        Date(log.createdAt)
                        store
                     }
                  }
               } catch (e: CancellationException) {
                  // Cancellation is rethrown so the coroutine stops; any other throwable only
                  // skips this chunk.
                  throw e
               } catch (e: Throwable) {
                  String.format("{HAAS}%s[%s]", "", "yf7")
               }
            }
         }
      }
      return ids
   }

   /**
    * Removes qb's entry from the lf7 in secondary and passes each removed ob7 to id7.c together
    * with the lf7 in primary and a qj4 built from qb.
    */
   fun clearScope(qb: qb7) {
      val scopes = primary as lf7
      val removed = (secondary as lf7).g(qb)
      if (removed != null) {
         // An af7 holds several entries; only its first b items are used, since the backing array
         // can be longer.
         if (removed is af7) {
            val items = removed.a
            val size = removed.b
            for (i in 0 until size) {
               id7.c(scopes, items[i] as ob7, qj4(qb, 20.toByte()))
            }
         } else {
            id7.c(scopes, removed as ob7, qj4(qb, 20.toByte()))
         }
      }
   }

   /**
    * Resets every slot to -1 but keeps the table size, and drops the positioned item list.
    */
   fun clear() {
      val current = primary as IntArray?
      if (current != null) {
         Arrays.fill(current, -1)
      }
      secondary = null
   }

   override fun V(d7a1: d7a) {
      gl.s0(d7a1)
   }

   override fun W(s3c1: s3c): Int {
      return gl.y0(s3c1)
   }

   /**
    * Upper bound of a flexible type when one exists, otherwise the simple type; the !! throws when
    * the type is neither.
    */
   override fun X(zs: zs5): d7a {
      val flexible = gl.x(zs)
      if (flexible != null) {
         val upper = gl.N0(flexible)
         if (upper != null) {
            return upper
         }
      }
      return gl.y(zs)!!
   }

   override fun Y(xwa1: xwa): t51 {
      return gl.v(this, xwa1)
   }

   /**
    * Intersects the given types. Error types give an error result, all-simple input intersects
    * directly, and flexible input gives a pair of lower and upper intersections.
    */
   override fun Z(list: ArrayList<*>): zs5 {
      val size = list.size
      // An empty list throws IllegalStateException.
      if (size == 0) {
         error("Expected some types")
      }
      // A single type is returned as is, without being checked for errors.
      if (size == 1) {
         return list.single() as fbc
      }
      val lowerBounds = ArrayList<vwa>(list.size)
      var hasError = false
      var hasFlexible = false
      // Every element must be a vwa or a ym3; anything else throws NoWhenBranchMatchedException.
      // For ym3 its b is used as the lower bound.
      for (item in list) {
         val type = item as fbc
         hasError = hasError || cn1.t(type)
         val lower: vwa
         if (type is vwa) {
            lower = type
         } else {
            if (type !is ym3) {
               throw NoWhenBranchMatchedException()
            }
            lower = type.b
            hasFlexible = true
         }
         lowerBounds.add(lower)
      }
      // One error type is enough to make the whole result an error type, named by the list's text.
      if (hasError) {
         return r93.c(p93.INTERSECTION_OF_ERROR_TYPES, list.toString())
      }
      val intersector = g4c.a
      if (!hasFlexible) {
         return intersector.b(lowerBounds)
      }
      // Upper bounds are only computed when some flexible type was seen.
      val upperBounds = list.map { ai1.B0(it as fbc) }
      return an1.v(intersector.b(lowerBounds), intersector.b(upperBounds))
   }

   /**
    * Scans up to 20000 bytes from the stream's position for timestamped sections, looking for the
    * one nearest below the target l. The fq0 kind is -1 when the first timestamp is already past
    * l, 0 when a position close enough was found, and -2 when every timestamp was below l.
    */
   override fun a(df: df3, l: Long): fq0 {
      val position = df.position
      val i = Math.min(20000L, df.length - position).toInt()
      val b = secondary as e98
      b.F(i)
      df.o(b.a, 0, i)
      var lastEnd = -1
      var lastPackStart = -1
      // This value marks "no timestamp read yet"; iu8.c returns the same value when it finds none.
      var lastTimestamp = -9223372036854775807L
      while (b.a() >= 4) {
         // Moves one byte at a time until the 4-byte code at the read position is 442.
         if (dm3.b(b.a, b.b) != 442) {
            b.J(1)
            continue
         }
         b.J(4)
         val c = iu8.c(b)
         if (c != -9223372036854775807L) {
            val adjusted = (primary as wqb).b(c)
            // Timestamps go through the wqb in primary before being compared with the target.
            if (adjusted > l) {
               if (lastTimestamp == -9223372036854775807L) {
                  return fq0(-1, adjusted, position)
               }
               // The target lies between the previous section and this one, so the seek goes to
               // the start of the previous section.
               return fq0(0, -9223372036854775807L, position + lastPackStart)
            }
            lastTimestamp = adjusted
            lastPackStart = b.b
            // Close enough stops the search early. With l = 500000 and a section at 450000, 550000
            // > 500000, so that section's start is returned.
            if (100000L + lastTimestamp > l) {
               return fq0(0, -9223372036854775807L, position + lastPackStart)
            }
         }
         // Every failed length check below jumps the buffer to its limit, which ends the outer
         // loop.
         val limit = b.c
         run skip@{
            if (b.a() < 10) {
               b.I(limit)
               return@skip
            }
            // The low three bits of the tenth byte give the stuffing count to skip.
            b.J(9)
            val stuffing = b.w() and 7
            if (b.a() < stuffing) {
               b.I(limit)
               return@skip
            }
            b.J(stuffing)
            if (b.a() < 4) {
               b.I(limit)
               return@skip
            }
            // When code 443 follows, its length from b.C() is skipped as well.
            if (dm3.b(b.a, b.b) == 443) {
               b.J(4)
               val headerLength = b.C()
               if (b.a() < headerLength) {
                  b.I(limit)
                  return@skip
               }
               b.J(headerLength)
            }
            while (b.a() >= 4) {
               val code = dm3.b(b.a, b.b)
               // Walks the following blocks while their code begins with the bytes 00 00 01, and
               // stops at 442 or 441. Each block's length is capped at the buffer limit.
               if (code == 442 || code == 441 || code ushr 8 != 1) {
                  break
               }
               b.J(4)
               if (b.a() < 2) {
                  b.I(limit)
                  break
               }
               val length = b.C()
               b.I(Math.min(b.c, b.b + length))
            }
         }
         // Records where parsing stopped, for the -2 result.
         lastEnd = b.b
      }
      // Every timestamp found was more than 100000 below the target, so the caller should continue
      // after lastEnd.
      if (lastTimestamp != -9223372036854775807L) {
         return fq0(-2, lastTimestamp, position + lastEnd)
      }
      // No timestamp at all in the window.
      return fq0.d
   }

   override fun a0(zs: zs5): l3c {
      return gl.z(zs)
   }

   override fun b(o4c1: o4c, s3c1: s3c): Boolean {
      return gl.b0(o4c1, s3c1)
   }

   override fun b0(s: s51): l3c {
      return gl.B0(s)
   }

   override fun c(o: Any?): Any? {
      return (secondary as c44).invoke(o)
   }

   override fun c0(d7a1: d7a, d7a2: d7a): Boolean {
      return gl.c0(d7a1, d7a2)
   }

   /**
    * compareAndSet(1, 1) only succeeds when the value is already 1, so bk0 runs whenever the q80
    * holds anything else, and the value is never changed here.
    */
   override fun cancel() {
      if (!(secondary as q80).compareAndSet(1, 1)) {
         (primary as bk0).invoke()
      }
   }

   override fun d(zs: zs5): Int {
      return gl.t(zs)
   }

   override fun d0(s3c1: s3c, i: Int): o4c {
      return gl.R(s3c1, i)
   }

   /**
    * Always throws UnsupportedOperationException.
    */
   override fun e(): xq5 {
      throw UnsupportedOperationException("Not supported")
   }

   /**
    * Both arguments must be r3c or require throws. They count as equal if gl.s says so, if the ws5
    * comparer in secondary agrees, or if the substitution map sends one to the other in either
    * direction.
    */
   override fun e0(s3c1: s3c, s3c2: s3c): Boolean {
      require(s3c1 is r3c)
      require(s3c2 is r3c)
      if (!gl.s(s3c1, s3c2)) {
         val substitutions = primary as Map<*, *>?
         if (!(secondary as ws5).a(s3c1, s3c2)) {
            if (substitutions != null) {
               // A null substitution map can only give false at this point.
               val first = substitutions[s3c1] as r3c?
               val second = substitutions[s3c2] as r3c?
               if (first != null && first == s3c2 || second != null && second == s3c1) {
                  return true
               }
            }
            return false
         }
      }
      return true
   }

   /**
    * gl.P0 with false; f further down uses the same call with true.
    */
   override fun makeNotNullable(d7a1: d7a): d7a {
      return gl.P0(d7a1, false)
   }

   override fun f0(d7a1: d7a): Boolean {
      val simple = gl.y(d7a1)
      return (if (simple != null) gl.v(this, originalOrSelf(simple)) else null) != null
   }

   /**
    * Sorts the wf7 nodes in primary, copies them out, clears the list, and then dispatches from
    * last to first. Only nodes whose f0 flag is set are processed.
    */
   fun dispatch() {
      val nodes = primary as wf7
      val comparator = iz1.f
      val content = nodes.a
      val size = nodes.c
      Arrays.sort(content, 0, size, comparator)
      val count = nodes.c
      var cache = secondary as Array<wv5?>?
      if (cache == null || cache.size < count) {
         // The copy buffer is reused between calls and grows to at least 16 slots, or to the node
         // count when larger.
         cache = arrayOfNulls<wv5>(Math.max(16, count))
      }
      // While the loop runs, secondary is null, so a nested dispatch allocates its own buffer
      // instead of overwriting this one.
      secondary = null
      for (i in 0 until count) {
         cache[i] = nodes.a[i] as wv5?
      }
      // The list is cleared before any node is processed, so nodes added during dispatch wait for
      // a later call.
      nodes.h()
      // Each slot is nulled after use so the kept buffer holds no nodes.
      for (index in count - 1 downTo 0) {
         val node = cache[index]!!
         if (node.f0) {
            dispatchPositioned(node)
         }
         cache[index] = null
      }
      // The buffer goes back into secondary only once the whole pass has finished.
      secondary = cache
   }

   override fun h0(zs: zs5): Boolean {
      return zs is rr7
   }

   override fun i(t: t51): Boolean {
      return t is n51
   }

   override fun i0(d7a1: d7a) {
      gl.t0(d7a1)
   }

   /**
    * Reads i bytes into the primary array at the offset kept in secondary[0], then moves that
    * offset forward. The offset only advances if the read returns, and s is closed either way.
    */
   @Throws(IOException::class)
   override fun j(s: s89, i: Int) {
      val offsets = secondary as IntArray
      try {
         s.read(primary as ByteArray, offsets[0], i)
         offsets[0] += i
      } finally {
         s.close()
      }
   }

   override fun j0(zs: zs5): bn3 {
      return gl.x(zs)
   }

   override fun k(l3c1: l3c): Boolean {
      return gl.r0(l3c1)
   }

   override fun k0(zs: zs5): s3c {
      val simple: d7a? = gl.y(zs)
      return gl.L0(simple ?: z(zs))
   }

   /**
    * Gets the argument count for d7a and r50. For any other type it builds a message for xb7.g and
    * returns 0.
    */
   override fun l(k3c1: k3c): Int {
      if (k3c1 is d7a) {
         return gl.t(k3c1 as zs5)
      }
      if (k3c1 is r50) {
         return k3c1.size
      }
      val builder = StringBuilder("unknown type argument list type: ").append(k3c1)
      xb7.g(k3c1::class, builder)
      return 0
   }

   override fun l0(s3c1: s3c): Boolean {
      return gl.j0(s3c1)
   }

   override fun m(l3c1: l3c): g5c {
      return gl.X(l3c1)
   }

   override fun m0(d7a1: d7a): d7a {
      return gl.B(d7a1)
   }

   override fun n(zs: zs5): Boolean {
      return gl.q0(zs)
   }

   override fun n0(zs: zs5): d7a? {
      return gl.y(zs)
   }

   override fun o(o4c1: o4c): List<*> {
      return gl.W(o4c1)
   }

   override fun o0(d7a1: d7a): t51 {
      return gl.v(this, originalOrSelf(d7a1))
   }

   /**
    * Passes the error to pq9.c with no response and flag 6.
    */
   override fun onFailure(n: n11, e: IOException) {
      pq9.c(primary as pq9, e, null, 6)
   }

   /**
    * Completes the WebSocket handshake on the pq9 in primary: it checks the negotiated extensions,
    * sets up the writer, reader and ping task, reports onOpen, and then reads until s leaves -1.
    */
   override fun onResponse(n: n11, s3a1: s3a) {
      val exchange: f2b
      try {
         // If the exchange cannot be obtained, the error is reported with the response, and the
         // response, its source and its sink are each closed.
         exchange = (primary as pq9).a(s3a1)
      } catch (e: IOException) {
         pq9.c(primary as pq9, e, s3a1, 4)
         lld.b(s3a1)
         val h = s3a1.h
         if (h != null) {
            val source = h.s()
            if (source != null) {
               lld.b(source)
            }
         }
         val h1 = s3a1.h
         if (h1 != null) {
            val sink = h1.d()
            if (sink != null) {
               lld.b(sink)
            }
         }
         return
      }
      // Extensions are separated by commas and parameters by semicolons, and a quoted value loses
      // its quotes. Example: "permessage-deflate; client_no_context_takeover;
      // server_max_window_bits=10" gives deflate on, client takeover off, and server bits 10.
      val headers = s3a1.f
      val size = headers.size()
      var perMessageDeflate = false
      var clientNoContextTakeover = false
      var serverNoContextTakeover = false
      var unexpectedValues = false
      var clientMaxWindowBits: Int? = null
      var serverMaxWindowBits: Int? = null
      for (i in 0 until size) {
         if (fb5.j(headers, i).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
            val header = fb5.l(headers, i)
            var pos = 0
            while (pos < header.length) {
               val extensionEnd = lld.g(header, ',', pos, 0, 4)
               val extensionTokenEnd = lld.f(header, ';', pos, extensionEnd)
               val start = lld.j(pos, header, extensionTokenEnd)
               val extensionToken = header.substring(start, lld.k(start, header, extensionTokenEnd))
               pos = extensionTokenEnd + 1
               // Any extension other than permessage-deflate marks the response as unexpected, and
               // so does permessage-deflate appearing twice.
               if (extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                  if (perMessageDeflate) {
                     unexpectedValues = true
                  }
                  while (pos < extensionEnd) {
                     val parameterEnd = lld.f(header, ';', pos, extensionEnd)
                     var equals = lld.f(header, '=', pos, parameterEnd)
                     val nameStart = lld.j(pos, header, equals)
                     val name = header.substring(nameStart, lld.k(nameStart, header, equals))
                     var value: String?
                     if (equals < parameterEnd) {
                        equals++
                        val valueStart = lld.j(equals, header, parameterEnd)
                        value = header.substring(valueStart, lld.k(valueStart, header, parameterEnd))
                        // Only a value at least two characters long that starts and ends with a
                        // quote is unwrapped: "\"12\"" becomes "12".
                        if (value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                           value = value.substring(1, value.length - 1)
                        }
                     } else {
                        value = null
                     }
                     pos = parameterEnd + 1
                     if (name.equals("client_max_window_bits", ignoreCase = true)) {
                        if (clientMaxWindowBits != null) {
                           unexpectedValues = true
                        }
                        // A missing or non-numeric value leaves the bits null, skips the continue,
                        // and falls through to the unexpected flag below.
                        clientMaxWindowBits = value?.toIntOrNull()
                        if (clientMaxWindowBits != null) {
                           continue
                        }
                     } else if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                        if (clientNoContextTakeover) {
                           unexpectedValues = true
                        }
                        if (value != null) {
                           unexpectedValues = true
                        }
                        clientNoContextTakeover = true
                        continue
                     } else if (name.equals("server_max_window_bits", ignoreCase = true)) {
                        if (serverMaxWindowBits != null) {
                           unexpectedValues = true
                        }
                        serverMaxWindowBits = value?.toIntOrNull()
                        if (serverMaxWindowBits != null) {
                           continue
                        }
                     } else if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                        if (serverNoContextTakeover) {
                           unexpectedValues = true
                        }
                        if (value != null) {
                           unexpectedValues = true
                        }
                        serverNoContextTakeover = true
                        continue
                     }
                     // Reached by unknown parameter names and by window-bit parameters without a
                     // number.
                     unexpectedValues = true
                  }
                  perMessageDeflate = true
               } else {
                  unexpectedValues = true
               }
            }
         }
      }
      // The parse result is stored on the socket even if the checks below reject it.
      val extensions = pvc(
         perMessageDeflate,
         clientMaxWindowBits,
         clientNoContextTakeover,
         serverMaxWindowBits,
         serverNoContextTakeover,
         unexpectedValues
      )
      (primary as pq9).d = extensions
      val serverBits = serverMaxWindowBits
      // Any client_max_window_bits, or server bits outside 8..15 (for example "16"), closes with
      // 1010 after the queue is cleared. Setup still runs afterwards.
      if (unexpectedValues || clientMaxWindowBits != null || serverBits != null && serverBits !in 8..15) {
         val socket = primary as pq9
         synchronized(socket) {
            socket.p.clear()
            socket.b(1010, "unexpected Sec-WebSocket-Extensions in response header")
         }
      }
      // The name of the form "<nld.b> WebSocket <address>" is reused for the ping task.
      val name = nld.b + " WebSocket " + (secondary as k1a).a.h()
      val socket = primary as pq9
      val streams = fx(exchange)
      val negotiated = socket.d!!
      // Writer, name, streams and ping are set together under the socket lock so other threads
      // never see them half set.
      synchronized(socket) {
         socket.m = name
         socket.n = streams
         socket.k = svc(streams.c as mp9, socket.b, negotiated.a, negotiated.c, socket.e)
         socket.i = oq9(socket)
         val pingInterval = socket.c
         // A ping interval of 0 means no ping task; otherwise the interval in milliseconds is
         // converted to nanoseconds, for example 30000 ms becomes 30000000000 ns.
         if (pingInterval != 0L) {
            val toNanos = TimeUnit.MILLISECONDS.toNanos(pingInterval)
            socket.l.d(oq9("$name ping", fo(socket, toNanos, 1.toByte())), toNanos)
         }
         // Work queued before the handshake finished is started now.
         if (!socket.p.isEmpty()) {
            socket.e()
         }
      }
      // The reader is created outside the lock and then run in a loop until s stops being -1.
      socket.j = rvc(streams.b as np9, socket, negotiated.a, negotiated.e)
      val openSocket = primary as pq9
      try {
         openSocket.listener.onOpen(openSocket, s3a1)
         while (openSocket.s == -1) {
            openSocket.j!!.b()
         }
      } catch (e: Exception) {
         pq9.c(openSocket, e, null, 6)
         return
      } finally {
         // Runs whether reading ends normally or with an exception.
         openSocket.d()
      }
   }

   override fun p(zs: zs5) {
      gl.x(zs)
   }

   override fun p0(s3c1: s3c): Boolean {
      return gl.d0(s3c1)
   }

   override fun q(l3c1: l3c): zs5? {
      return gl.U(this, l3c1)
   }

   override fun q0(t: t51): Boolean {
      return gl.p0(t)
   }

   override fun r(s3c1: s3c): Boolean {
      return gl.k0(s3c1)
   }

   override fun r0(s3c1: s3c): Boolean {
      return gl.m0(s3c1)
   }

   override fun s(t: t51): s51? {
      return gl.K0(t)
   }

   /**
    * Returns the i-th argument for xwa and r50; for any other type it builds a message for xb7.g
    * and returns null.
    */
   override fun s0(k3c1: k3c, i: Int): l3c? {
      if (k3c1 is xwa) {
         return gl.N(k3c1 as zs5, i)
      }
      if (k3c1 is r50) {
         return k3c1[i] as l3c
      }
      val builder = StringBuilder("unknown type argument list type: ").append(k3c1)
      xb7.g(k3c1::class, builder)
      return null
   }

   override fun t(s3c1: s3c): Boolean {
      return gl.e0(s3c1)
   }

   override fun t0(s3c1: s3c): Boolean {
      return gl.f0(s3c1)
   }

   /**
    * Blocks on the submitted ce2 task to get the settings JSON. When there is one, it parses,
    * caches and publishes the settings; when there is none, nothing changes.
    */
   @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
   override fun u(o: Any?): Task<*> {
      o as Void?
      val controller = secondary as xp1
      val json = ((primary as fx).c as n12).a.submit(ce2(this, 3.toByte())).get() as JSONObject?
      var writer: FileWriter? = null
      if (json != null) {
         val parsers = controller.c as um6
         // Only settings_version 3 uses the xo9 parser; any other version uses cg6. A missing
         // settings_version throws JSONException.
         val parser = if (json.getInt("settings_version") != 3) cg6(15.toByte()) else xo9(25.toByte())
         val settings = parser.c(parsers.a as fjd, json)
         val cache = controller.d as i8a
         val expiresAt = settings.c
         Log.isLoggable("FirebaseCrashlytics", 2)
         // The JSON is saved to the cache file with expires_at added. Write failures are ignored,
         // and ej1.e is given the writer even when it was never opened.
         try {
            json.put("expires_at", expiresAt)
            writer = FileWriter(cache.b as File)
            writer.write(json.toString())
            writer.flush()
         } catch (e: Exception) {
         } finally {
            ej1.e(writer)
         }
         json.toString()
         Log.isLoggable("FirebaseCrashlytics", 3)
         // The instance identifier is stored with apply, so the write happens in the background.
         val instanceId = (controller.b as uqa).f
         val editor = (controller.a as Context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
         editor.putString("existing_instance_identifier", instanceId)
         editor.apply()
         (controller.g as AtomicReference<Any?>).set(settings)
         ((controller.h as AtomicReference<*>).get() as ugb).c(settings)
      }
      // The task is always created from null, whether or not settings were loaded.
      return Tasks.d(null)
   }

   override fun u0(zs: zs5, i: Int): l3c {
      return gl.N(zs, i)
   }

   override fun v(d7a1: d7a): Boolean {
      return gl.m0(k0(d7a1)) && !gl.n0(d7a1)
   }

   override fun v0(zs: zs5): Boolean {
      return gl.L0(z(zs)) != gl.L0(X(zs))
   }

   override fun w(d7a1: d7a): Boolean {
      return gl.e0(gl.L0(d7a1))
   }

   override fun w0(zs: zs5): Boolean {
      return gl.l0(zs)
   }

   /**
    * Indexes outside 0 to count - 1 give null instead of calling gl.N.
    */
   override fun x(d7a1: d7a, i: Int): l3c? {
      if (i >= 0 && i < gl.t(d7a1)) {
         return gl.N(d7a1, i)
      }
      return null
   }

   /**
    * Does nothing.
    */
   override fun x0(d7a1: d7a, s3c1: s3c) {
   }

   override fun y(o4c1: o4c): g5c {
      return gl.Y(o4c1)
   }

   override fun y0(d7a1: d7a): k3c {
      return gl.u(d7a1)
   }

   /**
    * Lower bound of a flexible type when there is one, otherwise the simple type; the !! throws
    * when it is neither.
    */
   override fun z(zs: zs5): d7a {
      val flexible = gl.x(zs)
      if (flexible != null) {
         val lower = gl.v0(flexible)
         if (lower != null) {
            return lower
         }
      }
      return gl.y(zs)!!
   }

   override fun z0(zs: zs5): Boolean {
      return gl.n0(zs)
   }

   override fun g(bn: bn3): vwa {
      return gl.N0(bn)
   }

   override fun h(bn: bn3): vwa {
      return gl.v0(bn)
   }

   override fun f(d7a1: d7a): vwa? {
      return gl.P0(d7a1, true)
   }

   companion object {
      /**
       * Visits node and then every child, recursively, for nodes with g0 > 0. An idle node that
       * passes the other checks first visits chain entries with bit 0x100 (256) in their own mask,
       * clears f0, and only then recurses.
       */
      @JvmStatic
      fun dispatchPositioned(node: wv5) {
         if (node.g0 > 0) {
            if (node.X.d == sv5.Idle && !node.r() && !node.s() && !node.h0 && node.K()) {
               var current: s97? = node.W.g as s97
               // Bit 0x100 in d means some entry from here on has it, so without it the whole
               // chain is skipped.
               if ((current!!.d and 0x100) != 0) {
                  while (current != null) {
                     if ((current.c and 0x100) != 0) {
                        var target: s97? = current
                        var stack: wf7? = null
                        while (target != null) {
                           // An lj4 is handled directly; a ji2 has its delegates that carry the
                           // bit walked through.
                           if (target is lj4) {
                              target.W(ai1.m0(target, 256))
                           } else if ((target.c and 0x100) != 0 && target is ji2) {
                              var delegate = target.w
                              var count = 0
                              while (delegate != null) {
                                 if ((delegate.c and 0x100) != 0) {
                                    // With exactly one matching delegate the walk moves on to it
                                    // without using the stack; further matches all go onto the
                                    // stack, together with the first one.
                                    if (++count == 1) {
                                       target = delegate
                                    } else {
                                       if (stack == null) {
                                          stack = wf7(arrayOfNulls<s97>(16))
                                       }
                                       if (target != null) {
                                          stack.b(target)
                                          target = null
                                       }
                                       stack.b(delegate)
                                    }
                                 }
                                 delegate = delegate.f
                              }
                              if (count == 1) {
                                 continue
                              }
                           }
                           // Takes the next target from the stack through ai1.i0 once this branch
                           // is finished.
                           target = ai1.i0(stack)
                        }
                     }
                     // Stops the chain walk once no later entry carries the bit.
                     if ((current.d and 0x100) == 0) {
                        break
                     }
                     current = current.f
                  }
               }
            }
            // The flag is cleared here, while the children are visited whatever its previous
            // value.
            node.f0 = false
            val children = node.B()
            val content = children.a
            val size = children.c
            for (i in 0 until size) {
               dispatchPositioned(content[i] as wv5)
            }
         }
      }

      /**
       * Builds an instance that holds the experiment list in primary and the alias map in
       * secondary. Any parse failure gives an instance with both empty instead of throwing.
       */
      @JvmStatic
      fun fromJson(json: JSONObject): ApiClient2 {
         return try {
            // "experiments" must be present; each item is parsed by Experiment.fromJson.
            val array = json.getJSONArray("experiments")
            val experiments = ArrayList<Any?>()
            for (i in 0 until array.length()) {
               experiments.add(Experiment.fromJson(array.getJSONObject(i)))
            }
            val aliases = HashMap<String, String>()
            // "aliases" is optional, and every value in it must be a string.
            if (json.has("aliases")) {
               val aliasObject = json.getJSONObject("aliases")
               val keys = aliasObject.keys()
               while (keys.hasNext()) {
                  val key = keys.next()
                  aliases[key] = aliasObject.getString(key)
               }
            }
            ApiClient2(experiments, aliases)
         } catch (e: Exception) {
            AppLog.d("JSON\u306e\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306b\u5931\u6557\u3057\u307e\u3057\u305f", e)
            // Returned after logging, so callers cannot tell a failed parse from JSON that had no
            // experiments.
            ApiClient2(ArrayList<Any?>(), HashMap<String, String>())
         }
      }
   }
}
