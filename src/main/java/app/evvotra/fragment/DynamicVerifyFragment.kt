/*
 * Base screen made of data-binding sections: a vertical list, a bottom section and a top section.
 * Each section is backed by its own observable list, which subclasses fill through addMainItems
 * and setFooterItems. onViewReady creates both sections, stores them in the binding and adds a
 * scroll listener that toggles the footer divider. The fill methods update these sections through
 * the binding, so they belong after onViewReady. showToolbar inflates a toolbar into the root
 * layout and replaces any toolbar it added before.
 */
package app.evvotra.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dateutil.bindViewBinding
import app.dateutil.setupVerticalList
import app.databinding.DynamicSectionsBinding
import factories.ToolbarMainControllerFactory
import app.ui.ToolbarFactory
import com.cyvorix.core.toolbar.ToolbarMainController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.base.FupsRecyclerViewAdapter
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection

abstract class DynamicVerifyFragment :
  BindingBaseFragment<DynamicSectionsBinding>(R.layout.fragment_en_verify_dynamic_view) {
  @Suppress("PropertyName")
  override lateinit var binding: DynamicSectionsBinding
  override lateinit var rootView: View
  /**
   * Stays uninitialised until showToolbar runs, and reading it earlier throws.
   */
  protected lateinit var toolbarController: ToolbarMainController

  private val dynamicItems = arrayListOf<DataTransferObjectInterface>()
  private val topItems = ObservableArrayList<DataTransferObjectInterface>()
  private val mainItems = ObservableArrayList<DataTransferObjectInterface>()
  private val footerItems = ObservableArrayList<DataTransferObjectInterface>()

  val recycler: RecyclerView get() = binding.tableView
  /**
   * The cast throws when the adapter is null or of another type.
   */
  val recyclerAdapter get() = recycler.adapter as FupsRecyclerViewAdapter


  override fun onViewReady() {
    val dynamicViewModel = DynamicViewModel(dynamicItems)
    recycler.setupVerticalList(dynamicViewModel)
      // The bottom section renders mainItems with no margins.
      val bottomSection = VerticalDynamicItemSection(
        mainItems,
        false,
        marginBottom = 0,
        marginTop = 0
      )
      binding.bottomSection = bottomSection
      // The top section renders footerItems with a bottom margin of 2, and setFooterItems later
      // changes its minimum cell height and visibility.
      val topSection = VerticalDynamicItemSection(
        footerItems,
        false,
        marginBottom = 2,
        marginTop = 0
      )
      binding.topSection = topSection

    // The footer divider is only shown while more content lies below and the footer is visible
    binding.tableView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // At the end of the list canScrollVertically(1) is false, so the divider is hidden even
        // while the footer is visible. It shows only when both conditions hold.
        binding.footerDivider.isInvisible =
          !(recyclerView.canScrollVertically(1) && topSection.isVisible)
      }
    })
  }

  fun setFooterItems(elements: List<DataTransferObjectInterface>, isUpdateHeight: Boolean = true) {
    // Replaces the footer content rather than appending to it.
    footerItems.clear()
    footerItems.addAll(elements)
    if (isUpdateHeight) {

      // With isUpdateHeight, every given item is marked hidden and the minimum cell height becomes
      // 12. Otherwise the items keep their flag and the minimum is 0.
      elements.forEach {
        (it as DataTransferObjectInterface).isHidden = true
      }
      binding.topSection?.minCellHeight = 12
    } else {
      binding.topSection?.minCellHeight = 0
    }
    // Assigning the same section again makes the binding rebind it, so the changed minCellHeight
    // is picked up.
    binding.topSection = binding.topSection
    // An empty list hides the top section, which also keeps the divider hidden through the scroll
    // listener.
    binding.topSection?.isVisible = elements.isNotEmpty()

  }


  /**
   * Unlike setFooterItems this appends, and it shows the bottom section even when elements is
   * empty.
   */
  fun addMainItems(elements: List<DataTransferObjectInterface>) {
    mainItems.addAll(elements)
    binding.bottomSection?.isVisible = true
  }

  fun showToolbar(headerKey: String, toolbarType: ToolbarType) {
    val controllerKey = "ToolbarMainTag"
    val toolbarContainer = binding.rootLayout
    val toolbarViewSection = layoutInflater.inflate(R.layout.toolbar_main, toolbarContainer, false)
    // This local binding is the toolbar's own and shadows the fragment's binding for the rest of
    // the method.
    val binding: ViewDataBinding = toolbarViewSection.bindViewBinding()
    toolbarViewSection.tag = controllerKey
    // The factory is created reflectively through its no-argument constructor on every call, and
    // both casts throw if the types don't match.
    val factory = ToolbarMainControllerFactory::class.java.newInstance() as ToolbarFactory
    val controller = factory.create(binding, toolbarType) as ToolbarMainController
    // Replace a toolbar added earlier instead of stacking a second one
    val existingView = toolbarContainer.findViewWithTag<ViewGroup>(controllerKey)
    if (existingView != null) {
      toolbarContainer.removeView(existingView)
    }
    toolbarContainer.addView(toolbarViewSection)
    controller.attach()
    toolbarController = controller
    // The title is set after the controller is attached and stored, so toolbarController refers to
    // the toolbar now in the layout.
    toolbarController.setTitleKey2(headerKey)
  }
}
