/*
 * Receives security-check callbacks from the tamper-detection library, casts each payload to its
 * matching data type, and turns it into an app-tampering telemetry event. Every check type has its
 * own AtomicInteger in the companion object recording the last reported state. changeDetected
 * swaps in the new state, so an event is logged only when that state differs from the previous
 * one. handleCallbackData then builds a small JSON status object and, when told to, logs it with
 * the current game-play session id. Callback types not listed in the when are ignored.
 */
package com.netflix.nfgsdk.internal

import com.google.gson.JsonObject
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.mobile.AppTamperingDetected
import com.netflix.cl.model.game.mobile.AppTamperingType
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.concurrent.atomic.AtomicInteger
import no.promon.shield.callbacks.AdbStatusData
import no.promon.shield.callbacks.CallbackData
import no.promon.shield.callbacks.CallbackHandler
import no.promon.shield.callbacks.CallbackType
import no.promon.shield.callbacks.DebuggerData
import no.promon.shield.callbacks.DeveloperOptionsData
import no.promon.shield.callbacks.EmulatedInputData
import no.promon.shield.callbacks.EmulatorData
import no.promon.shield.callbacks.ExtendedObserver
import no.promon.shield.callbacks.FilesystemScanningData
import no.promon.shield.callbacks.FilesystemWatchingData
import no.promon.shield.callbacks.HookingFrameworksData
import no.promon.shield.callbacks.KeyboardData
import no.promon.shield.callbacks.NativeCodeHooksData
import no.promon.shield.callbacks.RepackagingData
import no.promon.shield.callbacks.RootingData
import no.promon.shield.callbacks.ScreenMirroringData
import no.promon.shield.callbacks.ScreenreaderData
import no.promon.shield.callbacks.TaskHijackingData
import no.promon.shield.callbacks.UntrustedSourceAppData
import no.promon.shield.callbacks.VirtualSpaceAppData

@CallbackHandler
class ExtendedObserverImplementation : ExtendedObserver {
    companion object {
        private const val TAG = "nf_ExtendedObserver"
        /**
         * Each check's state is -1 until its first callback, then 1 for detected or 0 for not
         * detected. Because -1 matches neither, the first callback of every type is always logged,
         * whatever its result. Being in the companion object, these states are shared by all
         * instances of the class.
         */
        private val adbDetected = AtomicInteger(-1)
        private val debuggerDetected = AtomicInteger(-1)
        private val developerOptionsDetected = AtomicInteger(-1)
        private val emulatedInputDetected = AtomicInteger(-1)
        private val emulatorDetected = AtomicInteger(-1)
        private val filesystemScanningDetected = AtomicInteger(-1)
        private val filesystemWatchingDetected = AtomicInteger(-1)
        private val hookingFrameworksDetected = AtomicInteger(-1)
        private val keyboardDetected = AtomicInteger(-1)
        private val nativeCodeHooksDetected = AtomicInteger(-1)
        private val repackagingDetected = AtomicInteger(-1)
        private val rootingDetected = AtomicInteger(-1)
        private val screenMirroringDetected = AtomicInteger(-1)
        private val screenreaderDetected = AtomicInteger(-1)
        private val taskHijackingDetected = AtomicInteger(-1)
        private val untrustedSourceAppDetected = AtomicInteger(-1)
        private val virtualSpaceAppDetected = AtomicInteger(-1)
    }

    // Reports the tamper event only when shouldLog is set, i.e. when the detection state has changed.
    private fun handleCallbackData(
        isDetected: Boolean,
        shouldCrash: Boolean,
        tamperingEnum: AppTamperingType,
        shouldLog: Boolean,
        additionalDetails: String = "",
    ) {
        // The details payload always carries a status of detected or undetected; for example a
        // detected rooting check yields {"status":"detected","additionalDetails":"Rooting
        // Probability: 80"} as its string.
        val appTamperingDetails =
            JsonObject().apply {
                addProperty("status", if (isDetected) "detected" else "undetected")
                // An empty details string adds no key, so several check types send only the status
                // field.
                if (additionalDetails.isNotEmpty()) {
                    addProperty("additionalDetails", additionalDetails)
                }
            }

        // The JSON is built even when shouldLog is false but is then dropped, so nothing is sent
        // for an unchanged state.
        if (shouldLog) {
            Logger.logEvent(
                AppTamperingDetected(
                    tamperingEnum,
                    appTamperingDetails.toString(),
                    NetflixPlatformProvider.getGamePlaySessionId(),
                ) as DiscreteEvent,
            )
        }
    }

