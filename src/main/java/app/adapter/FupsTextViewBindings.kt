/*
 * One data-binding adapter that takes the title key and the style, color, size and underline
 * settings for three params, plus an overall underline flag, and passes each to its FupsTextView
 * setter in a fixed order.
 */
package app.adapter

import androidx.annotation.Keep
import androidx.databinding.BindingAdapter
import com.cyvorix.fups.core.view.view.FupsTextView

@Keep
object FupsTextViewBindings {

    /**
     * requireAll is left at its default of true, so data binding uses this adapter only when a
     * layout sets all fourteen attributes together.
     */
    @Keep
    @JvmStatic
    @BindingAdapter(
        value = [
            "titleKey",
            "param1TextStyle",
            "param2TextStyle",
            "param3TextStyle",
            "param1TextColor",
            "param2TextColor",
            "param3TextColor",
            "param1TextSize",
            "param2TextSize",
            "param3TextSize",
            "param1TextUnderline",
            "param2TextUnderline",
            "param3TextUnderline",
            "hasUnderline"
        ]
    )
    fun applyTextStyle(
        fupsTextView: FupsTextView,
        titleKey: String?,
        param1TextStyle: Int,
        param2TextStyle: Int,
        param3TextStyle: Int,
        param1TextColor: Int,
        param2TextColor: Int,
        param3TextColor: Int,
        param1TextSize: Float,
        param2TextSize: Float,
        param3TextSize: Float,
        param1TextUnderline: Boolean,
        param2TextUnderline: Boolean,
        param3TextUnderline: Boolean,
        hasUnderline: Boolean
    ) {
        // A null key becomes an empty string. The key is set before the params are styled.
        fupsTextView.titleKey = titleKey.orEmpty()
        fupsTextView.setParam1TextStyle(param1TextStyle)
        fupsTextView.setParam2TextStyle(param2TextStyle)
        fupsTextView.setParam3TextStyle(param3TextStyle)
        fupsTextView.setParam1TextColor(param1TextColor)
        fupsTextView.setParam2TextColor(param2TextColor)
        fupsTextView.setParam3TextColor(param3TextColor)
        fupsTextView.setParam1TextSize(param1TextSize)
        fupsTextView.setParam2TextSize(param2TextSize)
        fupsTextView.setParam3TextSize(param3TextSize)
        fupsTextView.setParam1TextUnderline(param1TextUnderline)
        fupsTextView.setParam2TextUnderline(param2TextUnderline)
        fupsTextView.setParam3TextUnderline(param3TextUnderline)
        fupsTextView.setHasUnderline(hasUnderline)
    }

}
