/*
 * Base for screens built on BaseFragment that puts a main or chat toolbar at the top of the root
 * view and can wire up a bottom navigation bar. A toolbar is inflated and bound, then given a
 * controller from its factory. It replaces any earlier view tagged "ToolbarMainTag", is attached,
 * and is kept in mBaseToolbar, which onViewCreated detaches and refresh re-titles. Screens add
 * their set-up in initialize, which runs on each lazy load, and a true "IsReloadRequired"
 * navigation result on resume runs the lazy load again. The chat background drawable is built once
 * and shared by every instance through the companion object.
 */
package com.cyvorix.controller.base

import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.navigation4.refreshBadges
import app.navigation4.setup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyvorix.controller.R
import com.cyvorix.core.toolbar.ChatToolbarController
import com.cyvorix.core.toolbar.ToolbarMainController
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.base.BaseFragment
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.handler.base.HandlerInterface
import factories.ToolbarChatControllerFactory
import factories.ToolbarMainControllerFactory
import app.ui.ToolbarHandler
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import org.slf4j.Logger
import app.dateutil.bindViewBinding

abstract class BaseFragmentController<TType : ViewDataBinding>(contentLayoutId: Int) :
    BaseFragment<TType>(contentLayoutId), HandlerInterface {

    /**
     * Dismissed in onDestroyView, before the base class tears the view down.
     */
    var swipeModalController: BaseSwipeModalController<*>? = null
    /**
     * Set by either toolbar method and read only after an isInitialized check, since a screen may
     * never add a toolbar.
     */
    lateinit var mBaseToolbar: ToolbarHandler
    lateinit var mBottomNavigationView: BottomNavigationView

    val mBinding: TType
        get() = binding

    override val logger4: Logger
        get() = logger2

    /**
     * The handler the screen's layout and lists act on; the controller itself unless a screen
     * gives its own.
     */
    open val mHandler: HandlerInterface
        get() = this

    /**
     * Returns mHandler, so a screen that overrides mHandler changes what this returns as well.
     */
    open fun getHandler(): HandlerInterface {
        return mHandler
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        initialize()
    }

    /**
     * The screen's own set-up, run on each lazy load after the base set-up.
     */
    open fun initialize() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A toolbar kept from an earlier view of this fragment is detached when a new view is
        // created.
        if (::mBaseToolbar.isInitialized) {
            mBaseToolbar.detach()
        }
        if (::mBottomNavigationView.isInitialized) {
            mBottomNavigationView.refreshBadges()
        }
    }

    fun setupBottomNavigation(bottomNavigationView: BottomNavigationView, selectedItem: Int) {
        mBottomNavigationView = bottomNavigationView
        mBottomNavigationView.setup(this, selectedItem)
    }

    fun addDefaultToolbar(toolbarType: ToolbarType) {
        addToolbarWithTitle("", toolbarType = toolbarType)
    }

    fun addChatToolbar(toolbarType: ToolbarType) {
        val rootView = this.rootView as ViewGroup
        val toolbarRootView =
            layoutInflater.inflate(
                R.layout.toolbar_chat,
                rootView,
                false
            )
        val binding: ViewDataBinding = toolbarRootView.bindViewBinding()
        toolbarRootView.tag = "ToolbarMainTag"
        // Class.newInstance needs the factory to have an accessible no-argument constructor, or it
        // throws.
        val factory = ToolbarChatControllerFactory::class.java.newInstance()
        val handler = factory.create(binding, toolbarType) as ChatToolbarController
        // The lookup runs before the new view is added, so it can only match a toolbar left by an
        // earlier call; removing that one keeps a single tagged toolbar in the root.
        rootView.findViewWithTag<ViewGroup>("ToolbarMainTag")?.let {
            rootView.removeView(it)
        }
        rootView.addView(toolbarRootView)
        handler.attach()
        // Each chat screen's root gets the same cached drawable instance from the companion.
        rootView.background = loadChatBackground()
        mBaseToolbar = handler
    }

    fun addToolbarWithTitle(titleKey: String, toolbarType: ToolbarType) {
        val rootView = this.rootView
        addMainToolbar(rootView as ViewGroup, titleKey, toolbarType = toolbarType)
    }

    fun addMainToolbar(
        rootLayout: ViewGroup,
        titleKey: String = "",
        toolbarType: ToolbarType
    ) {
        val toolbarRootView =
            layoutInflater.inflate(R.layout.toolbar_main, rootLayout, false)
        val binding: ViewDataBinding = toolbarRootView.bindViewBinding()
        toolbarRootView.tag = "ToolbarMainTag"
        val factory = ToolbarMainControllerFactory::class.java.newInstance()
        val handler = factory.create(binding, toolbarType) as ToolbarMainController
        rootLayout.findViewWithTag<ViewGroup>("ToolbarMainTag")?.let {
            rootLayout.removeView(it)
        }
        rootLayout.addView(toolbarRootView)
        handler.attach()
        // The title is set after attach; addDefaultToolbar passes an empty key here.
        handler.setTitleKey2(titleKey)
        mBaseToolbar = handler
    }

    override fun onDestroyView() {
        swipeModalController?.dismiss()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only an explicit true reloads; false, or null when no result was set, leaves the screen
        // as it is.
        when (getNavigationResult<Boolean?>("IsReloadRequired")) {
            true -> {
                onLazyLoad()
            }
            else -> {}
        }
    }

    override fun refresh() {
        super.refresh()
        if (::mBaseToolbar.isInitialized) {
            // re-apply the current titles so the toolbar picks them up again
            val toolbar = mBaseToolbar
            // Only these two controller types are re-titled; any other ToolbarHandler is left
            // untouched.
            if (toolbar is ToolbarMainController) {
                toolbar.setTitleKey2(toolbar.title)
            }
            if (toolbar is ChatToolbarController) {
                toolbar.setSecondaryTitle(toolbar.getSecondaryTitle())
                toolbar.setTitle(toolbar.getTitle())
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object, so one drawable is built per process and reused by all
         * controllers.
         */
        private lateinit var chatBackgroundDrawable: Drawable

        // Built once: a tiled chat background, or the plain colour if the bitmap cannot be loaded.
        fun loadChatBackground(): Drawable {
            if (!::chatBackgroundDrawable.isInitialized) {
                // Assigned before decoding, so if anything in the try block throws, this value
                // stays and the cache still counts as initialised.
                chatBackgroundDrawable =
                    ColorDrawable(ResourceHelper.getColor(R.color.colorPrimaryBackground))
                try {
                    val options = BitmapFactory.Options().apply {
                        // inSampleSize divides each side by that factor: a 600×600 resource
                        // decodes to 300×300 on API 26 and above, and to 200×200 below that.
                        inSampleSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 2 else 3
                    }
                    val bitmap = FupsApplication.resources.run {
                        BitmapFactory.decodeResource(this, R.drawable.chat_background, options)
                    }
                    chatBackgroundDrawable = BitmapDrawable(FupsApplication.resources, bitmap).apply {
                        setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                        // BitmapDrawable scales the bitmap to this target density, so halving the
                        // value from ScreenMetrics.getDensity changes the drawn tile size.
                        setTargetDensity(ScreenMetrics.getDensity() / 2)
                    }
                } catch (_: Exception) {
                    // keep the plain colour background
                }
            }
            return chatBackgroundDrawable
        }
    }
}
