/*
 * Concrete BaseListAdapter adding nothing; the binding listener is optional and defaults to null.
 */
package app.ui

import com.cyvorix.fups.core.base.BaseViewModelInterface

open class SimpleListAdapter(
    item: BaseViewModelInterface,
    bindingListener: BindingListener? = null
) :
    BaseListAdapter<BaseViewModelInterface>(item, bindingListener)
{

}
