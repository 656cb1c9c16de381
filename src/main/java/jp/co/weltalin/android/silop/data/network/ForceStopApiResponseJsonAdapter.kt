/*
 * Reads and writes ForceStopApiResponse JSON, reading the disable array through a list adapter the
 * registry resolves for List<DisableItem>. Both members are optional on input, but an explicit
 * null is rejected. A bitmask records which keys appeared; it selects either the direct
 * constructor or the cached reflective defaults constructor, as in DisableItemJsonAdapter. Output
 * always contains both members, enableMinVersion first.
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

class ForceStopApiResponseJsonAdapter(
  moshi: TypeRegistry
) : JsonSerializer<ForceStopApiResponse>() {
  private val options: JsonOptions = JsonOptions.of("enableMinVersion", "disable")

  private val stringAdapter: JsonSerializer<String> = moshi.adapter(String::class.java, emptySet(),
      "enableMinVersion")

  private val listOfDisableItemAdapter: JsonSerializer<List<DisableItem>> =
      moshi.adapter(OmSdkHelper.parameterizedType(List::class.java, DisableItem::class.java), emptySet(),
      "disable")

  @Volatile
  private var constructorRef: Constructor<ForceStopApiResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ForceStopApiResponse)"

  override fun fromJson(reader: JsonReader2): ForceStopApiResponse {
    var enableMinVersion: String? = null
    var disable: List<DisableItem>? = null
    // Bit 0 tracks enableMinVersion and bit 1 tracks disable; each bit is cleared when its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          enableMinVersion = stringAdapter.fromJson(reader) ?: throw ThrowHelpers.unexpectedNull("enableMinVersion",
              "enableMinVersion", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          disable = listOfDisableItemAdapter.fromJson(reader) ?: throw ThrowHelpers.unexpectedNull("disable",
              "disable", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low two bits are used, so the value when both keys are present is 0xfffffffc, and
    // such objects take the direct constructor.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters were present
      ForceStopApiResponse(
          enableMinVersion = enableMinVersion!!,
          disable = disable!!
      )
    } else {
      // Reflection with default parameter values
      var localConstructor: Constructor<ForceStopApiResponse>? = constructorRef
      if (localConstructor == null) {
        // This parameter list mirrors the synthetic constructor: the two properties, the int mask,
        // then the marker type. If it does not match, getDeclaredConstructor throws
        // NoSuchMethodException.
        val constructorParameterTypes: Array<Class<*>> = arrayOf(String::class.java, List::class.java,
            Int::class.java, ThrowHelpers.DEFAULT_CONSTRUCTOR_MARKER)

        localConstructor = ForceStopApiResponse::class.java.getDeclaredConstructor(*constructorParameterTypes)
        .apply { constructorRef = this }
      }
      // Example: {} leaves mask0 at -1, so both bits are set and the result is
      // ForceStopApiResponse("", []).
      localConstructor.newInstance(
          enableMinVersion,
          disable,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter2, value_: ForceStopApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enableMinVersion")
    stringAdapter.toJson(writer, value_.enableMinVersion)
    writer.name("disable")
    listOfDisableItemAdapter.toJson(writer, value_.disable)
    writer.endObject()
  }
}
