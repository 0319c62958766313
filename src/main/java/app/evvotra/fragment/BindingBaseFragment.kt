/*
 * Base fragment that inflates a data-binding layout by resource id in onCreateView and then calls
 * the subclass hook onViewReady from onViewCreated. Subclasses supply the storage for binding and
 * rootView, and this class fills both only when a layout id of zero or more was given. Without
 * one, rootView must already be set before onCreateView returns. It also posts delayed work on the
 * activity's window decor view and starts speech after a delay.
 */
package app.evvotra.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.dateutil.inflateViewBinding
import com.valrevia.evvotra.EvvoTraApi
import com.cyvorix.fups.R
import com.torletor.idverify.utils.Speech

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
abstract class BindingBaseFragment<TType : ViewDataBinding>(private val layoutId: Int = -1) :
  Fragment() {
  private val logger = org.slf4j.LoggerFactory.getLogger(javaClass)

  abstract var binding: TType
  abstract var rootView: View

  val evvoTraApi: EvvoTraApi
    get() = EvvoTraApi.getInstance()

  val speech: Speech
    get() = Speech.getInstance()

  private val decorView: View?
    get() = activity?.window?.decorView

  private fun bindLayout(group: ViewGroup?) {
    if (layoutId > -1) {
      // The container is force-unwrapped, so a null container throws a NullPointerException here.
      binding = group!!.inflateViewBinding(layoutId)
      rootView = binding.root
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    bindLayout(container)
    return rootView
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    onViewReady()
  }

  protected abstract fun onViewReady()

  /**
   * Does nothing when the fragment has no activity, since decorView is then null.
   */
  fun postDelayed(action: Runnable, delay: Long) {
    decorView?.postDelayed(action, delay)
  }

  // Speaks the given text after delayFactor half-second steps
  fun startSpeakDelayed(id: Int, delayFactor: Int = 1) {
    // With delayFactor 3 the speech starts after 3 × 500 = 1500 ms.
    postDelayed({ speech.startSpeak(id, R.string.stt_audio_play_all) }, delayFactor * 500L)
  }
}
