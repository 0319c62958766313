/*
 * Runs the welcome screen. onLazyLoad fills a ViewPager2 with four WelcomeHeaderSection pages,
 * links it to a TabLayout and ties one Lottie animation's progress to the paging. A short intro
 * animator first moves the Lottie progress to 0.15, and a drag ends it so the scroll callback
 * takes over. refresh reloads the Lottie file and button titles, and navigateBack goes to the
 * first registration step.
 */
package com.cyvorix.controller.welcome

import android.animation.ValueAnimator
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.section.welcome.WelcomeHeaderSection
import app.databinding.MainTabsBinding
import app.dateutil.setupPager
import app.dateutil.show

class WelcomeController : BaseFragmentController<MainTabsBinding>(R.layout.fragment_welcome) {

    /**
     * Update listener for the intro animator; it copies each animated float straight into the
     * Lottie progress.
     */
    private fun updateLocateProgress(animation: ValueAnimator) {
        binding.lottieView.progress = animation.animatedValue as Float
    }

    /**
     * Plays the intro segment from 0 to 0.15 over 1250 ms and replaces any earlier animator stored
     * in the field.
     */
    private fun startLocateToStartAnimation() {
        locateToStartAnimator = ValueAnimator.ofFloat(0.0f, 0.15f)
        locateToStartAnimator.duration = 1250
        locateToStartAnimator.addUpdateListener(::updateLocateProgress)
        locateToStartAnimator.start()
    }

    /**
     * Set only by startLocateToStartAnimation, which onLazyLoad calls last; the page callback
     * reads it on any drag with a nonzero offset, so that call must run first.
     */
    private lateinit var locateToStartAnimator: ValueAnimator

    override fun refresh() {
        super.refresh()
        // Assigning each titleKey to itself runs its setter again with the same key.
        binding.actionButton.titleKey = binding.actionButton.titleKey
        binding.secondActionButton.titleKey = binding.secondActionButton.titleKey
        binding.lottieView.setAnimation(getString(R.string.lottie_animation_welcome))
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        binding.setHandler(getHandler())
        addDefaultToolbar(ToolbarType.TOOLBAR_LOGO_WITH_DOT_MENU)
        val viewPager = binding.viewPager
        val items = ArrayList<WelcomeHeaderSection>()
        items.add(
            WelcomeHeaderSection(
                "WelcomeScreenMoneySafeInfoTitle",
                "WelcomeScreenMoneySafeInfoMessage",
                true
            )
        )
        items.add(
            WelcomeHeaderSection(
                "WelcomeScreenSocialAccountInfoTitle",
                "WelcomeScreenSocialAccountInfoMessage",
                true
            )
        )
        items.add(
            WelcomeHeaderSection(
                "WelcomeScreenChatInfoTitle",
                "WelcomeScreenChatInfoMessage",
                true
            )
        )
        items.add(
            WelcomeHeaderSection(
                "WelcomeScreenSplitPaymentInfoTitle",
                "WelcomeScreenSplitPaymentInfoMessage",
                true
            )
        )
        binding.lottieView.setMinAndMaxProgress(0.0f, 1.0f)
        // The first child of a ViewPager2 is its inner RecyclerView, and overscroll is turned off
        // there.
        viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        viewPager.setupPager(DynamicViewModel(items, getHandler()))
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Example: position 1 at offset 0.5 gives 0.15 + 0.235 + 0.1175 = 0.5025; resting
                // on the fourth page, position 3, gives 0.855.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Ending a running ValueAnimator jumps it to its end value, 0.15, and stops
                    // further updates, so the intro no longer competes with the drag.
                    if (positionOffset > 0) {
                        if (locateToStartAnimator.isRunning) {
                            locateToStartAnimator.end()
                        }
                    }
                    // After the 0.15 intro segment, each page covers 0.235 of the animation
                    binding.lottieView.progress = 0.15f  + position * 0.235f + 0.235f * positionOffset
                }
            }
        )
        val tabLayout = binding.tabLayout
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> selectTab(viewPager, tab, position) }.attach()
        // Tabs are shown only when there is more than one page, and then the first one is
        // selected.
        if (tabLayout.tabCount > 1) {
            tabLayout.show()
            tabLayout.getTabAt(0)?.select()
        }
        startLocateToStartAnimation()
    }

    /**
     * The layout binds the first button to navigateBack; the welcome is the first screen, with
     * nothing behind it, so for a new person that button starts the registration.
     */
    override fun navigateBack(view: View) {
        navController.navigate(R.id.stepNameSurnameController)
    }

    companion object {

        /**
         * Uses the tab's own position rather than the passed one, and scrolls the pager there with
         * animation.
         */
        private fun selectTab(viewPager: ViewPager2, tab: TabLayout.Tab, position: Int) {
            viewPager.setCurrentItem(tab.position, true)
        }
    }
}
