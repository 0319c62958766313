package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonExceptions

/**
 * Reads and writes UnreadMobileActionNotificationResponse. All six fields are required strings,
 * and one missing or null field fails the whole parse.
 */
public class UnreadMobileActionNotificationResponseJsonAdapter(moshi:Moshi):JsonAdapter<UnreadMobileActionNotificationResponse>(){private val options:JsonReader.Options=JsonReader.Options.of("notificationGuid","subject","content","data","timestamp","notificationGroup")
/**
 * One String adapter is shared by all six fields because every field is a non-null string.
 */
private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java,emptySet(),"notificationGuid")
final override fun fromJson(reader:JsonReader):UnreadMobileActionNotificationResponse{reader.b()
var notificationGuid_:String?=null
var subject_:String?=null
var content_:String?=null
var data_:String?=null
var timestamp_:String?=null
var notificationGroup_:String?=null
// Each branch number is the position of its name in options, so the two lists must stay in the
// same order. An explicit JSON null throws here instead of being stored.
while(reader.i()){when(reader.L(options)){0->notificationGuid_=stringAdapter.fromJson(reader)?:throw JsonExceptions.unexpectedNull("notificationGuid","notificationGuid",reader)
1->subject_=stringAdapter.fromJson(reader)?:throw JsonExceptions.unexpectedNull("subject","subject",reader)
2->content_=stringAdapter.fromJson(reader)?:throw JsonExceptions.unexpectedNull("content","content",reader)
3->data_=stringAdapter.fromJson(reader)?:throw JsonExceptions.unexpectedNull("data_","data",reader)
4->timestamp_=stringAdapter.fromJson(reader)?:throw JsonExceptions.unexpectedNull("timestamp","timestamp",reader)
5->notificationGroup_=stringAdapter.fromJson(reader)?:throw JsonExceptions.unexpectedNull("notificationGroup","notificationGroup",reader)
-1->{reader.Q()
reader.T()}
}}
reader.d()
// Fields are checked in constructor order, so when several are absent the error names
// notificationGuid first.
return UnreadMobileActionNotificationResponse(notificationGuid_?:throw JsonExceptions.missingProperty("notificationGuid","notificationGuid",reader),subject_?:throw JsonExceptions.missingProperty("subject","subject",reader),content_?:throw JsonExceptions.missingProperty("content","content",reader),data_?:throw JsonExceptions.missingProperty("data_","data",reader),timestamp_?:throw JsonExceptions.missingProperty("timestamp","timestamp",reader),notificationGroup_?:throw JsonExceptions.missingProperty("notificationGroup","notificationGroup",reader))}
/**
 * A null value throws. Callers writing nullable values must wrap this adapter with nullSafe().
 */
final override fun toJson(writer:JsonWriter,value_:UnreadMobileActionNotificationResponse?){if(value_==null){throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")}
writer.b()
writer.k("notificationGuid")
stringAdapter.toJson(writer,value_.notificationGuid)
writer.k("subject")
stringAdapter.toJson(writer,value_.subject)
writer.k("content")
stringAdapter.toJson(writer,value_.content)
writer.k("data")
stringAdapter.toJson(writer,value_.data)
writer.k("timestamp")
stringAdapter.toJson(writer,value_.timestamp)
writer.k("notificationGroup")
stringAdapter.toJson(writer,value_.notificationGroup)
writer.f()
}
/**
 * Capacity 60 is the exact result length: 21 for "GeneratedJsonAdapter(", 38 for the class name, 1
 * for ")".
 */
final override fun toString():String=buildString(60){
append("GeneratedJsonAdapter(").append("UnreadMobileActionNotificationResponse").append(')')}
}
