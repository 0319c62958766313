/*
 * Data-binding adapters for DashboardFunctionLayout: one builds its buttons from a list of
 * WalletFunctionResponse, and the other attaches the callback the layout uses for clicks.
 */
package app.adapter

import androidx.annotation.Keep
import androidx.databinding.BindingAdapter
import com.cyvorix.fups.core.WalletFunctionCallback
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse
import com.cyvorix.fups.core.view.DashboardFunctionLayout

@Keep
object DashboardFunctionBindings {

    @Keep
    @JvmStatic
    @BindingAdapter("setFunctionButtons")
    fun setFunctionButtons(
        functionLayout: DashboardFunctionLayout,
        list: List<WalletFunctionResponse>?
    ) {
        // A null list is ignored, so the buttons from the last non-null list stay in place.
        list?.let { functionLayout.setupFunctionButtons(it) }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setFunctionClickListener")
    fun setFunctionClickListener(
        functionLayout: DashboardFunctionLayout,
        functionClickListener: WalletFunctionCallback
    ) {
        // The parameter is non-null, so this adapter only ever sets a callback and cannot clear
        // one.
        functionLayout.functionClickListener = functionClickListener
    }

}
