package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * The signed-in account.
 */
interface User {
    fun getUserGuid(): String?
}
