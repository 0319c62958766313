/*
 * The bank server's call that forgets a paired device, for the backend stand-in (BackendStandIn):
 * the PIN screen's "forget me" unpairs the device that sends it (A7).
 */
package stubs.backend

class DeviceCalls(private val server: BackendStandIn) {
    private val security = SecurityCalls(server)

    fun register() = server.run {
        texts("ForgetMe" to "Not you? Forget this device")
        route("POST", "security/registration/forgetMe") { call ->
            security.pairedDevice(call).apply { ownerId = null; otpSecret = null; pairToken = null; pairDate = null }
            Answer(null)
        }
    }
}