    /**
     * Stores the new state and compares it with the one it replaced in a single atomic step, so
     * two callbacks racing on the same check cannot both report the same change. Trace: previous
     * 0, now detected, getAndSet(1) returns 0, 0 != 1, so true; a second detected callback gets 1
     * back, 1 != 1, so false.
     */
    private fun changeDetected(
        isDetected: Boolean,
        detectedState: AtomicInteger,
    ): Boolean = detectedState.getAndSet(if (isDetected) 1 else 0) != (if (isDetected) 1 else 0)

    override fun handleCallback(data: CallbackData?) {
        // A null payload makes the safe call yield null, which falls to the empty else branch, so
        // nothing is logged.
        when (data?.callbackType) {
            CallbackType.ADB_STATUS -> {
                // Each branch casts to the data class tied to its callback type; the cast also
                // smart-casts data for the property reads below, and a payload of another class
                // would throw ClassCastException.
                data as AdbStatusData
                val isActive = data.isAdbActive
                handleCallbackData(
                    isDetected = isActive,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.adbStatus,
                    shouldLog = changeDetected(isActive, adbDetected),
                )
            }
            CallbackType.DEBUGGER -> {
                data as DebuggerData
                val isRunning = data.isRunningUnderDebugger
                handleCallbackData(
                    isDetected = isRunning,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.debugger,
                    shouldLog = changeDetected(isRunning, debuggerDetected),
                )
            }
            CallbackType.DEVELOPER_OPTIONS -> {
                data as DeveloperOptionsData
                val isEnabled = data.isDeveloperOptionsEnabled
                handleCallbackData(
                    isDetected = isEnabled,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.developerOptions,
                    shouldLog = changeDetected(isEnabled, developerOptionsDetected),
                )
            }
            CallbackType.EMULATED_INPUT -> {
                data as EmulatedInputData
                val isEmulated = data.isInputEmulated
                handleCallbackData(
                    isDetected = isEmulated,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.emulatedInput,
                    shouldLog = changeDetected(isEmulated, emulatedInputDetected),
                )
            }
            CallbackType.EMULATOR -> {
                data as EmulatorData
                val isRunning = data.isRunningOnEmulator
                handleCallbackData(
                    isDetected = isRunning,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.emulator,
                    shouldLog = changeDetected(isRunning, emulatorDetected),
                )
            }
            CallbackType.FILESYSTEM_SCANNING -> {
                data as FilesystemScanningData
                val isSuspiciousFileDetected = data.isSuspiciousFileDetected
                var additionalDetails = ""

                // The two su flags only fill the details, appended with no separator (both true
                // gives "Suid or Sgid Detected.Su Detected."); the status comes from the
                // suspicious-file flag alone, so details can appear with an undetected status or
                // be empty with a detected one.
                if (data.isSuidOrSgidDetected) {
                    additionalDetails += "Suid or Sgid Detected."
                }
                if (data.isSuDetected) {
                    additionalDetails += "Su Detected."
                }

                handleCallbackData(
                    isDetected = isSuspiciousFileDetected,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.filesystemScanning,
                    shouldLog = changeDetected(isSuspiciousFileDetected, filesystemScanningDetected),
                    additionalDetails = additionalDetails,
                )
            }
            CallbackType.FILESYSTEM_WATCHING -> {
                data as FilesystemWatchingData
                // Unlike the scanning branch, here the two su flags decide the status, and the
                // suspicious file name is added only when one of them is set.
                val isFilesystemWatchingDetected =
                    data.isSuidOrSgidDetected || data.isSuDetected
                var additionalDetails = ""

                if (isFilesystemWatchingDetected) {
                    additionalDetails += "Suspicious File Name: ${data.suspiciousFileName}"
                }

                handleCallbackData(
                    isDetected = isFilesystemWatchingDetected,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.filesystemWatching,
                    shouldLog = changeDetected(isFilesystemWatchingDetected, filesystemWatchingDetected),
                    additionalDetails = additionalDetails,
                )
            }
            CallbackType.HOOKING_FRAMEWORKS -> {
                data as HookingFrameworksData
                val areHookingFrameworksPresent = data.areHookingFrameworksPresent()
                handleCallbackData(
                    isDetected = areHookingFrameworksPresent,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.hookingFrameworks,
                    shouldLog = changeDetected(areHookingFrameworksPresent, hookingFrameworksDetected),
                )
            }
            CallbackType.KEYBOARD -> {
                data as KeyboardData
                // The keyboard package name goes into details on every callback, trusted or not.
                val isKeyboardUntrusted = data.isKeyboardUntrusted
                handleCallbackData(
                    isDetected = isKeyboardUntrusted,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.keyboard,
                    shouldLog = changeDetected(isKeyboardUntrusted, keyboardDetected),
                    additionalDetails = data.keyboardPackageName,
                )
            }
            CallbackType.NATIVE_CODE_HOOKS -> {
                data as NativeCodeHooksData
                val areNativeCodeHooksPresent = data.areNativeCodeHooksPresent()
                handleCallbackData(
                    isDetected = data.areNativeCodeHooksPresent(),
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.nativeCodeHooks,
                    shouldLog = changeDetected(areNativeCodeHooksPresent, nativeCodeHooksDetected),
                )
            }
            CallbackType.REPACKAGING -> {
                data as RepackagingData
                val isAppRepackaged = data.isRepackaged
                handleCallbackData(
                    isDetected = isAppRepackaged,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.repackaging,
                    shouldLog = changeDetected(isAppRepackaged, repackagingDetected),
                )
            }
            CallbackType.ROOTING -> {
                data as RootingData
                // Rooting counts as detected when the library is certain or the probability is
                // above 50: a probability of 50 alone is undetected, 51 is detected. The
                // probability is read again for the details, which are sent whether or not rooting
                // is detected.
                val isRootingDetected =
                    data.isDeviceCertainlyRooted || data.getRootingProbability() > 50
                val rootingProbability = data.getRootingProbability()

                val additionalDetails = "Rooting Probability: $rootingProbability"

                handleCallbackData(
                    isDetected = isRootingDetected,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.rooting,
                    shouldLog = changeDetected(isRootingDetected, rootingDetected),
                    additionalDetails = additionalDetails,
                )
            }
            CallbackType.SCREEN_MIRRORING -> {
                data as ScreenMirroringData
                val isScreenMirroringDetected = data.isScreenMirroringDetected()
                // Whether mirroring was blocked is recorded in details but does not affect the
                // detected status.
                val additionalDetails = "Screen Mirroring Blocked: ${data.isScreenMirroringBlocked()}"

                handleCallbackData(
                    isDetected = isScreenMirroringDetected,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.screenMirroring,
                    shouldLog = changeDetected(isScreenMirroringDetected, screenMirroringDetected),
                    additionalDetails = additionalDetails,
                )
            }
            CallbackType.SCREENREADER -> {
                data as ScreenreaderData
                // Only the first untrusted screenreader package, at index 0, is reported in
                // details.
                val isUntrustedScreenreaderPresent = data.isUntrustedScreenreaderPresent
                handleCallbackData(
                    isDetected = isUntrustedScreenreaderPresent,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.screenreader,
                    shouldLog = changeDetected(isUntrustedScreenreaderPresent, screenreaderDetected),
                    additionalDetails = data.getUntrustedScreenreaderPackageName(0),
                )
            }
            CallbackType.TASK_HIJACKING -> {
                data as TaskHijackingData

                val offendingAppActivity = data.offendingAppActivity
                val offendingTaskAffinity = data.offendingTaskAffinity

                // The status is always detected here, so the state goes from -1 to 1 on the first
                // callback and never back to 0; only the first task-hijacking callback is logged,
                // and later ones naming other components are not.
                handleCallbackData(
                    isDetected = true, // If callback is received it's because hijacking was detected on an appComponent
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.taskHijacking,
                    shouldLog = changeDetected(true, taskHijackingDetected),
                    additionalDetails ="offending app component:$offendingAppActivity $offendingTaskAffinity",
                )
            }
            CallbackType.UNTRUSTED_SOURCE_APP -> {
                data as UntrustedSourceAppData
                val isUntrustedSourceAppPresent = data.isUntrustedSourceAppPresent
                handleCallbackData(
                    isDetected = isUntrustedSourceAppPresent,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.untrustedSourceApp,
                    shouldLog = changeDetected(isUntrustedSourceAppPresent, untrustedSourceAppDetected),
                )
            }
            CallbackType.VIRTUAL_SPACE_APP -> {
                data as VirtualSpaceAppData
                // The virtual space app package name is sent as details on every callback of this
                // type.
                val isAppInVirtualSpace = data.isAppInVirtualSpace
                handleCallbackData(
                    isDetected = isAppInVirtualSpace,
                    shouldCrash = false,
                    tamperingEnum = AppTamperingType.virtualSpaceApp,
                    shouldLog = changeDetected(isAppInVirtualSpace, virtualSpaceAppDetected),
                    additionalDetails = data.virtualSpaceAppPackageName,
                )
            }

            else -> {}
        }
    }
}
