/*
 * Shows NFC read progress for an EvvotraNFCBaseFragment using a linear progress indicator and a
 * status text from its own layout. The base class's progress callbacks update these views on the
 * UI thread. Tag detection makes both views visible, the first three levels only move the progress
 * value, the fourth switches the text and colours to a done state, and an error hides both. NFC
 * toast messages are switched on when the view is created and off when it is destroyed.
 */
package app.evvotra.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.contacts.ResourceHelper
import com.valrevia.evvotra.EvvoTraApi
import com.valrevia.evvotra.EvvotraNFCBaseFragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.view.FupsTextView

class NfcReadFragment : EvvotraNFCBaseFragment() {


  private lateinit var progressIndicator: LinearProgressIndicator
  private lateinit var statusTextView: FupsTextView


  val evvoTraApi: EvvoTraApi
    get() = EvvoTraApi.getInstance()

  override fun nfcFragmentView(
    inflater: LayoutInflater?,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The inflater is force-unwrapped, so a null one throws. The views found here fill the
    // lateinit fields that every callback reads.
    val view = inflater!!.inflate(R.layout.fragment_en_verify_nfc, container, false)
    progressIndicator = view.findViewById(R.id.nfcProgressIndicator)
    statusTextView = view.findViewById(R.id.nfcStatusTextView)
    return view
  }

  override fun onDestroyView() {
    evvoTraApi.setNFCToastMessages(false)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    evvoTraApi.setNFCToastMessages(true)
  }

  // ######################## Callback Methods ########################
  override fun nfcFirstLevel(progress: Int) {
    // The first, second and third levels reuse nfcReadStarted, so they change only the progress
    // value and never visibility or colour.
    nfcReadStarted(progress)
  }

  //  Show the finished state in green
  override fun nfcFourthLevel(progress: Int) = requireActivity().runOnUiThread {
    progressIndicator.progress = progress
    statusTextView.titleKey = "IdentityVerificationWithNFCDone"
    // The same green is applied to both the indicator and the text to mark the finished state.
    val fupsGreen: Int = ResourceHelper.getColor(R.color.fupsGreen)
    progressIndicator.setIndicatorColor(fupsGreen)
    statusTextView.setTextColor(fupsGreen)
  }

  //  Called if NFC error occurs
  //  Hide the progress indicator and statusTextView
  override fun nfcReadError(progress: Int, s: String) = requireActivity().runOnUiThread {
    progressIndicator.progress = progress
    // The views are made invisible, not gone, so the layout keeps their space.
    statusTextView.visibility = View.INVISIBLE
    progressIndicator.visibility = View.INVISIBLE
  }

  //  Called when NFC read start
  override fun nfcReadStarted(progress: Int) = requireActivity().runOnUiThread {
    // Each callback reaches the UI thread through requireActivity, which throws
    // IllegalStateException if the callback arrives after the fragment has left its activity.
    progressIndicator.progress = progress
  }

  override fun nfcSecondLevel(progress: Int) {
    nfcReadStarted(progress)
  }

  //  Make the progress indicator and statusTextView visible
  override fun nfcTagDetected(progress: Int) = requireActivity().runOnUiThread {
    progressIndicator.progress = progress
    // Only this callback makes the views visible again after an error has hidden them.
    statusTextView.visibility = View.VISIBLE
    progressIndicator.visibility = View.VISIBLE
  }

  override fun nfcThirdLevel(progress: Int) {
    nfcReadStarted(progress)
  }
}
