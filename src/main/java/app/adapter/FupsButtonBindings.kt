/*
 * Data-binding adapters for FupsButton that set a start icon from a drawable resource, a
 * NumberCallback completion listener, and the title key and enabled state taken from a
 * ButtonSection.
 */
package app.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import app.masking.NumberCallback
import com.cyvorix.fups.core.view.button.FupsButton
import com.cyvorix.fups.core.viewmodel.button.ButtonSection

@Keep
object FupsButtonBindings {


    @Keep
    @JvmStatic
    @BindingAdapter("setStartIconDrawable")
    fun setStartIcon(fupsButton: FupsButton, @DrawableRes drawableResId: Int?) {
        // A null id leaves the current drawables alone; otherwise the start drawable is replaced
        // and the top, end and bottom drawables are set to null.
        if (drawableResId != null) {
            fupsButton.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    fupsButton.resources,
                    drawableResId,
                    null
                ), null, null, null
            )
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setButtonOnCompleteListener")
    fun setOnCompleteListener(fupsButton: FupsButton, listener: NumberCallback?) {
        fupsButton.onCompleteListener = listener
    }

    @Keep
    @JvmStatic
    @BindingAdapter("buttonSection")
    fun setButtonSection(fupsButton: FupsButton, section: ButtonSection?) {
        // A null section leaves both the title key and the enabled state unchanged.
        if (section == null) return
        fupsButton.titleKey = section.titleKey
        fupsButton.isEnabled = section.enabled
    }

}
