/*
 * Converts PairedDeviceResponse to and from JSON with Moshi, delegating each property to an
 * adapter created once from the Moshi instance. fromJson walks the object's keys against a fixed
 * name table, stores each value and clears that property's bit in a presence mask. When every key
 * appeared it calls the normal constructor; otherwise it reflectively calls the Kotlin
 * default-argument constructor, cached after the first lookup, so absent properties take their
 * declared defaults. toJson writes the properties in the name table's order.
 */
package com.cyvorix.fups.core.model.dto.devices

import com.cyvorix.fups.core.model.dto.common.LocalizedResource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused")
class PairedDeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PairedDeviceResponse>() {
    /**
     * Positions in this table are the indices selectName returns, so the order must match the when
     * branches in fromJson and the mask bits 0x01 through 0x400; unknown keys yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applicationVersion", "deviceName", "deviceOperatingSystem", "deviceOperatingSystemVersion", "devicePairDate", "lastLoginDate", "lastLoginIpAddress", "registerId", "deviceInstallationId", "deviceManufacturer", "deviceModel")

    /**
     * One adapter serves all eight nullable String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "applicationVersion")

    private val localizedResourceAdapter: JsonAdapter<LocalizedResource?> = moshi.adapter(LocalizedResource::class.java, emptySet(), "deviceOperatingSystem")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "registerId")

    /**
     * Built from the same String type as stringAdapter; the non-null rule for deviceInstallationId
     * is enforced by the null check where it is read.
     */
    private val installationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceInstallationId")

    /**
     * Caches the reflectively found constructor. Volatile makes a stored reference visible to
     * other threads; threads racing on the first call may each do the lookup, and whichever result
     * is stored is used.
     */
    @Volatile
    private var constructorRef: Constructor<PairedDeviceResponse>? = null

    override fun fromJson(reader: JsonReader): PairedDeviceResponse {
        var applicationVersion: String? = null
        var deviceName: String? = null
        var deviceOperatingSystem: LocalizedResource? = null
        var deviceOperatingSystemVersion: String? = null
        var devicePairDate: String? = null
        var lastLoginDate: String? = null
        var lastLoginIpAddress: String? = null
        // Placeholder only: if the key is absent its mask bit stays set and the default-argument
        // constructor substitutes the declared -1, ignoring this 0.
        var registerId: Long? = 0L
        var deviceInstallationId: String? = null
        var deviceManufacturer: String? = null
        var deviceModel: String? = null
        reader.beginObject()
        // Starts with every bit set; reading a property clears its bit, so a set bit means absent.
        // The low 11 bits map to the 11 constructor parameters in declaration order.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields in the
                    // payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    applicationVersion = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x01.inv()
                }
                1 -> {
                    deviceName = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x02.inv()
                }
                2 -> {
                    deviceOperatingSystem = localizedResourceAdapter.fromJson(reader)
                    mask1 = mask1 and 0x04.inv()
                }
                3 -> {
                    deviceOperatingSystemVersion = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x08.inv()
                }
                4 -> {
                    devicePairDate = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                5 -> {
                    lastLoginDate = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }
                6 -> {
                    lastLoginIpAddress = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }
                7 -> {
                    // An explicit JSON null fails parsing with an error naming the property
                    // instead of falling back to the default; only an absent key gets the default.
                    registerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registerId", "registerId", reader)
                    mask1 = mask1 and 0x80.inv()
                }
                8 -> {
                    // Same rule as registerId: an absent key takes the default, a present null
                    // throws.
                    deviceInstallationId = installationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInstallationId", "deviceInstallationId", reader)
                    mask1 = mask1 and 0x100.inv()
                }
                9 -> {
                    deviceManufacturer = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200.inv()
                }
                10 -> {
                    deviceModel = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is every bit set except the low 11, meaning every key was read. Example: if
        // only registerId is missing the mask is 0xfffff880, bit 0x80 stays set and the else
        // branch runs.
        if (mask1 == 0xfffff800.toInt()) {
            // Every parameter with a default value was present, so call the constructor directly
            return PairedDeviceResponse(
                applicationVersion = applicationVersion,
                deviceName = deviceName,
                deviceOperatingSystem = deviceOperatingSystem,
                deviceOperatingSystemVersion = deviceOperatingSystemVersion,
                devicePairDate = devicePairDate,
                lastLoginDate = lastLoginDate,
                lastLoginIpAddress = lastLoginIpAddress,
                registerId = registerId!!,
                deviceInstallationId = deviceInstallationId as String,
                deviceManufacturer = deviceManufacturer,
                deviceModel = deviceModel
            )
        } else {
            // Reflectively invoke the synthetic constructor that fills in defaults for missing values
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The types must match the constructor Kotlin generates for default arguments: the
                // 11 properties in declaration order, an Int bitmask, then the marker type.
                // Adding, removing or reordering a property means updating this list, the name
                // table and the mask bits, or the lookup throws NoSuchMethodException.
                localConstructor = PairedDeviceResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    LocalizedResource::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // mask1 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter; values passed for absent properties are
            // ignored.
            return localConstructor.newInstance(applicationVersion,
                deviceName,
                deviceOperatingSystem,
                deviceOperatingSystemVersion,
                devicePairDate,
                lastLoginDate,
                lastLoginIpAddress,
                registerId,
                deviceInstallationId,
                deviceManufacturer,
                deviceModel,
                mask1,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, response: PairedDeviceResponse?) {
        // Null responses are rejected here; callers that need them must wrap this adapter with
        // nullSafe().
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("applicationVersion")
        stringAdapter.toJson(writer, response.applicationVersion)
        writer.name("deviceName")
        stringAdapter.toJson(writer, response.deviceName)
        writer.name("deviceOperatingSystem")
        localizedResourceAdapter.toJson(writer, response.deviceOperatingSystem)
        writer.name("deviceOperatingSystemVersion")
        stringAdapter.toJson(writer, response.deviceOperatingSystemVersion)
        writer.name("devicePairDate")
        stringAdapter.toJson(writer, response.devicePairDate)
        writer.name("lastLoginDate")
        stringAdapter.toJson(writer, response.lastLoginDate)
        writer.name("lastLoginIpAddress")
        stringAdapter.toJson(writer, response.lastLoginIpAddress)
        writer.name("registerId")
        longAdapter.toJson(writer, response.registerId)
        writer.name("deviceInstallationId")
        installationIdAdapter.toJson(writer, response.deviceInstallationId)
        writer.name("deviceManufacturer")
        stringAdapter.toJson(writer, response.deviceManufacturer)
        writer.name("deviceModel")
        stringAdapter.toJson(writer, response.deviceModel)
        writer.endObject()
    }

    /**
     * The 42 only sizes the builder's initial buffer; the resulting text is fixed.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("PairedDeviceResponse")
        append(')')
    }
}
