/*
 * Drives a PinView with a listener that records each completed code, and checks when the listener
 * fires, how extra input is cut and what clear does; the tests show six boxes.
 */
package com.cyvorix.fups.core.view.otp

import org.robolectric.RuntimeEnvironment
import app.masking.ValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinViewTest {

    /**
     * JUnit makes a new test instance for each test, so this list and the view start fresh in each
     * one.
     */
    private val completed = mutableListOf<String>()
    private val pinView = PinView(RuntimeEnvironment.getApplication()).apply {
        setOtpCompletionListener(object : ValueCallback {
            override fun onValueChanged(value: String) {
                completed.add(value)
            }
        })
    }

    @Test
    fun codeGoesToListenerOnceEveryBoxIsFilled() {
        "13579".forEach { pinView.append(it.toString()) }
        // Five digits leave one box empty, so the view is not complete and the listener has not
        // fired.
        assertFalse(pinView.isComplete())
        assertEquals(emptyList<String>(), completed)

        pinView.append("0")
        assertTrue(pinView.isComplete())
        // The sixth digit completes the code, and the listener receives it exactly once.
        assertEquals(listOf("135790"), completed)
    }

    @Test
    fun inputBeyondTheBoxesIsCutAndClearEmptiesTheCode() {
        // Eight characters are cut to the six boxes, and the listener gets the cut code.
        pinView.setText("12345678")
        assertEquals("123456", pinView.text.toString())
        assertEquals(listOf("123456"), completed)

        pinView.clear()
        assertEquals("", pinView.text.toString())
        assertFalse(pinView.isComplete())
    }
}
