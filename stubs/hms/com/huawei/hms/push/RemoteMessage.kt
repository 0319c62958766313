/*
 * Stands in for Huawei Push Kit's pushed message (com.huawei.hms.push): the data pairs it carries.
 */
package com.huawei.hms.push

class RemoteMessage(private val data: Map<String, String> = emptyMap()) {

    val dataOfMap: Map<String, String> get() = data
}
