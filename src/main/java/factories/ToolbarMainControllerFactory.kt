/*
 * Supplies the main toolbar's handler by forwarding a data binding and a toolbar type to
 * ToolbarMainController.create.
 */
package factories

import androidx.databinding.ViewDataBinding
import app.ui.ToolbarFactory
import app.ui.ToolbarHandler
import com.cyvorix.core.toolbar.ToolbarMainController
import com.cyvorix.fups.core.enums.ToolbarType

/**
 * Builds the main toolbar's controller for a toolbar_main binding.
 */
class ToolbarMainControllerFactory : ToolbarFactory() {
    /**
     * Both the binding and the type go through unchanged, and any null from the controller is
     * returned as is.
     */
    override fun <TType : ViewDataBinding> create(binding: TType, type: ToolbarType): ToolbarHandler? =
        ToolbarMainController.create(binding, type)
}
