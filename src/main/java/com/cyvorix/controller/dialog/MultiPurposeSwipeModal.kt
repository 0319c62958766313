package com.cyvorix.controller.dialog

import android.view.View
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.viewmodel.CheckBoxItemSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive

/**
 * A swipe modal that asks the options of one operation and hands them back as results, in the
 * order of its check boxes. TAG_CHANGE: apply the tag to upcoming transactions, and to previous ones.
 */
class MultiPurposeSwipeModal(
    private val type: MultiPurposeType,
    private val onConfirm: (MultiPurposeSwipeModal) -> Unit
) : BaseDynamicSwipeModalController() {

    enum class MultiPurposeType(val titleKey: String, val optionKeys: List<String>) {
        TAG_CHANGE("transactionTagChangeHeader", listOf("applyTagToUpcomingTransactions", "applyTagToPreviousTransactions"))
    }

    private val options = type.optionKeys.map { CheckBoxItemSection(it) }

    val results: List<Any> get() = options.map { it.isChecked }

    override fun initViews() {
        super.initViews()
        setSwipeBackground()
        addHeaderSection(type.titleKey)
        appendElements(options)
        addFooterSection(ButtonPositive("Continue", ::confirmPressed))
    }

    private fun confirmPressed(view: View) {
        dismiss()
        onConfirm(this)
    }
}
