package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.service.ParseError
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The device-identity agent: the device's ESN and what the server is told about the device.
 */
class DeviceAuthAgent(clientContext: PlatformClientContext, dependencies: List<String>) :
    ParseError(clientContext, dependencies) {

    lateinit var esnProvider: com.netflix.mediaclient.service.deviceauth.esn.NoConnectionError
        private set

    private var deviceInfo: DeviceInfo? = null

    override fun EventSender() {
        esnProvider = com.netflix.mediaclient.service.deviceauth.esn.NoConnectionError(c_())
        deviceInfo = DeviceInfo(
            if (c_().resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) "tablet" else "phone"
        )
        ParseError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
    }

    override fun AuthFailureError(): String = NAME

    /**
     * What the server is told about the device; null before the agent is initialized.
     */
    fun `Request$ResourceLocationType`(): DeviceInfo? = deviceInfo

    /**
     * The device's ESN.
     */
    fun Request(): String = esnProvider.esn

    class DeviceInfo(private val formFactor: String) {
        /**
         * "phone" or "tablet".
         */
        fun NoConnectionError(): String = formFactor
    }

    companion object {
        const val NAME = "device auth"
        private const val TABLET_MIN_WIDTH_DP = 600
    }
}
