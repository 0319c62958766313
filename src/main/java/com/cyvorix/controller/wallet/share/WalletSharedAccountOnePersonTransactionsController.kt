/*
 * Shows one person's transactions inside a shared wallet account: a profile header with a sharing
 * progress bar, an optional month picker, and the transactions grouped under date titles.
 * onLazyLoad draws the header and asks the handler to load the current month's transactions.
 * updateTransactionList rebuilds the whole screen from a list of transactions. The month picker is
 * built at most once by ensurePeriodSpinner and kept in periodSpinner, and its selection changes
 * go to the same handler.
 */
package com.cyvorix.controller.wallet.share

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.UserProfileSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.progress.WalletShareMoneyProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import com.cyvorix.handler.wallet.share.WalletSharedAccountOnePersonTransactionsHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.asYYMM
import app.dateutil.monthsUntil
import app.dateutil.stripHashes
import app.dateutil.toDate
import app.dateutil.toDateTitle
import app.dateutil.toInternationalPhoneNumber
import app.dateutil.toMonthTitle
import app.navigation6.WalletSharedAccountOnePersonTransactionsControllerArgs
import java.util.Date

class WalletSharedAccountOnePersonTransactionsController :
    BaseDynamicController() {
    val navArgs: WalletSharedAccountOnePersonTransactionsControllerArgs by navArgs()
    /**
     * Null until ensurePeriodSpinner runs; while null, updateTransactionList leaves the month
     * picker out.
     */
    var periodSpinner: CylaRelSection? = null
        private set
    /**
     * Fixed when the controller is created, so the month list counts from this moment rather than
     * from when the picker is built.
     */
    private val today: Date = Date()

    override val mHandler: WalletSharedAccountOnePersonTransactionsHandler by lazy {
        WalletSharedAccountOnePersonTransactionsHandler(this)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("sharedAccountOnePersonTransactionsHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addHeaderSections()
        // Asks for the current month by passing its YYMM key as a Long, the same kind of key that
        // the month picker items carry.
        mHandler.loadTransactions(
            navArgs.walletId, navArgs.shareId,
            personId = navArgs.personClientResponse.personId, periodId = Date().asYYMM().toLong()
        )
    }

    /**
     * Builds the picker only on the first call, so a selection the user has made survives later
     * list refreshes.
     */
    fun ensurePeriodSpinner() {
        if (periodSpinner == null) {
            periodSpinner = buildPeriodSpinner()
        }
    }

    private fun buildPeriodSpinner(): CylaRelSection {
        val items = buildPeriodItems()
        // The header item is not a CheckboxSpinnerItemSection, so the first checkbox, the
        // "thisMonth" entry, starts out selected.
        items.filterIsInstance<CheckboxSpinnerItemSection>().firstOrNull()?.apply {
            isSelected = true
        }
        return CylaRelSection(
            titleKey = "TargetPeriodPlaceHolder",
            items = items,
            textSize = ResourceHelper.getDimension(R.dimen.textSize14).toInt(),
            selectedValueChangeListener = mHandler
        )
    }

    private fun buildPeriodItems(): ArrayList<DataTransferObjectInterface> {
        val items = arrayListOf<DataTransferObjectInterface>()
        items.clear()
        items.add(BottomSheetHeaderSection("TargetPeriod"))
        // Throws if startDate cannot be turned into a Date, because of the !!.
        val months = today.monthsUntil(navArgs.startDate.toDate()!!)
        months.forEachIndexed { index, date ->
            val text = when (index) {
                // Only the first month gets the fixed "this month" label, and the rest get their
                // month title.
                0 -> "thisMonth".stripHashes()
                else -> date.toMonthTitle()
            }
            items.add(
                CheckboxSpinnerItemSection(
                    text, key = date.asYYMM().toLong(),
                    hideLine = date == months.last()
                )
            )
        }
        return items
    }

    fun addHeaderSections() {
        addLineSpace(16, true)
        // The phone number comes from the local contact store and falls back to an empty string
        // when there is no contact or its number is empty.
        val lyProfile = DbManager.getInstance().findContactByPersonId(navArgs.personClientResponse.personId)
        val profile = UserProfileSection(
            navArgs.personClientResponse.fullName,
            lyProfile?.phoneNumber?.takeIf { it.isNotEmpty() }?.toInternationalPhoneNumber() ?: "",
            CircleBadgeImageViewSection(
                imageSource = ProfileImageProvider.getSmallImageUriById(navArgs.personClientResponse.personId),
                iconText = navArgs.personClientResponse.fullName,
                badgeIconVisibility = false
            )
        )
        appendItem(profile)
        addLineSpace(16, true)
        addLineSpace(16)
        appendItemQuietly(WalletShareMoneyProgressBarItemSection(navArgs.createSharingRequest))
    }

    fun updateTransactionList(items: List<WalletTransactionResponse>) {
        // Everything is removed, so the header has to be drawn again before the spinner and the
        // list.
        clearAdapter()
        addHeaderSections()
        appendElement(LineSection())
        periodSpinner?.let {
            appendElement(it)
        }
        appendElement(LineSection())
        items.ifEmpty { null }?.apply {
            // Each item carries its date as a tag, and a transaction with no date returns null and
            // drops out, so a list whose dates are all null shows only a spacer and no empty
            // message.
            mapIndexedNotNull { index, walletTransactionResponse ->
                TransactionItemSection(walletTransactionResponse, mHandler::openTransactionDetail).apply {
                    // A transaction with a null transactionDateTime is skipped.
                    setTag(walletTransactionResponse.transactionDateTime ?: return@mapIndexedNotNull null)
                    // Uses the index in the input list, so only the last transaction overall
                    // starts with its line hidden.
                    hideLine = index == items.size - 1
                    isHidden = true
                }
            }.also {
                addLineSpace(8)
            }.groupBy { (it.tag as Date).toDateTitle() }
                .forEach { (title, items) ->
                    appendElement(
                        TitleSection(
                            title,
                            titleColor = ResourceHelper.getColor(R.color.colorSubText),
                            textSize = ResourceHelper.getDimension(R.dimen.textSize12),
                            textFontFamily = R.font.medium
                        )
                    )
                    // Ends each date group without a divider.
                    items.last().hideLine = true
                    appendItems(items)
                    addLineSpace(8)
                }
            // Returning here stops the empty message from being added after a non-empty list.
            return
        }
        showEmptyMessage("ShareNoTransactionMessage")
    }
}
