/*
 * Passes the int bound to setFontPath unchanged to IconView.setIconFontPath.
 */
package app.adapter

import androidx.annotation.Keep
import androidx.databinding.BindingAdapter
import com.cyvorix.fups.core.view.view.IconView

@Keep
object IconViewBindings {


    @Keep
    @JvmStatic
    @BindingAdapter("setFontPath")
    fun setIconFontPath(view: IconView, fontPath: Int) {
        view.setIconFontPath(fontPath)
    }

}
