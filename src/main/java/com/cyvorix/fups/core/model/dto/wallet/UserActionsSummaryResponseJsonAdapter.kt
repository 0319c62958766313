/*
 * Converts UserActionsSummaryResponse to and from a JSON object of seven whole-number counters.
 * fromJson collects each counter into a nullable local as keys arrive in any order and skips
 * unknown keys. It constructs the response only after the object is closed and all seven counters
 * are present and non-null. toJson writes the counters in declaration order through one long
 * adapter taken from the Moshi instance at construction.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * The position of each name here must match its when branch index in fromJson; reordering one
 * without the other would send values into the wrong counter.
 */
public class UserActionsSummaryResponseJsonAdapter(moshi:Moshi):JsonAdapter<UserActionsSummaryResponse>(){private val options:JsonReader.Options=JsonReader.Options.of("walletActionCount","splitPaymentAllCount","askForMoneyOutgoingCount","talmeVoOutgoingCount","moneyTransferOrderCount","disputedTransactionCount","activeDisputedTransactionCount")
/**
 * In Kotlin, Long::class.java is the primitive long type, so Moshi supplies its built-in number
 * adapter; a value that does not fit a long, such as 2.5, makes reading fail.
 */
private val longAdapter:JsonAdapter<Long> = moshi.adapter(Long::class.java,emptySet(),"walletActionCount")
final override fun fromJson(reader:JsonReader):UserActionsSummaryResponse{reader.beginObject()
var walletActionCount_:Long?=null
var splitPaymentAllCount_:Long?=null
var askForMoneyOutgoingCount_:Long?=null
var talmeVoOutgoingCount_:Long?=null
var moneyTransferOrderCount_:Long?=null
var disputedTransactionCount_:Long?=null
var activeDisputedTransactionCount_:Long?=null
// Repeated keys overwrite, so {"walletActionCount":1,"walletActionCount":4} yields 4, and a JSON
// null throws at once.
while(reader.hasNext()){when(reader.selectName(options)){0->walletActionCount_=longAdapter.fromJson(reader)?:throw Util.unexpectedNull("walletActionCount","walletActionCount",reader)
1->splitPaymentAllCount_=longAdapter.fromJson(reader)?:throw Util.unexpectedNull("splitPaymentAllCount","splitPaymentAllCount",reader)
2->askForMoneyOutgoingCount_=longAdapter.fromJson(reader)?:throw Util.unexpectedNull("askForMoneyOutgoingCount","askForMoneyOutgoingCount",reader)
3->talmeVoOutgoingCount_=longAdapter.fromJson(reader)?:throw Util.unexpectedNull("talmeVoOutgoingCount","talmeVoOutgoingCount",reader)
4->moneyTransferOrderCount_=longAdapter.fromJson(reader)?:throw Util.unexpectedNull("moneyTransferOrderCount","moneyTransferOrderCount",reader)
5->disputedTransactionCount_=longAdapter.fromJson(reader)?:throw Util.unexpectedNull("disputedTransactionCount","disputedTransactionCount",reader)
6->activeDisputedTransactionCount_=longAdapter.fromJson(reader)?:throw Util.unexpectedNull("activeDisputedTransactionCount","activeDisputedTransactionCount",reader)
-1->{reader.skipName()
// Skipping both the name and the value leaves the reader at the next key.
reader.skipValue()}
}}
reader.endObject()
// Zero is a valid count. Only a key that never appeared stays null and triggers missingProperty,
// and the first absent key in this argument order is the one reported.
return UserActionsSummaryResponse(walletActionCount_?:throw Util.missingProperty("walletActionCount","walletActionCount",reader),splitPaymentAllCount_?:throw Util.missingProperty("splitPaymentAllCount","splitPaymentAllCount",reader),askForMoneyOutgoingCount_?:throw Util.missingProperty("askForMoneyOutgoingCount","askForMoneyOutgoingCount",reader),talmeVoOutgoingCount_?:throw Util.missingProperty("talmeVoOutgoingCount","talmeVoOutgoingCount",reader),moneyTransferOrderCount_?:throw Util.missingProperty("moneyTransferOrderCount","moneyTransferOrderCount",reader),disputedTransactionCount_?:throw Util.missingProperty("disputedTransactionCount","disputedTransactionCount",reader),activeDisputedTransactionCount_?:throw Util.missingProperty("activeDisputedTransactionCount","activeDisputedTransactionCount",reader))}
/**
 * Writing requires a non-null value; nullSafe() wraps this adapter for nullable output.
 */
final override fun toJson(writer:JsonWriter,value_:UserActionsSummaryResponse?){if(value_==null){throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")}
writer.beginObject()
writer.name("walletActionCount")
longAdapter.toJson(writer,value_.walletActionCount)
writer.name("splitPaymentAllCount")
longAdapter.toJson(writer,value_.splitPaymentAllCount)
writer.name("askForMoneyOutgoingCount")
longAdapter.toJson(writer,value_.askForMoneyOutgoingCount)
writer.name("talmeVoOutgoingCount")
longAdapter.toJson(writer,value_.talmeVoOutgoingCount)
writer.name("moneyTransferOrderCount")
longAdapter.toJson(writer,value_.moneyTransferOrderCount)
writer.name("disputedTransactionCount")
longAdapter.toJson(writer,value_.disputedTransactionCount)
writer.name("activeDisputedTransactionCount")
longAdapter.toJson(writer,value_.activeDisputedTransactionCount)
writer.endObject()
}
/**
 * Labels the adapter when printed; 48 is only the builder's starting capacity.
 */
final override fun toString():String=buildString(48){
append("GeneratedJsonAdapter(").append("UserActionsSummaryResponse").append(')')}
}
