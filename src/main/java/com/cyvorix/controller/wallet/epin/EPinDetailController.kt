/*
 * Builds the screen for buying codes for one game item passed in through navigation arguments: a
 * top list shows the item's description and image, and a bottom sheet holds the account picker,
 * product picker and quantity field. onLazyLoad creates both backing lists, lets populateSections
 * fill the sheet list and wire the sheet, then adds the info row and binds the top list. Every
 * spinner change goes back to the handler's updateTotalAndButton, which is also called once after
 * setup. The total bar starts at a zero price until that first update runs.
 */
package com.cyvorix.controller.wallet.epin

import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ScreenMetrics
import app.contacts.ShadowHelper
import app.databinding.GameTitleBinding
import app.dateutil.stripHashes
import app.dateutil.setupVerticalList
import app.nav.epin.EPinDetailControllerArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.epin.GameItemResponse
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection
import com.cyvorix.fups.core.viewmodel.spinner.EPinSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.wallet.epin.EPinDetailHandler
import com.cyvorix.model.poko.recyclerview.EPinInfoSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel

class EPinDetailController :
    BaseFragmentController<GameTitleBinding>(R.layout.fragment_e_pin_detail_controller),
    CylaRel.SelectedValueChangeListener {

    val navArgs: EPinDetailControllerArgs by navArgs()
    /**
     * Created on first use with this controller, so the handler can read the lists and navigation
     * arguments exposed below.
     */
    override val mHandler: EPinDetailHandler by lazy { EPinDetailHandler(this) }
    private lateinit var mScreenView: RecyclerView
    private lateinit var mBottomRecyclerView: RecyclerView
    /**
     * Rows of the upper list; public so the handler can reach them. Only assigned in onLazyLoad,
     * so reading it earlier throws.
     */
    lateinit var mViewModelList: ArrayList<DataTransferObjectInterface>
    /**
     * Rows of the bottom sheet list, filled by populateSections in the order they appear on
     * screen.
     */
    lateinit var mBottomModelListView: ArrayList<DataTransferObjectInterface>
    private lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            navArgs.ePinGameItem.name,
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        mScreenView = mBinding.secondList
        mBottomRecyclerView = mBinding.gameList
        // Both lists must exist before populateSections runs, because it appends straight into
        // mBottomModelListView.
        mViewModelList = arrayListOf()
        mBottomModelListView = arrayListOf()
        populateSections()
        // The info row is added after populateSections, so the sheet is already configured before
        // the upper list is bound.
        mViewModelList.add(
            EPinInfoSection(
                information = navArgs.ePinGameItem.description.orEmpty(),
                imageUrl = navArgs.ePinGameItem.imageUrl.orEmpty()
            )
        )
        mScreenView.setupVerticalList(DynamicViewModel(mViewModelList, mHandler))
        // Runs once after both lists are bound, so the total and button reflect the preselected
        // account and the default quantity.
        postAction {
            mHandler.updateTotalAndButton()
        }

    }

    /**
     * Both the account spinner and the product spinner register this controller, so a change in
     * either recomputes the total.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        mHandler.updateTotalAndButton()

    }


    /**
     * The result has one more entry than spinnerList: the header row is always first, followed by
     * the rows built from the given items.
     */
    fun buildSpinnerItems(spinnerList: List<GameItemResponse>): ArrayList<DataTransferObjectInterface> {
        return arrayListOf<DataTransferObjectInterface>().apply {
            add(
                BottomSheetHeaderSection(
                    titleKey = "chooseAmountTitle"
                )
            )
            addAll(
                EPinSpinnerItemSection.createSections(null, spinnerList)
            )
        }
    }


    /**
     * Must run after mBottomModelListView is created; it also sets up the bottom sheet behavior,
     * which the title and subtitle click handlers depend on.
     */
    fun populateSections() {
        mBinding.section = GameTitleSection(
            totalText = "total",
            priceText = "\u20ba0,00",
            buttonText = "Continue".stripHashes()
        )
        mBinding.includedLayout.actionButton.setOnClickListener { mHandler.onSubmitClick(it) }
        // First card fields (sender account, product, number of products)
        mBottomModelListView.add(
            InputTitleSection(
                titleKey = "willUseAccountTitle",
                isLarge = false,
                marginTop = ShadowHelper.dpToPxByDensity(4),
                marginBottom = ShadowHelper.dpToPxByDensity(4)
            )
        )
        // If the session sections already mark a wallet as selected, that choice is kept.
        // Otherwise the first wallet whose response is primary is marked, and when there is none,
        // nothing is selected.
        val userAccounts = buildSenderAccountSection()
        // Preselect the default wallet when nothing is selected yet
        if (!userAccounts.any { it.isSelected })
            userAccounts.filterIsInstance<WalletSpinnerItemSection>()
                .find { it.isDefaultResponse() }?.isSelected = true
        (userAccounts.find { it.isSelected } as? WalletSpinnerItemSection)?.response

        // The spinners and the quantity field carry itemIndex 3, 4 and 5, one distinct value each.
        mBottomModelListView.add(
            CylaRelSection(
                titleKey = "SelectAccount",
                items = userAccounts,
                selectedValueChangeListener = this,
                itemIndex = 3
            )
        )

        mBottomModelListView.add(
            InputTitleSection(
                titleKey = "buyInGameTime",
                isLarge = false,
                marginTop = ShadowHelper.dpToPxByDensity(8),
                marginBottom = ShadowHelper.dpToPxByDensity(4)
            )
        )
        mBottomModelListView.add(
            CylaRelSection(
                titleKey = "chooseProductTitle",
                items = buildSpinnerItems(navArgs.ePinGameItem.itemList),
                selectedValueChangeListener = this,
                itemIndex = 4
            )
        )
        // The quantity starts at "1", and at most 8 characters can be typed.
        mBottomModelListView.add(
            NumberTextSection(
                titleKey = "NumberOfProducts",
                value = "1",
                maxLength = 8,
                itemIndex = 5
            )
        )
        mBottomModelListView.add(EmptySection(10))

        // The behavior is assigned further down in this method. These lambdas only run on a click,
        // after that assignment, so the lateinit field is set by then.
        mBinding.subtitle.setOnClickListener {
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        mBinding.title.setOnClickListener {
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Bottom Sheet Behavior
        standardBottomSheetBehavior = BottomSheetBehavior.from<View>(mBinding.footer)
        // The sheet opens fully expanded. Collapsing it leaves a 120 dp peek, and because
        // isHideable is false it can never be swiped away completely.
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        standardBottomSheetBehavior.setPeekHeight(
            ShadowHelper.dpToPxByDensity(
                120
            )
        )
        standardBottomSheetBehavior.isHideable = false
        standardBottomSheetBehavior.isFitToContents = true
        // The footer is fixed at 80% of the screen height. For example, a heightDp of 800 gives
        // 640 dp, which is then converted to pixels.
        mBinding.footer.layoutParams.height =
            ShadowHelper.dpToPxByDensity(
                (ScreenMetrics.heightDp * 0.8).toInt()
            )
        standardBottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {

            // The title fades out over the first fifth of the slide. An offset of 0.1 gives alpha
            // 1 − 0.5 = 0.5, and any offset of 0.2 or more hides it. The list and subtitle follow
            // the offset directly, so they are invisible when collapsed and fully shown when
            // expanded.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // React to dragging events
                mBinding.title.alpha = if (slideOffset >= 0.2f) 0f else 1 - slideOffset * 5
                mBinding.gameList.alpha = slideOffset
                mBinding.subtitle.alpha = slideOffset
            }

            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // On collapse, the sheet list resets to its top and the title is raised above the
                // footer, so tapping it can expand the sheet again.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBinding.gameList.scrollToPosition(0)
                    mBinding.title.bringToFront()
                }
            }
        })

        mBottomRecyclerView.setupVerticalList(DynamicViewModel(mBottomModelListView, mHandler))
    }

    /**
     * Identifies the wallet to preselect by the primary flag on its response.
     */
    private fun WalletSpinnerItemSection.isDefaultResponse() = response.isPrimary

    private fun buildSenderAccountSection() = WalletSpinnerItemSection.buildSessionSections(
        selectedWallet = navArgs.selectedWallet,
        isGame = true,
        titleKey = "yourSenderAccount"
    )


}
