/*
 * Two data-binding adapters that store click lambdas on a FupsCardView; a null lambda is stored as
 * given.
 */
package app.adapter

import android.view.View
import androidx.annotation.Keep
import androidx.databinding.BindingAdapter
import com.cyvorix.fups.core.view.view.FupsCardView

@Keep
object FupsCardViewBindings {

    @Keep
    @JvmStatic
    @BindingAdapter("setOnSensitiveDataPressed")
    fun setOnSensitiveDataPressed(view: FupsCardView, listener: ((View) -> Unit)?) {
        view.onSensitiveDataPressed = listener
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setOnSettingsPressed")
    fun setOnSettingsPressed(view: FupsCardView, listener: ((View) -> Unit)?) {
        view.onSettingsPressed = listener
    }

}
