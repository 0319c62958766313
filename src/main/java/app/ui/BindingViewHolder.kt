/*
 * Holds one row's data binding; its root is the item view.
 */
package app.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<TType : ViewDataBinding>(val binding: TType) :
    RecyclerView.ViewHolder(binding.root)
