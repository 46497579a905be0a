// Stand-in for the maker's client-logging (CL) library: the details of an error an event
// reports. The callers pass a message (or a code) first and a name (or a code) second.
package com.netflix.cl.model

class ErrorDetails(
    val message: String?,
    val code: String?,
    val handled: Boolean?,
    val stack: String?,
    val cause: ErrorDetails?,
) : JsonSerializable()
