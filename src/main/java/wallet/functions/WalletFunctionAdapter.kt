/*
 * Shows wallet functions as RecyclerView rows and reports each row's taps and long presses to a
 * callback supplied by the caller. The adapter owns the mutable list and a drag flag. View holders
 * read the flag only while binding, to show or hide a drag glyph. Each row keeps its bound item in
 * the hidden button's tag, and both click handlers read the item back from there rather than from
 * the list.
 */
package wallet.functions

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ResourceHelper
import app.dateutil.stripHashes
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse
import com.cyvorix.fups.core.view.view.IconView

/**
 * The callback's Boolean result matters only for long presses, where true greys out the row; the
 * value returned for a plain tap is ignored.
 */
class WalletFunctionAdapter(
    private val functions: MutableList<WalletFunctionResponse>,
    private val itemClickListener: (WalletFunctionResponse, Int, Boolean) -> Boolean
) : RecyclerView.Adapter<WalletFunctionAdapter.ActionViewHolder>() {

    /**
     * Read only in bind, so toggling it changes rows bound afterwards; rows already on screen keep
     * their old drag glyph until they are rebound.
     */
    private var dragEnabled: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ActionViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return functions.size
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bind(functions[position])
    }

    /**
     * Overwrites an existing slot, so the position must already be within the list's bounds. The
     * full refresh rebinds every visible row, which also restores the normal colours of any greyed
     * rows.
     */
    fun replaceItem(item: WalletFunctionResponse, position: Int) {
        functions[position] = item
        notifyDataSetChanged()
    }

    fun getItemClickListener(): (WalletFunctionResponse, Int, Boolean) -> Boolean {
        return itemClickListener
    }

    fun isDragEnabled(): Boolean {
        return dragEnabled
    }

    fun setDragEnabled(dragEnabled: Boolean) {
        this.dragEnabled = dragEnabled
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class ActionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_wallet_action_child, parent, false)) {
        private var titleText: TextView
        private var hiddenButton: AppCompatButton
        private var iconView: TextView
        private var dragIconView: IconView

        init {
            titleText = itemView.findViewById(R.id.itemWalletActionChildTitleText)
            hiddenButton = itemView.findViewById(R.id.itemWalletActionChildHiddenButton)
            iconView = itemView.findViewById(R.id.itemWalletActionChildIconView)
            dragIconView = itemView.findViewById(R.id.itemWalletActionChildDragIconView)
            // The third argument tells the listener whether the item was long-pressed
            hiddenButton.setOnClickListener {
                // The tag stays null until bind has run once, so this type check ignores presses
                // on a row that has no item yet.
                if (hiddenButton.tag is WalletFunctionResponse) {
                    val item = hiddenButton.tag as WalletFunctionResponse
                    itemClickListener.invoke(item, this.bindingAdapterPosition, false)
                }
            }
            hiddenButton.setOnLongClickListener {
                if (hiddenButton.tag is WalletFunctionResponse) {
                    val item = hiddenButton.tag as WalletFunctionResponse
                    // Grey out the row once the listener accepts the long press
                    if (itemClickListener.invoke(item, this.bindingAdapterPosition, true)) {
                        titleText.setTextColor(ResourceHelper.getColor(R.color.colorDisabled))
                        iconView.setTextColor(ResourceHelper.getColor(R.color.colorDisabled))
                        dragIconView.setTextColor(ResourceHelper.getColor(R.color.colorDisabled))
                    }
                }
                // Returning true consumes the long press whatever the listener answered, so no
                // plain click is delivered after it.
                return@setOnLongClickListener true
            }
            iconView = itemView.findViewById(R.id.itemWalletActionChildIconView)

        }

        fun bind(functionItem: WalletFunctionResponse) {
            titleText.text = functionItem.actionResourceKey.stripHashes()
            iconView.text = functionItem.type.icon
            hiddenButton.tag = functionItem
            // Holders are recycled, so all three colours are reset here; otherwise a row greyed by
            // a long press would pass its grey to the next item bound into it.
            titleText.setTextColor(ResourceHelper.getColor(R.color.colorPrimaryText))
            iconView.setTextColor(ResourceHelper.getColor(functionItem.type.textColor))
            dragIconView.setTextColor(ResourceHelper.getColor(R.color.colorPrimaryText))
            // An empty string leaves the drag glyph blank when dragging is off.
            dragIconView.text = if (isDragEnabled()) itemView.context.resources.getString(R.string.font_icon_drag) else ""
        }
    }
}
