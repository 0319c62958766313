/*
 * Base for recycler view holders that receive a data transfer object through bind and show it in
 * their item view.
 */
package app.dto.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

abstract class BaseDtoViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(dto: DataTransferObjectInterface)
}
