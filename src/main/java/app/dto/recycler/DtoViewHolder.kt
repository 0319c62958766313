/*
 * Binds a data transfer object to a data-binding layout through its dto variable and keeps it, so
 * the drag callback can read the row's object and whether it may be dragged.
 */
package app.dto.recycler

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

class DtoViewHolder(private val binding: ViewDataBinding) : BaseDtoViewHolder<DataTransferObjectInterface>(binding.root) {
    var dto: DataTransferObjectInterface? = null
        private set

    override fun bind(dto: DataTransferObjectInterface) {
        this.dto = dto
        if (itemView is ViewGroup) {
            // The dto only gets its row view when the root view is a ViewGroup.
            dto.parentView = itemView as ViewGroup
        }
        binding.setVariable(BR.dto, dto)
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous object.
        binding.executePendingBindings()
    }

    fun isDraggable(): Boolean {
        // A holder that has not been bound yet counts as not draggable.
        return dto?.isEnabled ?: false
    }
}
