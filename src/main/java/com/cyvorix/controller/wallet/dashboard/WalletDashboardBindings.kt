/*
 * Renames views and data-binding variables of three generated bindings through extension
 * properties, so callers can use their own names while each getter simply returns the binding's
 * field. The mutable properties forward their setters to the generated setter methods rather than
 * a field. Some aliases chain: the filter names near the end read the spinner-section properties
 * declared just above them, which in turn read the binding's own variables. Nothing is cached;
 * every read goes to the binding.
 */
package com.cyvorix.controller.wallet.dashboard

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding.CardDialogHeaderBinding
import app.databinding.MainBinding
import app.databinding.WalletFragmentBinding
import androidx.constraintlayout.motion.widget.MotionLayout
import com.cyvorix.widget.WalletFunctionViewLayout
import com.cyvorix.fups.core.view.button.IconButton
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.fups.core.viewmodel.dynamic.HorizontalDynamicItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import com.google.android.material.tabs.TabLayout

// fragment_wallet's views and variables under the names WalletDashboardController reads; the
// binding (MainBindingImpl on MainBinding) keeps them under its own names, by view id.

val MainBinding.fragmentWalletRoot: ConstraintLayout get() = emptyLayout
val MainBinding.innerLayout: ConstraintLayout get() = progressLayout
val MainBinding.fragmentWalletSwipeRefresh: SwipeRefreshLayout get() = swipeRefresh
val MainBinding.fragmentWalletBalancePager: ViewPager2 get() = viewPager
val MainBinding.fragmentWalletIndicator: TabLayout get() = tabLayout
val MainBinding.fragmentWalletDetail: ConstraintLayout get() = contentLayout
val MainBinding.fragmentWalletSharedPersonLayout: ConstraintLayout get() = bottomLayout
val MainBinding.fragmentWalletActionLayout: LinearLayout get() = footerLayout
val MainBinding.fragmentWalletSharedPersonTitle: FupsTextView get() = balanceText
/**
 * The same iconButton view is also reached as showEditShare further down, so both names act on one
 * button.
 */
val MainBinding.fragmentWalletSharedPersonAllButton: IconButton get() = iconButton
val MainBinding.fragmentWalletSharedPersonList: RecyclerView get() = walletRecycler
val MainBinding.fragmentWalletSharedPersonEmptyText: FupsTextView get() = subtitleText
/**
 * backImage is likewise exposed twice, here and as showBadgeShare.
 */
val MainBinding.fragmentWalletSharedPersonEmptyImage: AppCompatImageView get() = backImage
val MainBinding.fragmentWalletLineChart: RecyclerView get() = recyclerList
val MainBinding.fragmentWalletSharedLayout: LinearLayout get() = buttonLayout
val MainBinding.fragmentWalletSharedLimit: FupsTextView get() = noteText
val MainBinding.fragmentWalletSharedBalance: FupsTextView get() = footerText
val MainBinding.fragmentWalletSharedAvailable: FupsTextView get() = detailText
val MainBinding.standardBottomSheet: RelativeLayout get() = overlayLayout
val MainBinding.walletContentLayout: ConstraintLayout get() = rootLayout
val MainBinding.bottomDetailDialogRecyclerView: RecyclerView get() = recyclerView
/**
 * cylaRel is an included layout with its own binding, which is why the CardDialogHeaderBinding
 * aliases below apply to it.
 */
val MainBinding.bottomSheetHeader: CardDialogHeaderBinding get() = cylaRel
val MainBinding.bottomDetailDialogHeaderTopView: View get() = divider

// The header binds spinnerSection to its second spinner and secondSpinnerSection to its first.
val CardDialogHeaderBinding.bottomSheetHeaderLayout: View get() = rootLayout
val CardDialogHeaderBinding.bottomSheetSearchLayout: View get() = divider
/**
 * Together with the comment above, categorySpinnerSection (spinnerSection) ends up in
 * secondSpinner, which this alias calls categorySpinner; dateSpinnerSection likewise reaches
 * spinner.
 */
val CardDialogHeaderBinding.categorySpinner: CylaRel get() = secondSpinner
val CardDialogHeaderBinding.dateSpinner: CylaRel get() = spinner

/**
 * The setter calls the generated setHorizontalDynamicItemSection rather than assigning a field, so
 * the bound views are updated; null is passed on unchanged.
 */
var MainBinding.bannerSection: HorizontalDynamicItemSection?
    get() = horizontalDynamicItemSection
    set(value) = setHorizontalDynamicItemSection(value)
var MainBinding.categorySpinnerSection: CylaRelSection?
    get() = spinnerSection
    set(value) = setSpinnerSection(value)
/**
 * Reads and writes secondSpinnerSection, so under the header's crossed binding this section drives
 * the first spinner.
 */
var MainBinding.dateSpinnerSection: CylaRelSection?
    get() = secondSpinnerSection
    set(value) = setSecondSpinnerSection(value)

// The handler reads the two transaction filters under these names, and clears the share area's
// animations when a fresh share list arrives.
val MainBinding.timeFrameSpinner: CylaRelSection? get() = dateSpinnerSection
val MainBinding.transactionSearchSpinner: CylaRelSection? get() = categorySpinnerSection
/**
 * actionLayout has no other alias in this file.
 */
val MainBinding.showCancelShare: LinearLayout get() = actionLayout
val MainBinding.showEditShare: IconButton get() = iconButton
val MainBinding.showBadgeShare: AppCompatImageView get() = backImage

// wallet_functions' views (WalletFunctionsBindingImpl on WalletFragmentBinding) under the names
// WalletFunctionModalFragment reads.
val WalletFragmentBinding.walletFunctionMotionLayout: MotionLayout get() = motionLayout
/**
 * The free item maps to walletFunctionView, while the four numbered slots map to the first to
 * fourth function views, each paired with its LinearLayout container.
 */
val WalletFragmentBinding.walletFunctionFreeItem: WalletFunctionViewLayout get() = walletFunctionView
val WalletFragmentBinding.walletFunctionView1: WalletFunctionViewLayout get() = firstWalletFunction
val WalletFragmentBinding.walletFunctionView1Container: LinearLayout get() = firstWalletContainer
val WalletFragmentBinding.walletFunctionView2: WalletFunctionViewLayout get() = secondWalletFunction
val WalletFragmentBinding.walletFunctionView2Container: LinearLayout get() = secondWalletContainer
val WalletFragmentBinding.walletFunctionView3: WalletFunctionViewLayout get() = thirdWalletFunction
val WalletFragmentBinding.walletFunctionView3Container: LinearLayout get() = thirdWalletContainer
val WalletFragmentBinding.walletFunctionView4: WalletFunctionViewLayout get() = fourthWalletFunction
val WalletFragmentBinding.walletFunctionView4Container: LinearLayout get() = fourthWalletContainer
/**
 * The wallet functions list is the binding's transactionRecycler, and the view above it is
 * seventhSeparator.
 */
val WalletFragmentBinding.walletFunctionsRecyclerView: RecyclerView get() = transactionRecycler
val WalletFragmentBinding.walletFunctionsRecyclerViewTopView: View get() = seventhSeparator
