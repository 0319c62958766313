/*
 * Forwards a bound completion callback to a PIN view; a null callback is passed through unchanged.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import app.masking.ValueCallback
import com.cyvorix.fups.core.view.otp.PinView

object PinViewBinding {

    @JvmStatic
    @BindingAdapter("otp_completionListener")
    fun setOtpCompletionListener(
        view: PinView,
        listener: ValueCallback?
    ) {
        view.setOtpCompletionListener(listener)
    }

}
