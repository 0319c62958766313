package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import app.contacts.LocaleHelper
import app.contacts.applyLocaleLayoutDirection
import app.dateutil.setContentViewBinding
import com.cyvorix.fups.core.util.xmpp.XMPPClient

/**
 * Layout id is inflated as the content view in onCreate, so mBinding and mView can only be read
 * after onCreate; reading them earlier throws.
 */
abstract class BaseBindingActivity<TType: ViewDataBinding>(private val layoutId: Int) : AppCompatActivity() {
    lateinit var mBinding: TType
    lateinit var mView: View

    private fun initBinding() {
        mBinding = setContentViewBinding(layoutId)
        mView = mBinding.root
        mView.applyLocaleLayoutDirection()
    }

    // Applies the current app locale to the incoming context before it is attached.
    override fun attachBaseContext(newBase: Context?) {
        val lang = LocaleHelper.getCurrentLocale()
        super.attachBaseContext(if (newBase != null) LocaleHelper.wrapContext(newBase, lang) else newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the window-level direction before the content view exists; the binding root gets
        // its own direction in initBinding.
        window?.decorView?.let { it.applyLocaleLayoutDirection() }
        initBinding()
        // Runs after initBinding, so subclasses can rely on mBinding and mView here.
        initViews()
    }

    override fun onDestroy() {
        // Runs on every activity destroy, not only the last one.
        XMPPClient.instance.scheduleDisconnect()
        super.onDestroy()
    }


    /**
     * Handles the view initialization based on set layout.
     */
    protected abstract fun initViews()

    /**
     * Handles the uri opening using the Intent.ACTION_VIEW
     * @param uri the uri to open
     */
    fun openUri(uri: Uri) = startActivity(Intent(Intent.ACTION_VIEW, uri))

}
