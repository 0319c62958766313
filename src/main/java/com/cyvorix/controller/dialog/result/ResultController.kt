/*
 * Shows a result dialog for the ResultDto passed in as a navigation argument, binding that result
 * and this controller into the layout on lazy load. The three click handlers each read a lambda
 * from the result and pass it through handleButtonClick, which runs it only if ButtonSection
 * allows a click. The result is read from the arguments when first accessed, so the arguments must
 * be in place before onLazyLoad runs.
 */
package com.cyvorix.controller.dialog.result

import android.view.View
import androidx.navigation.fragment.navArgs
import app.databinding.ResultDialogBinding
import app.ui.Dismissible
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import nav.result.ResultControllerArgs

class ResultController :
    BaseFragmentController<ResultDialogBinding>(R.layout.fragment_result),
    Dismissible {

    /**
     * The navArgs delegate parses the fragment's arguments on first access, not when the fragment
     * is created.
     */
    private val navArgs: ResultControllerArgs by navArgs()

    // Runs the action only when ButtonSection currently accepts a click
    private fun handleButtonClick(view: View, action: ((View) -> Unit)?) {
        if (action == null) return
        if (ButtonSection.isClickAllowed()) {
            action(view)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Giving the binding this controller lets the layout's data binding call the public click
        // methods below.
        binding.setController(this)
        binding.setResult(navArgs.resultDto)
        addDefaultToolbar(ToolbarType.TOOLBAR_LOGO)
    }

    fun onPrimaryButtonClick(view: View) {
        navArgs.resultDto.extraButtonAction?.let {
            handleButtonClick(view, it)
        }
    }

    fun onSecondaryButtonClick(view: View) {
        navArgs.resultDto.negativeButtonAction?.let {
            handleButtonClick(view, it)
        }
    }

    fun onExtraButtonClick(view: View) {
        navArgs.resultDto.positiveButtonAction?.let {
            handleButtonClick(view, it)
        }
    }

    /**
     * Always returns true, so dismissal never depends on the result or on the state of any button.
     */
    override fun canDismiss(): Boolean = true

}
