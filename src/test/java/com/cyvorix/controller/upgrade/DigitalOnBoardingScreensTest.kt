package com.cyvorix.controller.upgrade

import android.Manifest
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.SharedScreensTest.Companion.openRow
import com.cyvorix.SharedScreensTest.Companion.tap
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.FrameContent
import com.google.mlkit.vision.common.PictureImage
import com.torletor.idverify.models.IDVerifyState
import com.torletor.idverify.models.CustomerIdentityDoc
import com.torletor.idverify.models.VSession
import com.cyvorix.controller.QrScanTest.Companion.all
import com.torletor.idverify.camera.CameraFragment
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import stubs.idverify.IdVerifyBackOffice

/** The remote identity check, the upgrade the stand-in offers its own member for it, Elif, from the limits screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp", shadows = [ChipCard.Reader::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DigitalOnBoardingScreensTest {
    private companion object {
        /** The agent's side of a call as the WebRTC stand-in draws it. */
        val AGENT_PICTURE = Color.rgb(46, 125, 50)
    }

    private val backend = StartTest.startBackend().let { StartTest.backend }
    private val elif get() = synchronized(backend.state) { backend.state.persons.first { it.phone == "905551113322" } }

    /** The device is left unpaired: the other tests log in as the stand-in's person; Elif is at her first level again. */
    @After
    fun forgetThePerson() {
        SecureTokenStore.shared.clearPairedDeviceToken()
        synchronized(backend.state) {
            backend.state.remoteCheckDone.remove(elif.id)
            elif.kycLevel = "1"
            elif.kycLevelDesc = "Registered customer"
        }
    }

    /** Elif logs in on a new device, opens her limits from the profile and starts the upgrade to Approved. */
    private fun startUpgrade(): MainActivity {
        SecureTokenStore.shared.clearPairedDeviceToken()
        val activity = launch()
        pairDevice(activity, elif)
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        tap(activity.findViewById(R.id.toolbarMainRightButton))
        waitUntil("profile") { activity.at(R.id.userProfileController) }
        activity.openRow(activity.currentFragment as BaseDynamicController, "LegalLimits", R.id.legalLimitsController)
        Taps.tap("Approved")
        Taps.tap("Upgrade to Approved")
        return activity
    }

    @Test
    fun herIdCardAndFaceAreCheckedAndSheIsApproved() {
        val activity = startUpgrade()
        // Her upgrade has the one step: its permissions open at once.
        waitUntil("permissions") { activity.at(R.id.upgradeStepDigitalOnBoardingController) && "Biometric login" in activity.shown() }
        Taps.snap(activity, "r2-permissions")
        val biometric = Taps.windows().flatMap { Taps.all(it) }.filterIsInstance<SwitchButton>().last { it.isShown }

        // Continue with the biometric login off: the step stays, and no check is opened at the back office.
        Taps.tap("Continue")
        waitUntil("a moment") { true }
        assertTrue(activity.at(R.id.upgradeStepDigitalOnBoardingController))
        val backOffice = IdVerifyBackOffice.running!!
        val before = synchronized(backOffice) { backOffice.sessions.keys.toSet() }

        // She allows the camera, microphone and NFC, turns the biometric login on and goes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.NFC, Manifest.permission.INTERNET)
        Taps.touch(biometric)
        waitUntil("the biometric login on") { biometric.isChecked }
        Taps.tap("Continue")
        waitUntil("the ID card step") { activity.at(R.id.upgradeStepDigitalVerifyController) && "Scan my ID card" in Taps.shown() }
        Taps.snap(activity, "r2-id-card")
        // The back office holds her session, opened in her name with the bank's session key.
        waitUntil("her session at the back office") { synchronized(backOffice) { backOffice.sessions.size > before.size } }
        val session = synchronized(backOffice) { backOffice.sessions.filterKeys { it !in before }.values.single() }
        val person = session.person
        assertEquals(elif.nationalId, person.get("IdentityNo").asString)
        assertEquals("Sahin", person.get("Surname").asString)
        assertEquals("1", elif.kycLevel)

        // She scans her ID card: its front, checked under the flash, then its back; her phone reads chips, so the chip step comes next.
        activity.scanCard(front("34812650986", "ELIF"), back("34812650986", "SAHIN<<ELIF"))
        waitUntil("the chip step") { "Read the chip" in Taps.shown() }
        Taps.snap(activity, "r2-chip-step")
        // She taps "Read the chip" and holds her card to the phone: the reader opens it with her card's MRZ and reads its files.
        Taps.tap("Read the chip")
        val chip = herChip()
        // The chip's progress as she sees it when the read completes.
        var read: List<String>? = null
        val watch = java.util.Observer { _, _ -> if (VSession.getInstance().state == IDVerifyState.NFC_COMPLETED && read == null) read = Taps.shown().also { Taps.snap(activity, "r2-chip") } }
        VSession.getInstance().addObserver(watch)
        activity.holdChip(chip)
        waitUntil("her chip read") { read != null }
        VSession.getInstance().deleteObserver(watch)
        assertTrue("Your ID card's chip was read." in read!! && chip.commands.count { it == 0xB0 } >= 4)
        // The back office holds her chip: its data group 1 is her document's.
        waitUntil("her chip at the back office") { synchronized(backOffice) { session.chip != null } }
        assertEquals("A12B34567" to true, synchronized(backOffice) { session.chip!!.get("DocumentNo").asString to session.chip!!.get("PassiveAuthSucceeded").asBoolean })
        waitUntil("the face step") { "Check my face" in Taps.shown() }
        Taps.snap(activity, "r2-face")
        // The card was read as hers: its number and the document's, its pages and the face cut from it.
        val card = CustomerIdentityDoc.getInstance()
        assertEquals(elif.nationalId to "A12B34567", card.identityNo to card.documentNo)
        assertTrue(card.frontPage != null && card.backPage != null && card.face != null)
        // The back office holds her document: its pages and the fields read from them.
        waitUntil("her document at the back office") { synchronized(backOffice) { session.document != null } }
        assertEquals("A12B34567", synchronized(backOffice) { session.document!!.get("DocumentNo").asString })

        // She checks her face: she looks at the camera, smiles, closes her eyes until asked to open them and turns her head as asked.
        Taps.tap("Check my face")
        activity.checkFace()
        waitUntil("her face at the back office") { synchronized(backOffice) { session.face != null } }
        Taps.snap(activity, "r2-face-done")
        // Her check is complete: the back office approved her session, the bank raised her to the second level, and she reads so.
        waitUntil("her upgrade") { elif.kycLevel == "2" && "Your account is approved" in Taps.shown() }
        assertEquals("Approved", backOffice.resultOf(session.person.get("Reference").asString))
        // She goes to her limits, back to her profile and opens her limits again: her level is the second, Approved.
        Taps.tap("Show my limits")
        waitUntil("her limits") { activity.at(R.id.legalLimitsController) }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("her profile") { activity.at(R.id.userProfileController) }
        activity.openRow(activity.currentFragment as BaseDynamicController, "LegalLimits", R.id.legalLimitsController)
        waitUntil("her level") { Taps.shown().let { it.indexOf("Your level") > 0 && it[it.indexOf("Your level") - 1] == "2" } }
        Taps.snap(activity, "r2-approved")
    }

    /** The upgrade started, the permissions allowed with the biometric login on: the ID card step. */
    private fun toTheIdCardStep(): MainActivity {
        val activity = startUpgrade()
        waitUntil("permissions") { activity.at(R.id.upgradeStepDigitalOnBoardingController) && "Biometric login" in activity.shown() }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.NFC, Manifest.permission.INTERNET)
        Taps.touch(Taps.windows().flatMap { Taps.all(it) }.filterIsInstance<SwitchButton>().last { it.isShown })
        Taps.tap("Continue")
        waitUntil("the ID card step") { activity.at(R.id.upgradeStepDigitalVerifyController) && "Scan my ID card" in Taps.shown() }
        return activity
    }

    @Test
    fun anotherPersonsIdCardIsRefused() {
        val activity = toTheIdCardStep()

        // She scans her brother's card: it is read, but it is not hers, and nothing of it reaches the back office.
        activity.scanCard(front("10000000146", "EMRE"), back("10000000146", "SAHIN<<EMRE"))
        waitUntil("the refusal") { "The ID card does not belong to the person of this account." in Taps.shown() }
        Taps.snap(activity, "r2-not-hers")
        val backOffice = IdVerifyBackOffice.running!!
        assertTrue(synchronized(backOffice) { backOffice.sessions.values.none { "10000000146" in it.document.toString() } })
        assertEquals("1", elif.kycLevel)
    }

    @Test
    fun aCardWhoseNumberChecksBelowZeroIsRead() {
        val activity = toTheIdCardStep()

        // Her cousin's card: its number's tenth-digit check runs below zero (7 * 1 - 36 = -29, tenth digit 1). It is read
        // as any valid card is, and refused as not hers.
        activity.scanCard(front("19090909018", "CAN"), back("19090909018", "SAHIN<<CAN"))
        waitUntil("the refusal") { "The ID card does not belong to the person of this account." in Taps.shown() }
    }

    @Test
    fun herFaceFailsThreeTimesAndSheCallsAnAgent() {
        val activity = toTheIdCardStep()
        activity.scanCard(front("34812650986", "ELIF"), back("34812650986", "SAHIN<<ELIF"))
        waitUntil("the chip step") { "Read the chip" in Taps.shown() }
        Taps.tap("Read the chip")
        activity.holdChip(herChip())
        waitUntil("the face step") { "Check my face" in Taps.shown() }

        // She never smiles: each of her three face checks fails, and after the third she is offered the call.
        for (attempt in 1..3) {
            Taps.tap(if (attempt == 1) "Check my face" else "Try again")
            activity.failFace(if (attempt < 3) "Try again" else "Call an agent")
        }
        Taps.snap(activity, "r2-call")
        Taps.tap("Call an agent")
        waitUntil("the call's wait") { "Hang up" in Taps.shown() }
        Taps.snap(activity, "r2-call-wait")
        // The app joins its room at the signalling server and tells the back office the room of her session.
        waitUntil("her room") { app.videocall.SignalingClient.instance?.roomJoined == true }
        val room = app.videocall.SignalingClient.instance!!.roomId
        val backOffice = IdVerifyBackOffice.running!!
        waitUntil("her room at the back office") { synchronized(backOffice) { backOffice.sessions.values.any { it.roomId == room } } }
        // The agent joins her room: the app is told of him.
        val agent = io.socket.client.IO.socket(backOffice.signalling.url)
        try {
            agent.connect()
            agent.emit("create or join", room)
            waitUntil("the agent in her room") { app.videocall.SignalingClient.instance?.joined == true }
            // His camera is on: the app's peer connection offers him the call.
            val offers = java.util.concurrent.CopyOnWriteArrayList<String>()
            agent.on("message") { args -> (args[0] as? org.json.JSONObject)?.optString("type")?.let { offers.add(it) } }
            agent.emit("message", "got user media", room)
            waitUntil("her offer") { "offer" in offers }
            // He answers: the call connects, the back office logs its start and the call screen shows his side.
            agent.emit("message", org.json.JSONObject().put("type", "answer").put("sdp", "v=0\r\ns=agent\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\n"), room)
            val session = synchronized(backOffice) { backOffice.sessions.values.single { it.roomId == room } }
            waitUntil("the call") { synchronized(backOffice) { session.log.any { it.first == "START_CALL" } } }
            waitUntil("his picture on her screen") { activity.colourAt(180, 240) == AGENT_PICTURE }
            Taps.snap(activity, "r2-call-on")
            // Her face was never matched, so her session waits for him: he has seen her and her ID card, approves it and ends the call.
            assertEquals("Pending", backOffice.resultOf(session.person.get("Reference").asString))
            backOffice.approveByAgent(room)
            agent.emit("cbye", room)
            // Her check is complete: the bank raised her to the second level, and she reads so.
            waitUntil("her upgrade") { elif.kycLevel == "2" && "Your account is approved" in Taps.shown() }
            assertEquals("Approved", backOffice.resultOf(session.person.get("Reference").asString))
            Taps.snap(activity, "r2-call-done")
        } finally {
            agent.disconnect()
        }
    }

    /** She looks at the front camera without smiling until the face check gives up and its step offers [next]. */
    private fun MainActivity.failFace(next: String) {
        waitUntil("the front camera") { camera()?.imageAnalysis != null }
        val session = VSession.getInstance()
        var failed = false
        val watch = java.util.Observer { _, _ -> if (session.state == IDVerifyState.FAILURE) failed = true }
        session.addObserver(watch)
        val deadline = System.currentTimeMillis() + 60_000
        var last = System.currentTimeMillis()
        while (!(failed && next in Taps.shown()) && System.currentTimeMillis() < deadline) {
            camera()?.imageAnalysis?.deliverFrame(selfie(0f, 0.9f, 0.1f))
            Thread.sleep(40)
            val now = System.currentTimeMillis()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last))
            last = now
        }
        session.deleteObserver(watch)
        assertTrue("her face check failed (${VSession.getInstance().failureCode}): ${Taps.shown()}", next in Taps.shown())
    }

    /** She taps "Scan my ID card" and holds [front] to the camera until it is read and checked under the flash, then [back]. */
    private fun MainActivity.scanCard(front: ImageProxy, back: ImageProxy) {
        Taps.tap("Scan my ID card")
        waitUntil("the camera") { camera()?.imageAnalysis != null }
        Taps.snap(this, "r2-camera")
        val session = VSession.getInstance()
        fun show(frame: ImageProxy, what: String, done: () -> Boolean) = waitUntil(what) { camera()?.imageAnalysis?.deliverFrame(frame); done() }
        show(front, "the flash check") { session.state == IDVerifyState.ID_FAKE_CHECK }
        show(front, "the front") { CustomerIdentityDoc.getInstance().face != null }
        show(back, "the back") { session.state != IDVerifyState.ID_FAKE_CHECK }
    }

    /**
     * She follows the face step's prompts before the front camera until it has checked her face. The prompts' lengths
     * are read on the wall clock and their time limits on the main looper's: the looper's time goes as the wall clock's.
     */
    private fun MainActivity.checkFace() {
        waitUntil("the front camera") { camera()?.imageAnalysis != null }
        val session = VSession.getInstance()
        val seen = HashSet<IDVerifyState>()
        val watch = java.util.Observer { _, _ -> seen.add(session.state) }
        session.addObserver(watch)
        val done = { IDVerifyState.FACE_COMPLETED in seen }
        var turn = 0f
        val deadline = System.currentTimeMillis() + 60_000
        var last = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() < deadline) {
            val analyzer = camera()?.imageProcessor as? idverify.face.FaceLivenessAnalyzer
            val asked = session.nextState.takeIf { it != IDVerifyState.FACE_WAITSPEAK } ?: analyzer?.pendingState
            val (eyes, smile) = when (asked) {
                IDVerifyState.SMILE_DETECTED -> 0.9f to 0.9f
                IDVerifyState.EYE_CLOSE_INTERVAL -> 0.05f to 0.1f
                else -> 0.9f to 0.1f
            }
            turn = when (session.nextState) { IDVerifyState.FACE_LEFT -> turn + 5f; IDVerifyState.FACE_RIGHT -> turn - 5f; else -> 0f }
            camera()?.imageAnalysis?.deliverFrame(selfie(turn, eyes, smile))
            Thread.sleep(40)
            val now = System.currentTimeMillis()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last))
            last = now
        }
        session.deleteObserver(watch)
        assertTrue("her face checked (${session.state}, ${session.nextState}, ${session.failureCode})", done())
    }

    /**
     * She holds her ID card's [chip] to the back of the phone: the system hands the tag to the app's foreground
     * dispatch, whose pending intent comes back to the activity as a new intent (paused and resumed around it).
     */
    private fun MainActivity.holdChip(chip: ChipCard) {
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(this))
        waitUntil("the chip reader") { adapter.enabledActivity === this && adapter.techLists?.any { IsoDep::class.java.name in it } == true }
        ChipCard.Reader.held = chip
        val tag = Tag.createMockTag(byteArrayOf(4, 1, 2, 3), intArrayOf(TagTechnology.ISO_DEP), arrayOf(Bundle()), 1L)
        val found = Intent(shadowOf(adapter.intent).savedIntent).setAction(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
        val system = InstrumentationRegistry.getInstrumentation()
        system.callActivityOnPause(this)
        system.callActivityOnNewIntent(this, found)
        system.callActivityOnResume(this)
        ReflectionHelpers.callInstanceMethod<Unit>(this, "onPostResume")
    }

    /** The chip of her ID card: the MRZ on its back (see [back]), born in Istanbul. */
    private fun herChip() = ChipCard("I<TURA12B345675<34812650986<<<" + "9306211F3306219TUR<<<<<<<<<<<4" + "SAHIN<<ELIF".padEnd(30, '<'), "ISTANBUL")

    /** The colour a person sees at [x], [y] of the screen. */
    private fun MainActivity.colourAt(x: Int, y: Int): Int = window.decorView.let { root ->
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }.getPixel(x, y)
    }

    private fun MainActivity.camera(): CameraFragment? = supportFragmentManager.all().filterIsInstance<CameraFragment>().lastOrNull()

    /** An ID card as the camera sees it: a white card with its lines printed where the card has them, and her face. */
    private fun card(vararg lines: Pair<String, Point>, face: Rect? = null): ImageProxy {
        val content = FrameContent()
        face?.let { content.face(it, 1, 0f, 0f, 0f, 0.9f, 0.9f, 0.1f) }
        lines.forEach { (text, at) -> content.text(text, Rect(at.x, at.y, minOf(640, at.x + 12 * text.length), at.y + 24)) }
        return frame(content, face)
    }

    /** Her face before the front camera, inside its oval, turned by [yaw] degrees, its eyes and smile as likely as given. */
    private fun selfie(yaw: Float, eyes: Float, smile: Float) =
        Rect(220, 200, 420, 460).let { frame(FrameContent().face(it, 7, 0f, yaw, 0f, eyes, eyes, smile), it) }

    /** A white picture with [content], and her face drawn in [face]: a skin-coloured oval with dark eyes. */
    private fun frame(content: FrameContent, face: Rect?): ImageProxy {
        val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        face?.let { f ->
            val canvas = android.graphics.Canvas(bitmap)
            canvas.drawOval(android.graphics.RectF(f), android.graphics.Paint().apply { color = Color.rgb(224, 172, 105) })
            val dark = android.graphics.Paint().apply { color = Color.rgb(40, 30, 20) }
            for (x in listOf(0.33f, 0.67f)) canvas.drawCircle(f.left + f.width() * x, f.top + f.height() * 0.4f, f.width() * 0.08f, dark)
        }
        val picture = content.attachTo(bitmap)
        return object : ImageProxy {
            override fun getWidth() = 640
            override fun getHeight() = 480
            override fun getImageInfo() = ImageInfo { 0 }
            override fun getImage() = PictureImage(picture)
            override fun close() {}
        }
    }

    private fun front(identityNo: String, name: String) = card("TÜRKİYE CUMHURİYETİ KİMLİK KARTI" to Point(55, 20), "T.C./TUR" to Point(425, 60),
        identityNo to Point(55, 175), "SAHIN" to Point(200, 200), name to Point(200, 240), "21.06.1993" to Point(200, 280),
        "K/F" to Point(425, 300), "A12B34567" to Point(200, 330), face = Rect(30, 200, 170, 380))
    private fun back(identityNo: String, names: String) = card("ANNE ADI / MOTHER'S NAME" to Point(55, 40), "AYSE" to Point(55, 70),
        "BABA ADI / FATHER'S NAME" to Point(55, 110), "MEHMET" to Point(55, 140), "VERILDIGI MAKAM / ISSUED BY" to Point(55, 180),
        "ISTANBUL" to Point(55, 210), "I<TURA12B345675<$identityNo<<<" to Point(55, 330), "9306211F3306219TUR<<<<<<<<<<<4" to Point(55, 370),
        names.padEnd(30, '<') to Point(55, 420))
}
