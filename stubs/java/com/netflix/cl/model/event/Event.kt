// Stand-in for the maker's client-logging (CL) library: the base of every CL event.
package com.netflix.cl.model.event

import com.netflix.cl.model.JsonSerializable

abstract class Event : JsonSerializable()
