package app.idcard.scan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.cyvorix.fups.R
import com.torletor.idverify.GraphicOverlay
import com.torletor.idverify.models.IDVerifyState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdCardOverlayTest {

    @Test
    fun theFramedStepsLabelIsReadOnItsTabBar() {
        val context = RuntimeEnvironment.getApplication()
        val overlay = GraphicOverlay(context).apply { layout(0, 0, 1080, 1800) }
        overlay.add(IdCardOverlay(overlay, IDVerifyState.FRONT, context.getString(R.string.stt_txt_front), IdCardScanner.ScanStep.TCID, false))
        val bitmap = Bitmap.createBitmap(1080, 1800, Bitmap.Config.ARGB_8888).also { overlay.draw(Canvas(it)) }
        // The label's line on the bar: its baseline 50 px above the bottom, the text above it.
        val size = context.resources.getDimensionPixelSize(R.dimen.idvTabFontSize)
        val brightest = (1800 - 50 - size until 1800 - 50).maxOf { y -> (0 until 1080).maxOf { x -> Color.red(bitmap.getPixel(x, y)) } }
        // The label's colour, white, shows at full strength on the dark bar behind it.
        assertTrue("the label's brightest red is $brightest", brightest > 240)
    }
}
