package menu

import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.handler.base.HandlerInterface

/**
 * Gives the rows of a swipe-up menu for the handler that opens it, and the localization key of the
 * menu's title. Providers name that key either as their title or as their menu key: one thing
 * under two names, so each defaults to the other.
 */
interface SwipeMenuProvider {

    fun getItems(handler: HandlerInterface): ArrayList<DataTransferObjectInterface>

    fun getTitle(): String = getMenuKey()

    fun getMenuKey(): String = ""
}
