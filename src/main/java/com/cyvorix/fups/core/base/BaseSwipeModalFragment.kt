/*
 * Shows a data-bound layout inside a bottom sheet dialog and ties the sheet's lifetime to the host
 * activity. onCreateView puts the inflated layout into the dialog and returns the binding root.
 * onViewCreated then runs initViews, registers with the activity when it is a FupsHost, and
 * dismisses the sheet once it is dragged to hidden. Pausing schedules a delayed dismissal that
 * resuming cancels, and refresh reruns initViews.
 */
package com.cyvorix.fups.core.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import app.dateutil.inflateViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.Refreshable
import app.contacts.applyLocaleLayoutDirection
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.ui.BaseBindingActivity

/**
 * Base class for bottom sheet fragments that inflate their content through data binding
 * and dismiss themselves when swiped away.
 */
abstract class BaseSwipeModalFragment<TType : ViewDataBinding>(open val contentLayoutId: Int) :
    BottomSheetDialogFragment(), Refreshable {
    /**
     * Named after the runtime subclass, so log lines show the concrete fragment.
     */
    val logger: Logger = LoggerFactory.getLogger(this.javaClass)

    /**
     * Resolved on first access and then cached; it throws if the application reports no current
     * activity at that moment.
     */
    val baseActivity : BaseBindingActivity<*> by lazy {
        FupsApplication.instance.getCurrentActivity()!!
    }

    /**
     * Resolved lazily in the same way, and navController reads through it, so navigating needs a
     * registered host.
     */
    val mainActivity : FupsHost by lazy {
        FupsApplication.instance.getFupsHost()!!
    }
    /**
     * Only valid once the dialog exists, since it casts the fragment's dialog; the first dialog
     * seen is cached for the fragment's lifetime.
     */
    protected val bottomSheetDialog  : BottomSheetDialog by lazy { dialog as BottomSheetDialog }
    protected val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> by lazy { bottomSheetDialog.behavior }
    protected var animationStyle = R.style.AppTheme_BottomSheet_Animations
    lateinit var mView: View
    lateinit var mBinding: TType
    var onDismissCallback: () -> Unit = {}
    /**
     * 25 * 1000 gives 25000 ms, so a sheet left paused for 25 seconds is dismissed.
     */
    private val hideDelayMillis: Long = 25 * 1000

    open fun onPermissionResult(requestCode: Int) {
        // no-op
    }
    /**
     * Subclasses see only the request code, because permissions and grant results are not passed
     * on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionResult(requestCode)
    }

    // Dismisses the sheet if it is still showing once the fragment has stayed paused long enough
    private val dismissRunnable = Runnable {
        // Dismissal allows state loss because this can run after the paused fragment has saved its
        // state.
        dialog?.let { dialog ->
            if (dialog.isShowing) dismissAllowingStateLoss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initViews()
        registerHost(this)
        registerListener(this)
        
        // A swipe that fully hides the sheet dismisses the fragment, which also runs
        // onDismissCallback.
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
                }
            })
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent so it can become the dialog content; its new parent is the
        // container the binding is inflated against.
        mView = inflater.inflate(contentLayoutId,null)
        bottomSheetDialog.setContentView(mView)
        mBinding = (mView.parent as ViewGroup).inflateViewBinding(contentLayoutId)
        // The view handed back to the framework is the binding root, not the first inflated view.
        mView = mBinding.root
        mView.applyLocaleLayoutDirection()
        dialogDecorView?.applyLocaleLayoutDirection()
        return mView
    }


    abstract fun initViews()
    /**
     * Refresh reruns the whole setup, so initViews has to cope with being called more than once.
     */
    override fun refresh() { initViews() }
    fun onViewReady(view: View) {
        bottomSheetDialog.dismissWithAnimation = true
        // Closes the sheet with its animation 150 ms after this is called.
        dialogDecorView?.postDelayed({ dismiss() }, 150 )
    }
    
    protected val dialogDecorView : View? get() = dialog?.window?.decorView
    
    fun postToView(action: Runnable) {
        dialogDecorView?.post(action)
    }



    private fun applyWindowAnimations() {
        dialog?.window?.setWindowAnimations(animationStyle)
    }
    private fun disableWindowAnimations() {
        dialog?.window?.setWindowAnimations(-1)
    }


    private fun registerHost(host: Any) {
        (activity as? FupsHost)?.registerObserver(host)
    }
    private fun registerListener(listener: Refreshable) {
        (activity as? FupsHost)?.addListener(listener)
    }
    private fun unregisterHost(host: Any) {
        (activity as? FupsHost)?.unregisterObserver(host)
    }
    private fun unregisterListener(listener: Refreshable) {
        (activity as? FupsHost)?.removeListener(listener)
    }



    ///////////////////////////////////////////////////////////////////////////
    // Android lifecycle functions
    ///////////////////////////////////////////////////////////////////////////

    override fun onDestroyView() {
        // Undoes the registrations made in onViewCreated, so the activity stops notifying a
        // fragment whose view is gone.
        unregisterHost(this)
        unregisterListener(this)
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        // Window animations are cleared while paused and restored in onResume.
        disableWindowAnimations()
        dialogDecorView?.postDelayed(dismissRunnable, hideDelayMillis)
    }
    override fun onResume() {
        super.onResume()
        // Posted, so animations are restored after the current message runs and not during the
        // resume itself.
        dialogDecorView?.post {
            applyWindowAnimations()
        }
        // Cancels the pending auto-dismissal scheduled in onPause.
        dialogDecorView?.removeCallbacks(dismissRunnable)
    }

    val navController: NavController get() = mainActivity.navController

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the framework's dismissal handling.
        onDismissCallback()
        super.onDismiss(dialog)
    }
}
