/*
 * Holds optional Android device details, such as memory, model, OS level and chipset, as one
 * immutable data value; each accessor method returns one field unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so callers set only the values they know, and
 * Optional.Present(null) stays a separate state from Absent.
 */
data class addPendingContexts(
  val memoryInMB: Optional<Int?> = Optional.Absent,
  val manufacturer: Optional<String?> = Optional.Absent,
  val modelName: Optional<String?> = Optional.Absent,
  val osApi: Optional<Int?> = Optional.Absent,
  val chipset: Optional<String?> = Optional.Absent,
  val chipsetHardware: Optional<String?> = Optional.Absent,
  val formFactor: Optional<String?> = Optional.Absent,
  val nrdpDeviceModel: Optional<String?> = Optional.Absent
) {
  /**
   * Overrides the generated data-class text so the value prints under the name
   * NGPAndroidSdkConfigParams.
   */
  override fun toString(): String = "NGPAndroidSdkConfigParams(memoryInMB=$memoryInMB, manufacturer=$manufacturer, modelName=$modelName, osApi=$osApi, chipset=$chipset, chipsetHardware=$chipsetHardware, formFactor=$formFactor, nrdpDeviceModel=$nrdpDeviceModel)"

  fun NetworkError(): Optional<Int?> = memoryInMB
  fun AuthFailureError(): Optional<String?> = manufacturer
  fun JSONException(): Optional<String?> = modelName
  fun ParseError(): Optional<Int?> = osApi
  fun NoConnectionError(): Optional<String?> = chipset
  fun valueOf(): Optional<String?> = chipsetHardware
  fun Request(): Optional<String?> = formFactor
  fun values(): Optional<String?> = nrdpDeviceModel
}
