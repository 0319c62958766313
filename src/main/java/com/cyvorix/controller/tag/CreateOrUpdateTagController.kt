/*
 * Builds the swipe modal used both to create a new tag and to edit an existing one. Which of the
 * two it is depends only on whether tagIcon was passed in. The modal shows a header, a grid of
 * selectable icons with one cell per TagInfoType, a name field and footer buttons. Each click is
 * handed to the handler as a method reference.
 */
package com.cyvorix.controller.tag

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableArrayList
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.GridDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.handler.tag.CreateOrUpdateTagHandler

class CreateOrUpdateTagController(val tagIcon: TagImageTextViewSection? = null, val onTagChangedListener: () -> Unit) :
    BaseDynamicSwipeModalController() {
    /**
     * Created lazily so that getHandler and the method references bound in initViews and the
     * footer all share one handler instance.
     */
    private val mHandler by lazy { CreateOrUpdateTagHandler(controller = this) }

    override fun getHandler(): CreateOrUpdateTagHandler = mHandler

    // An existing tag is edited when one was passed in, otherwise a new one is created
    val isUpdateMode: Boolean
        get() = tagIcon != null

    override fun initViews() {
        super.initViews()
        setWidthPercent(0.82f)

        addHeaderSection(if (isUpdateMode) "editTitle" else "CreateTagTitle")

        addElement(InputTitleSection("TagIconAnsNameTitle", itemIndex = 0))
        addSpacer(10)
        // Each enum value becomes a cell whose id is its position. In update mode, the cell whose
        // value equals the edited tag's tag starts out selected.
        val gridList = ObservableArrayList<DataTransferObjectInterface>()
        TagInfoType.values().forEachIndexed { index, transactionType ->
            gridList.add(
                TagImageTextViewSection(
                    id = index.toLong(),
                    tag = transactionType.value,
                    iconText = transactionType.getIcon(),
                    didSelect = mHandler::onItemClick,
                    selected = tagIcon?.tag == transactionType.value
                )
            )
        }
        // With spanCount 6, for example 12 tag types fill two rows. The itemIndex values 0, 1 and
        // 2 number the title, the grid and the name field in that order.
        appendElement(GridDynamicItemSection(gridList, spanCount = 6, itemIndex = 1))
        addSpacer(16)
        appendElement(LineSection())
        addSpacer(10)
        // The edited tag's text fills the field, or an empty string when creating. The keyboard
        // capitalizes sentences and offers a Go action.
        addElement(
            EditTextSection(
                value = tagIcon?.text ?: "",
                titleKey = "TagNamePlaceholder",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                imeOptions = EditorInfo.IME_ACTION_GO,
                itemIndex = 2
            )
        )
        addSpacer(16)
        prepareFooterSectionAndDynamicTableHeight()
    }

    /**
     * Create mode gets one save button. Update mode gets three items: an update button, an
     * EmptySection(10) spacer and an erase button.
     */
    private fun prepareFooterSectionAndDynamicTableHeight() {
        val items = arrayListOf<DataTransferObjectInterface>()
        items.clear()
        items.add(
            ButtonPositive(
                if (!isUpdateMode) "saveButton" else "updateButton",
                mHandler::onSaveClick
            )
        )

        if (isUpdateMode) {
            items.add(
                EmptySection(10)
            )
            items.add(
                ButtonNegative("eraseButton", onButtonClick = mHandler::onDeleteClick)
            )
        }
        addFooterSection(items, addSpacingBetweenButton = false)


    }
}
