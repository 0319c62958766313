package app.ui

import androidx.databinding.ViewDataBinding

/**
 * a listener to allow job on the bound view holder
 */
interface BindingListener {
    /**
     * Runs last in onBindViewHolder, after item and handler are set, also for sticky headers.
     */
    fun onBind(binding: ViewDataBinding)
}
