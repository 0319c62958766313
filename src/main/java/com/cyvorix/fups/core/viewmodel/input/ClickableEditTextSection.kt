package com.cyvorix.fups.core.viewmodel.input

import android.view.View
import androidx.databinding.Bindable
import com.cyvorix.fups.core.BR

/**
 * A protected constructor on a final class means instances can only be created from inside this
 * class.
 */
class ClickableEditTextSection protected constructor() : EditTextSection(titleKey = "") {
    override var hint: String = ""
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.hint)
        }

    override var text: String = ""
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }

    val onClick: ((View) -> Unit)? = null

    /**
     * Both row and column are always 0 for this section.
     */
    private val layoutId = 0
    override val row: Int
        get() = layoutId

    private val itemIndex19: Int = 0
    override val column: Int
        get() = itemIndex19
}
