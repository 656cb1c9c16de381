/*
 * Reads and writes DisableItem JSON, where every member is optional on input but may not be null.
 * fromJson records which of the three keys appeared in a bitmask. If all three appeared, it calls
 * the primary constructor; otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection, so absent members take the data class defaults. That constructor is looked up once
 * and cached for later calls. toJson always writes all three members.
 */
package jp.co.weltalin.android.silop.data.network

import unnamed.JsonOptions
import unnamed.JsonReader2
import unnamed.JsonSerializer
import unnamed.JsonWriter2
import unnamed.ThrowHelpers
import unnamed.TypeRegistry
import unnamed.OmSdkHelper
import java.lang.reflect.Constructor

class DisableItemJsonAdapter(
  moshi: TypeRegistry
) : JsonSerializer<DisableItem>() {
  private val options: JsonOptions = JsonOptions.of("targetVersion", "disableFeature", "disableApp")

  private val stringAdapter: JsonSerializer<String> = moshi.adapter(String::class.java, emptySet(),
      "targetVersion")

  /**
   * One list adapter serves both disableFeature and disableApp, since both are List<String>.
   */
  private val listOfStringAdapter: JsonSerializer<List<String>> =
      moshi.adapter(OmSdkHelper.parameterizedType(List::class.java, String::class.java), emptySet(),
      "disableFeature")

  /**
   * Volatile makes a stored constructor visible to other threads. If two threads race, each does
   * its own lookup, and the reference stored last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<DisableItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DisableItem)"

  override fun fromJson(reader: JsonReader2): DisableItem {
    var targetVersion: String? = null
    var disableFeature: List<String>? = null
    var disableApp: List<String>? = null
    // The mask starts with all bits set, and each key read clears its own bit: targetVersion is
    // bit 0, disableFeature bit 1 and disableApp bit 2. A bit still set marks a parameter that
    // needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          targetVersion = stringAdapter.fromJson(reader) ?: throw ThrowHelpers.unexpectedNull("targetVersion",
              "targetVersion", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          disableFeature = listOfStringAdapter.fromJson(reader) ?: throw ThrowHelpers.unexpectedNull("disableFeature",
              "disableFeature", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          disableApp = listOfStringAdapter.fromJson(reader) ?: throw ThrowHelpers.unexpectedNull("disableApp",
              "disableApp", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all three bits are cleared, the mask is -1 with its low three bits off, which is
    // 0xfffffff8. The non-null assertions hold because each cleared bit means a value was read.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were present
      DisableItem(
          targetVersion = targetVersion!!,
          disableFeature = disableFeature!!,
          disableApp = disableApp!!
      )
    } else {
      // Reflection with default parameter values
      var localConstructor: Constructor<DisableItem>? = constructorRef
      if (localConstructor == null) {
        val constructorParameterTypes: Array<Class<*>> = arrayOf(String::class.java, List::class.java,
            List::class.java, Int::class.java, ThrowHelpers.DEFAULT_CONSTRUCTOR_MARKER)

        localConstructor = DisableItem::class.java.getDeclaredConstructor(*constructorParameterTypes)
        .apply { constructorRef = this }
      }
      // Missing values are passed as null, and the set bits of mask0 tell the constructor to use
      // the defaults in their place; the trailing null fills the marker parameter. Example:
      // {"disableFeature":["a"]} gives mask0 0xfffffffd, with bits 0 and 2 set, so the result is
      // DisableItem("", ["a"], []).
      localConstructor.newInstance(
          targetVersion,
          disableFeature,
          disableApp,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter2, value_: DisableItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetVersion")
    stringAdapter.toJson(writer, value_.targetVersion)
    writer.name("disableFeature")
    listOfStringAdapter.toJson(writer, value_.disableFeature)
    writer.name("disableApp")
    listOfStringAdapter.toJson(writer, value_.disableApp)
    writer.endObject()
  }
}
