/*
 * Data binding adapters that let layout XML give a CardFunctionLayout one click listener and up to
 * three function items. Each adapter passes its value straight to the layout, and the layout does
 * the actual button setup.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import app.dialog2.CardMenuFunctionListener
import com.cyvorix.fups.core.model.dto.CardMenuFunctionResponse
import com.cyvorix.fups.core.view.CardFunctionLayout

/**
 * [CardFunctionLayout]'s binding adapter are here.
 */
object CardFunctionLayoutBindingAdapters {


    @JvmStatic
    @BindingAdapter("functionClickListener")
    fun setFunctionClickListener(
        functionLayout: CardFunctionLayout,
        functionClickListener: CardMenuFunctionListener
    ) {
        functionLayout.functionClickListener = functionClickListener
    }

    /**
     * The functionItem1, functionItem2 and functionItem3 attributes map one-to-one onto the
     * layout's three setup methods. The parameter type is non-null, so each item must be non-null.
     */
    @JvmStatic
    @BindingAdapter("functionItem1")
    fun setFunctionButton1(functionLayout: CardFunctionLayout, functionItem: CardMenuFunctionResponse) {
        functionLayout.setupFunctionButton1(functionItem)
    }

    @JvmStatic
    @BindingAdapter("functionItem2")
    fun setFunctionButton2(functionLayout: CardFunctionLayout, functionItem: CardMenuFunctionResponse) {
        functionLayout.setupFunctionButton2(functionItem)
    }

    @JvmStatic
    @BindingAdapter("functionItem3")
    fun setFunctionButton3(functionLayout: CardFunctionLayout, functionItem: CardMenuFunctionResponse) {
        functionLayout.setupFunctionButton3(functionItem)
    }
}
