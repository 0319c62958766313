/*
 * Groups seven required string values; implementing java.io.Serializable lets instances be written
 * and read whole by Java object serialization.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import java.io.Serializable

class DigitalOnBoardingResourceParameters(
        val apiServer: String,
        val domainName: String,
        val turnServer: String,
        val stunServer: String,
        val signalServer: String,
        val certificateName: String,
        val requestSignKey: String
) : Serializable
