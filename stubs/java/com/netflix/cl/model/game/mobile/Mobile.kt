// Stand-in for the maker's client-logging (CL) library: the types of
// com.netflix.cl.model.game.mobile.
package com.netflix.cl.model.game.mobile

import com.netflix.cl.model.JsonSerializable

enum class AppTamperingType {
    adbStatus,
    debugger,
    developerOptions,
    emulatedInput,
    emulator,
    filesystemScanning,
    filesystemWatching,
    hookingFrameworks,
    keyboard,
    nativeCodeHooks,
    repackaging,
    rooting,
    screenMirroring,
    screenreader,
    taskHijacking,
    untrustedSourceApp,
    virtualSpaceApp,
}

enum class AuthType {
    password,
    sso,
}

enum class ErrorType {
    identity,
}

/** An error of the sign-in flows: its name, its code, whether it was handled, its stack. */
class Error(val name: String?, val code: String?, val handled: Boolean, val stack: String?) : JsonSerializable()
