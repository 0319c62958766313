/*
 * Reads and writes RegisterIbanResponse as a JSON object with Moshi. fromJson keeps both
 * properties in local variables while scanning names, then calls the constructor directly. No mask
 * or reflection is involved, because every parameter is passed. toJson writes both names in option
 * order.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.AmountModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RegisterIbanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterIbanResponse>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("registerIbanId", "eftAmount")
    
    private val registerIbanIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "registerIbanId")

    
    private val eftAmountAdapter: JsonAdapter<AmountModel?> = moshi.adapter(AmountModel::class.java, emptySet(), "eftAmount")

    
    override fun toString(): String = "GeneratedJsonAdapter(${"RegisterIbanResponse"})"
    override fun fromJson(reader: JsonReader): RegisterIbanResponse {
        var registerIbanId: Long? = null
        var eftAmount: AmountModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  registerIbanId = registerIbanIdAdapter.fromJson(reader)
                  // A null result is rejected with the JSON path; an absent name leaves the
                  // variable null and is reported as a missing property once the object closes.
                  if (registerIbanId == null) {
                      throw Util.unexpectedNull("registerIbanId", "registerIbanId", reader)
                  }
              }
              1 -> {
                  // eftAmount is nullable, so an explicit null and an absent name both give null;
                  // if the name repeats, the last value wins.
                  eftAmount = eftAmountAdapter.fromJson(reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
        }
        reader.endObject()
        return RegisterIbanResponse(
            registerIbanId = registerIbanId ?: throw Util.missingProperty("registerIbanId", "registerIbanId", reader),
            eftAmount = eftAmount
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterIbanResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registerIbanId")
        registerIbanIdAdapter.toJson(writer, value_.registerIbanId)
        writer.name("eftAmount")
        eftAmountAdapter.toJson(writer, value_.eftAmount)
        writer.endObject()
    }

}
