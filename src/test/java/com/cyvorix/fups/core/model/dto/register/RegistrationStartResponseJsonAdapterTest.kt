/*
 * Reads and writes RegistrationStartResponse through a Moshi adapter and checks the messages for a
 * missing or null required field.
 */
package com.cyvorix.fups.core.model.dto.register

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationStartResponseJsonAdapterTest {

    // the Kotlin factory hands each @JsonClass(generateAdapter = true) model to its *JsonAdapter
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter(RegistrationStartResponse::class.java)

    @Test
    fun readsAndWritesResponseThroughGeneratedAdapter() {
        // Shows that Moshi chose the generated adapter and not a reflective one; the adapter's own
        // toString is the failure message, so a failure shows which adapter was picked.
        assertTrue(adapter.toString(), adapter.toString().startsWith("GeneratedJsonAdapter(RegistrationStartResponse)"))
        // The JSON name secretKey maps to the Kotlin property secret, as the assertions and the
        // error messages below confirm.
        val json = """{"secretKey":"K3Y","question":"Your first pet?","exceptionInfoResponse":""" +
            """{"errorMessage":"none","errorDetails":null,"traceId":"t-1","code":7}}"""

        val response = adapter.fromJson(json)!!

        assertEquals("K3Y", response.secret)
        assertEquals("Your first pet?", response.question)
        assertEquals(7, response.exceptionInfoResponse!!.code)
        // toJson leaves out the null errorDetails, so the expected text is the input with that key
        // removed. Keys must also come out in the same order as in the input.
        assertEquals(json.replace("\"errorDetails\":null,", ""), adapter.toJson(response))
    }

    @Test
    fun missingOrNullRequiredFieldFails() {
        val missing = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"question":"q"}""") }
        // The message names both the Kotlin property and the JSON name; $ is the JSON path of the
        // root object, and for the null case it becomes $.secretKey.
        assertEquals("Required value 'secret' (JSON name 'secretKey') missing at \$", missing.message)
        val nulled = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"secretKey":null,"question":"q"}""") }
        assertEquals("Non-null value 'secret' (JSON name 'secretKey') was null at \$.secretKey", nulled.message)
    }
}
