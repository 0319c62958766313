/*
 * Converts UnreadMobileActionNotificationResponse to and from a JSON object with six string
 * properties. fromJson reads keys in any order into nullable locals, skips unknown keys, and
 * builds the response only when all six have arrived non-null. toJson writes all six in a fixed
 * order. One string adapter, taken from the Moshi instance at construction, handles every value.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Each key's position here is the index that selectName returns, and the when branches in fromJson
 * depend on it: "subject" gives 1, and a key not listed gives -1.
 */
public class UnreadMobileActionNotificationResponseJsonAdapter(moshi:Moshi):JsonAdapter<UnreadMobileActionNotificationResponse>(){private val options:JsonReader.Options=JsonReader.Options.of("notificationGuid","subject","content","data","timestamp","notificationGroup")
private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java,emptySet(),"notificationGuid")
final override fun fromJson(reader:JsonReader):UnreadMobileActionNotificationResponse{reader.beginObject()
var notificationGuid_:String?=null
var subject_:String?=null
var content_:String?=null
var data_:String?=null
var timestamp_:String?=null
var notificationGroup_:String?=null
// If a key appears twice, the last value read is kept. An explicit JSON null throws through
// unexpectedNull straight away, before the object is finished.
while(reader.hasNext()){when(reader.selectName(options)){0->notificationGuid_=stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("notificationGuid","notificationGuid",reader)
1->subject_=stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("subject","subject",reader)
2->content_=stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("content","content",reader)
3->data_=stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("data_","data",reader)
4->timestamp_=stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("timestamp","timestamp",reader)
5->notificationGroup_=stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("notificationGroup","notificationGroup",reader)
-1->{reader.skipName()
// Skipping both the name and the value keeps the reader lined up on the next key.
reader.skipValue()}
}}
reader.endObject()
// A key absent from the input leaves its local null, and missingProperty then throws; input with
// only "subject" therefore fails on notificationGuid, which is checked first.
return UnreadMobileActionNotificationResponse(notificationGuid_?:throw Util.missingProperty("notificationGuid","notificationGuid",reader),subject_?:throw Util.missingProperty("subject","subject",reader),content_?:throw Util.missingProperty("content","content",reader),data_?:throw Util.missingProperty("data_","data",reader),timestamp_?:throw Util.missingProperty("timestamp","timestamp",reader),notificationGroup_?:throw Util.missingProperty("notificationGroup","notificationGroup",reader))}
/**
 * A null value throws instead of writing JSON null; the nullSafe() wrapper of this adapter handles
 * nullable output.
 */
final override fun toJson(writer:JsonWriter,value_:UnreadMobileActionNotificationResponse?){if(value_==null){throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")}
writer.beginObject()
writer.name("notificationGuid")
stringAdapter.toJson(writer,value_.notificationGuid)
writer.name("subject")
stringAdapter.toJson(writer,value_.subject)
writer.name("content")
stringAdapter.toJson(writer,value_.content)
writer.name("data")
stringAdapter.toJson(writer,value_.data)
writer.name("timestamp")
stringAdapter.toJson(writer,value_.timestamp)
writer.name("notificationGroup")
stringAdapter.toJson(writer,value_.notificationGroup)
writer.endObject()
}
final override fun toString():String=buildString(60){
append("GeneratedJsonAdapter(").append("UnreadMobileActionNotificationResponse").append(')')}
}
