/*
 * Subclasses map a binding and ToolbarType to a ToolbarHandler, or null.
 */
package app.ui

import androidx.databinding.ViewDataBinding
import com.cyvorix.fups.core.enums.ToolbarType

abstract class ToolbarFactory
{
    abstract fun <TType: ViewDataBinding> create(binding: TType, type: ToolbarType): ToolbarHandler?
}
