/*
 * Converts Bp to and from a JSON object whose keys equal the property names. Reading stores each
 * value in a nullable local, matched by its index in options, and builds Bp only after the whole
 * object is consumed, so key order in the input does not matter. Every field is required: an
 * explicit null fails at once, and an absent key fails when Bp is built. Writing emits all
 * thirteen keys in one fixed order, with one Int adapter and one String adapter shared across the
 * fields.
 */
package jp.co.weltalin.android.haas.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Bp>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches 0
     * through 12 must follow this list exactly. Adding or reordering a key means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("__lkeyv", "__lsdkv", "aid", "app_v",
        "bkg_loc", "cors_loc", "device", "fine_loc", "gps_enb", "net_enb", "os", "os_v", "service")

    /**
     * This single adapter serves all seven Int fields. The name argument only labels errors from
     * looking up the adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "__lkeyv")

    /**
     * Shared by all six String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__lsdkv")

    override fun toString(): String = "GeneratedJsonAdapter(Bp)"

    override fun fromJson(reader: JsonReader): Bp {
        // Each local starts null, so after the loop a null means the key never appeared. A key
        // that appears twice keeps its last value.
        var __lkeyv: Int? = null
        var __lsdkv: String? = null
        var aid: String? = null
        var app_v: String? = null
        var bkg_loc: Int? = null
        var cors_loc: Int? = null
        var device: String? = null
        var fine_loc: Int? = null
        var gps_enb: Int? = null
        var net_enb: Int? = null
        var os: String? = null
        var os_v: Int? = null
        var service: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Yields the key's index in options, for example 8 for "gps_enb", or -1 for any key
            // not listed.
            when (reader.selectName(options)) {
                0 -> {
                    __lkeyv = intAdapter.fromJson(reader)
                    // Here and in each of the thirteen branches, a null from the adapter aborts
                    // the read with an error naming the property and reader path, rather than
                    // being stored.
                    if (__lkeyv == null) throw Util.unexpectedNull("__lkeyv", "__lkeyv", reader)
                }
                1 -> {
                    __lsdkv = stringAdapter.fromJson(reader)
                    if (__lsdkv == null) throw Util.unexpectedNull("__lsdkv", "__lsdkv", reader)
                }
                2 -> {
                    aid = stringAdapter.fromJson(reader)
                    if (aid == null) throw Util.unexpectedNull("aid", "aid", reader)
                }
                3 -> {
                    app_v = stringAdapter.fromJson(reader)
                    if (app_v == null) throw Util.unexpectedNull("app_v", "app_v", reader)
                }
                4 -> {
                    bkg_loc = intAdapter.fromJson(reader)
                    if (bkg_loc == null) throw Util.unexpectedNull("bkg_loc", "bkg_loc", reader)
                }
                5 -> {
                    cors_loc = intAdapter.fromJson(reader)
                    if (cors_loc == null) throw Util.unexpectedNull("cors_loc", "cors_loc", reader)
                }
                6 -> {
                    device = stringAdapter.fromJson(reader)
                    if (device == null) throw Util.unexpectedNull("device", "device", reader)
                }
                7 -> {
                    fine_loc = intAdapter.fromJson(reader)
                    if (fine_loc == null) throw Util.unexpectedNull("fine_loc", "fine_loc", reader)
                }
                8 -> {
                    gps_enb = intAdapter.fromJson(reader)
                    if (gps_enb == null) throw Util.unexpectedNull("gps_enb", "gps_enb", reader)
                }
                9 -> {
                    net_enb = intAdapter.fromJson(reader)
                    if (net_enb == null) throw Util.unexpectedNull("net_enb", "net_enb", reader)
                }
                10 -> {
                    os = stringAdapter.fromJson(reader)
                    if (os == null) throw Util.unexpectedNull("os", "os", reader)
                }
                11 -> {
                    os_v = intAdapter.fromJson(reader)
                    if (os_v == null) throw Util.unexpectedNull("os_v", "os_v", reader)
                }
                12 -> {
                    service = stringAdapter.fromJson(reader)
                    if (service == null) throw Util.unexpectedNull("service", "service", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is left unconsumed by selectName, so the name and then its
                    // whole value are skipped. The reader stays aligned and unknown keys are
                    // ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run in argument order, so when several keys are absent the error
        // names the first of them here, for example __lkeyv before service.
        return Bp(
            __lkeyv = __lkeyv ?: throw Util.missingProperty("__lkeyv", "__lkeyv", reader),
            __lsdkv = __lsdkv ?: throw Util.missingProperty("__lsdkv", "__lsdkv", reader),
            aid = aid ?: throw Util.missingProperty("aid", "aid", reader),
            app_v = app_v ?: throw Util.missingProperty("app_v", "app_v", reader),
            bkg_loc = bkg_loc ?: throw Util.missingProperty("bkg_loc", "bkg_loc", reader),
            cors_loc = cors_loc ?: throw Util.missingProperty("cors_loc", "cors_loc", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
            fine_loc = fine_loc ?: throw Util.missingProperty("fine_loc", "fine_loc", reader),
            gps_enb = gps_enb ?: throw Util.missingProperty("gps_enb", "gps_enb", reader),
            net_enb = net_enb ?: throw Util.missingProperty("net_enb", "net_enb", reader),
            os = os ?: throw Util.missingProperty("os", "os", reader),
            os_v = os_v ?: throw Util.missingProperty("os_v", "os_v", reader),
            service = service ?: throw Util.missingProperty("service", "service", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Bp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        // Output order is fixed by the sequence below, whatever order the keys were read in.
        writer.beginObject()
        writer.name("__lkeyv")
        intAdapter.toJson(writer, value_.__lkeyv)
        writer.name("__lsdkv")
        stringAdapter.toJson(writer, value_.__lsdkv)
        writer.name("aid")
        stringAdapter.toJson(writer, value_.aid)
        writer.name("app_v")
        stringAdapter.toJson(writer, value_.app_v)
        writer.name("bkg_loc")
        intAdapter.toJson(writer, value_.bkg_loc)
        writer.name("cors_loc")
        intAdapter.toJson(writer, value_.cors_loc)
        writer.name("device")
        stringAdapter.toJson(writer, value_.device)
        writer.name("fine_loc")
        intAdapter.toJson(writer, value_.fine_loc)
        writer.name("gps_enb")
        intAdapter.toJson(writer, value_.gps_enb)
        writer.name("net_enb")
        intAdapter.toJson(writer, value_.net_enb)
        writer.name("os")
        stringAdapter.toJson(writer, value_.os)
        writer.name("os_v")
        intAdapter.toJson(writer, value_.os_v)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.endObject()
    }
}
