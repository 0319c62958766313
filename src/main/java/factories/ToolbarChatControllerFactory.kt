/*
 * Supplies the chat toolbar's handler by passing a data binding to ChatToolbarController.create.
 */
package factories

import androidx.databinding.ViewDataBinding
import app.ui.ToolbarFactory
import app.ui.ToolbarHandler
import com.cyvorix.core.toolbar.ChatToolbarController
import com.cyvorix.fups.core.enums.ToolbarType

/**
 * Builds the chat toolbar's controller for a toolbar_chat binding.
 */
class ToolbarChatControllerFactory : ToolbarFactory() {
    /**
     * Returns whatever ChatToolbarController.create gives for the binding, null included, as the
     * nullable return type allows.
     */
    override fun <TType : ViewDataBinding> create(binding: TType, type: ToolbarType): ToolbarHandler? =
        ChatToolbarController.create(binding)
}
