/*
 * Loads the transactions of a wallet, or of the session's person, for the chosen period and tag,
 * and fills in each row's icon as list items are bound. loadTransactions builds the filter from
 * the controller's spinners and navigation arguments and sends it with this handler as delegate.
 * handleSuccess either sorts the returned list newest first into the controller or saves a fetched
 * profile image. Binding a row can trigger loadProfileImage, which is gated by ContactCache. On
 * any error, loading is hidden and data reloaded, and a message is shown except for image
 * requests.
 */
package com.cyvorix.handler.wallet.detail.expense

import android.view.View
import android.webkit.URLUtil
import androidx.databinding.ViewDataBinding
import app.binding.TransactionItemBaseBinding
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.dateutil.loadImage
import app.navigation2.NavigationActions
import app.ui.BindingListener
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.detail.expense.ExpenseDetailController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionFilterRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.view.view.CircleBadgeImageView
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.widget.CylaRel
import java.io.IOException

class ExpenseDetailHandler(private val controller: ExpenseDetailController) : BaseHandler(),
    CyvorixServiceDelegate, BindingListener, CylaRel.SelectedValueChangeListener {
    override fun onBind(binding: ViewDataBinding) {
        // Only TransactionItemBaseBinding rows get an icon, and their section is cast to
        // TransactionItemSection without a check.
        if (binding is TransactionItemBaseBinding) {
            val section = binding.section as TransactionItemSection
            val iconView = binding.icon
            bindTransactionIcon(section, iconView)
        }
    }

    fun loadTransactions() {
        showProgressDelayed()

        val periodId = controller.periodTypeDto.selectedItemLongValue


        val informationArchive = controller.tagTypeDto
        // The first selected checkbox item supplies the tag type. If none is selected, no tag
        // type is sent.
        val checkboxItem = informationArchive.items.filterIsInstance<CheckboxSpinnerItemSection>()
            .firstOrNull { it.isSelected }

        // The key is converted through its string form, so it must be a numeric string; when
        // nothing is selected, tagType stays null.
        val tagType = checkboxItem?.key?.toString()?.toLong()
        val request: WalletTransactionFilterRequest
        // A wallet from the navigation arguments filters by its accountId and ownerId; without
        // one, the session person's id is used. The period is set after construction in both
        // cases.
        if (controller.navArgs.selectedWallet != null) {
            val personId = controller.navArgs.selectedWallet!!.ownerId
            val accountId = controller.navArgs.selectedWallet!!.accountId
            request = WalletTransactionFilterRequest(
                walletId = accountId,
                shareId = personId,
                tagId = tagType
            )
        } else {
            val personId = AppSession.instance.personInfo.personId
            request =
                WalletTransactionFilterRequest(personId = personId, tagId = tagType)
        }
        request.period = periodId

        ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST.execute(this, request).call()
    }

    @Throws(IOException::class)
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        if (method == ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST) {
            hideLoading()

            if (response == null) {
                logger4.error("Wallet transaction response is null")
            } else if (response !is List<*>) {
                logger4.error("Wallet transaction response is not expected type")
            } else {
                // Elements that are not WalletTransactionResponse are dropped before sorting.
                controller.updateWalletTransactionList(
                    response.filterIsInstance<WalletTransactionResponse>()
                        .sortedWith(TransactionComparator())
                )
            }
        } else if (method == ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {
            // Other response types are ignored and leave loading visible. The request is cast to
            // ImageRequest to recover the person the image belongs to.
            if (response is ProfileImageResponse) {
                hideLoading()
                saveProfileImage((request as ImageRequest).personId, response = response)
            }
        }
    }

    override fun onRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super<CyvorixServiceDelegate>.onRequestError(exceptionInfo, method, request)

        hideLoading()
        // reloadData runs after every failure, including failed image requests, which show no
        // message.
        reloadData()
        if (method != ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {
            showExceptionMessage(exceptionInfo)
        }
    }

    fun loadProfileImage(personId: Long) {
        // Continues only when addPersonIdIfAbsent returns true. The cached small image hash,
        // possibly null, is sent along with the person id.
        if (!ContactCache.getInstance().addPersonIdIfAbsent(personId)) {
            return
        }

        val imageCache = DbManager.instance.getImageCache(personId)
        val hash = imageCache?.smallImageHash
        val request = ImageRequest(
            hash = hash,
            personId = personId
        )
        ServiceFactory.Crm
            .GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID
            .execute(this, request)
            .call()
    }

    fun onTransactionClick(v: View?, dataTransferObjectInterface: DataTransferObjectInterface) {
        // The cast assumes every clickable row is a TransactionItemSection.
        val response = (dataTransferObjectInterface as TransactionItemSection).response
        navController.navigate(NavigationActions.transactionDetailViewAction(walletTransactionResponse = response))
    }


    private fun bindTransactionIcon(section: TransactionItemSection, iconView: CircleBadgeImageView) {
        val response = section.response
        // Split payments get the group font icon with badge state 3. Person-flagged rows with a
        // personId get badge state 2 and the provider URI image only when URLUtil accepts the URI,
        // and the profile image is requested either way. Other rows are left as they are.
        if (response.hasSplitPayment()) {
            val iconText = ResourceHelper.getString(R.string.font_icon_group)
            iconView.badgeIconText = iconText
            iconView.badgeShowState = 3
        } else if (response.hasPersonFlag()) {
            response.personId?.let {
                var uriString = ProfileImageProvider.getSmallImageUriById(it)
                if (URLUtil.isValidUrl(uriString)) {
                    iconView.badgeShowState = 2
                    iconView.badgeImageView.loadImage(uriString)
                }
                loadProfileImage(it)
            }
        }
    }

    // Newest transactions first
    class TransactionComparator : Comparator<Any> {
        /**
         * The arguments are swapped, so with dates 10 and 20, compare(10, 20) returns
         * compareValues(20, 10), which is positive, and 20 sorts first. compareValues ranks null
         * below any date, so the swap puts null dates last.
         */
        override fun compare(o1: Any, o2: Any): Int {
            o2 as WalletTransactionResponse
            o1 as WalletTransactionResponse

            return compareValues(o2.transactionDateTime, o1.transactionDateTime)
        }
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value is CheckboxSpinnerItemSection) {
        }
        // Any selected value reloads the list, whatever its type.
        loadTransactions()
    }
}
