package cylaRel

import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.widget.CylaRel

object CylaRelBindings {

    @JvmStatic
    fun bindInputReadOnly(
            view: CylaRel,
            inputReadOnly: Boolean
    ) {
        view.setInputReadOnly(inputReadOnly)
    }

    @JvmStatic
    fun bindFilledBackground(
            view: CylaRel,
            filledBackground: Boolean
    ) {
        view.setFilledBackground(filledBackground)
    }

    @JvmStatic
    fun bindTitleTextSize(
            view: CylaRel,
            titleTextSize: Int
    ) {
        view.titleTextSize = titleTextSize
    }

    @JvmStatic
    fun bindValues(
            view: CylaRel,
            items: List<DataTransferObjectInterface>
    ) {
        // The list is passed to setValues without being checked or copied.
        view.values = items
    }
}
