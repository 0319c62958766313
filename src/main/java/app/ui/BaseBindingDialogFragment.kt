/*
 * Base for bottom-anchored, non-cancelable dialog fragments built on a data binding for a given
 * layout. onAttach keeps the host when it is both a BaseBindingActivity and a FupsHost.
 * onViewCreated runs the subclass's initViews and registers the fragment as a Refreshable with
 * that host, and onDestroyView unregisters it. A refresh from the host calls initViews again.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.contacts.applyLocaleLayoutDirection
import app.dateutil.inflateViewBinding
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.Refreshable

abstract class BaseBindingDialogFragment<TType: ViewDataBinding>(private val layoutId: Int): DialogFragment(), Refreshable {
    lateinit var mBinding: TType
    lateinit var mView: View
    private var host : BaseBindingActivity<*>? = null
    lateinit var mainActivity : FupsHost
        private set


    /**
     * The window sits at the bottom with a transparent background inset by page_margin_dp on the
     * left, right and bottom, so the content floats above the screen edges.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            val lp = it.attributes
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
            val backgroundColor = ColorDrawable(Color.TRANSPARENT)
            val margin = resources.getDimension(R.dimen.page_margin_dp).toInt()
            it.setBackgroundDrawable(
                InsetDrawable(
                    backgroundColor, margin, 0, margin, margin
                )
            )
        }
        // Neither a back press nor a tap outside closes the dialog, so it must be dismissed in
        // code.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mainActivity is set only here and only for such hosts; registerListener in onViewCreated
        // needs it, so any other host leaves it uninitialized.
        if ( context is BaseBindingActivity<*> && context is FupsHost) {
            host = context
            mainActivity = context
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(
            layoutId,
            null
        )
        // Setting the plain view as dialog content gives it a parent, which the next step casts to
        // ViewGroup to inflate the binding against; mView then becomes the binding root, which is
        // what is returned.
        dialog?.setContentView(mView)
        dialog?.window?.decorView?.let { it.applyLocaleLayoutDirection() }
        mBinding = (mView.parent as ViewGroup).inflateViewBinding(layoutId)

        mView = mBinding.root
        mView.applyLocaleLayoutDirection()
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterListener(this)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        registerListener(this)
    }

    /**
     * Any fragment already under the same tag is removed in the same transaction, so one instance
     * per tag is shown; exceptions from commit are printed, not thrown.
     */
    override fun show(fragmentManager:FragmentManager, tag:String?) {
        try {
            val transaction = fragmentManager.beginTransaction()
            val prevFragment = fragmentManager.findFragmentByTag(tag)
            if (null != prevFragment) {
                transaction.remove(prevFragment)
            }
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    protected abstract fun initViews()

    override fun refresh() {
        initViews()
    }

    fun registerListener(listener: Refreshable) {
        mainActivity.addListener(listener)
    }

    fun unregisterListener(listener: Refreshable) {
        mainActivity.removeListener(listener)
    }
}
