/*
 * Shows one e-pin product key in a swipe modal for a given transaction and pin code item.
 * initViews builds the content from top to bottom: a game image badge, a title chosen by the
 * handler, a card holding the key text with copy and show actions, an info note and an Ok button
 * that dismisses the modal. The key text and the show action both route to the handler's
 * onGetPinCodeTextClick, and the copy action routes to onGetPinCodeClick, so the handler owns all
 * interaction with the key.
 */
package com.cyvorix.controller.wallet.epin

import android.view.View
import androidx.databinding.ObservableArrayList
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.fups.core.model.dto.epin.PinCodeItemResponse
import com.cyvorix.fups.core.model.dto.epin.TransactionResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.EPinIconAndTextSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.handler.wallet.epin.EPinProductKeyHandler
import com.cyvorix.model.poko.recyclerview.item.PinCodeItemSection
import app.contacts.ResourceHelper

/**
 * Both values are fixed at construction: transactionResponse supplies the game image, and
 * pinCodeItem supplies the key text and whether the copy/show row is active.
 */
class EPinProductKeyController(
    private val transactionResponse: TransactionResponse,
    val pinCodeItem: PinCodeItemResponse
) : BaseDynamicSwipeModalController() {

    /**
     * Created on first access with this controller, and getHandler returns that same instance on
     * every later call.
     */
    val mHandler: EPinProductKeyHandler by lazy { EPinProductKeyHandler(this) }

    override fun getHandler(): HandlerInterface = mHandler
    /**
     * Assigned only inside initViews, so any read before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var keyTitleSection: TextSection

    override fun initViews() {
        super.initViews()

        // The modal takes 82 percent of the available width.
        setWidthPercent(0.82f)
        setPrimaryBackground()
        setSwipeBackground()

        addHeaderSection(title = "ePinProductKeyHeader")

        appendElement(EmptySection(96 / 4))

        val icon = ResourceHelper.getString(R.string.font_icon_game)
        val iconTextColor = ResourceHelper.getColor(R.color.colorPrimaryInverseText)
        val iconTxtSize = ResourceHelper.getDimension(R.dimen.textSizeDpi40)

        val imageColorPlaceholder = ResourceHelper.getString(R.string.font_icon_game)
        val imageBackgroundColor = ResourceHelper.getColor(R.color.black)

        // A null image URL becomes an empty string, and the game font icon on a black background
        // is passed as the badge's icon text.
        appendElement(
            CircleBadgeImageViewSection(
                imageSource = transactionResponse.epinGameListImageUrl ?: "",
                iconText = imageColorPlaceholder,
                backgroundColor = imageBackgroundColor,
                iconTextSize = iconTxtSize,
                iconTextColor = iconTextColor
            )
        )

        appendElement(EmptySection(80 / 4))

        // The title key is not fixed here; getTitleKey on the handler decides it.
        val titleSection1 = TitleSection(
            titleKey = mHandler.getTitleKey(),
            textAlignment = View.TEXT_ALIGNMENT_CENTER,
            textSize = ResourceHelper.getDimension(R.dimen.textSize14)
        )

        addElement(titleSection1)

        appendElement(EmptySection(80 / 4))

        val groupItemCard = ObservableArrayList<DataTransferObjectInterface>()
        groupItemCard.add(EmptySection(32 / 4))
        // A null pinCode shows as empty text, and tapping the text calls the same handler method
        // as the show action.
        keyTitleSection = TextSection(
            pinCodeItem.pinCode ?: "",
            textAlignment = View.TEXT_ALIGNMENT_CENTER, textSize = ResourceHelper.getDimension(R.dimen.textSize16),
            textColor = ResourceHelper.getColor(R.color.colorPrimaryText),
            fontFamily = R.font.semibold,
            onClickEvent = mHandler::onGetPinCodeTextClick
        )

        groupItemCard.add(keyTitleSection)

        groupItemCard.add(EmptySection(32 / 4))

        groupItemCard.add(LineSection())

        // active follows isPurchasedOrRefundDeclined on the pin item, so the state of the
        // copy/show row depends on that item's status.
        groupItemCard.add(
            PinCodeItemSection(
                titleKey = "ePinCopyProductKeyButton",
                titleKey2 = "show",
                active = pinCodeItem.isPurchasedOrRefundDeclined(),
                onCopyProductKeyClick = mHandler::onGetPinCodeClick,
                onShowProductKeyClick = mHandler::onGetPinCodeTextClick,
                itemIndex = 1
            )
        )

        addPlainElement(ShadowedDynamicItemSection(groupItemCard, itemIndex = 1))

        appendElement(EmptySection(32 / 4))

        val info = ResourceHelper.getString(R.string.font_icon_info)
        val titleColor = ResourceHelper.getColor(R.color.fupsYellow)
        val textColor = ResourceHelper.getColor(R.color.coolGrey)
        val textSize = ResourceHelper.getDimension(R.dimen.textSize14)
        addElement(
            EPinIconAndTextSection(
                icon = info,
                text = "ePinProductKeyInfo",
                iconColor = titleColor,
                textSize = textSize,
                textColor = textColor
            )

        )

        // Ok dismisses the modal directly, without going through the handler.
        addFooterSection(ButtonPositive(titleKey = "Ok", onButtonClick = this::dismissSwipeModalDialog))
    }
}
