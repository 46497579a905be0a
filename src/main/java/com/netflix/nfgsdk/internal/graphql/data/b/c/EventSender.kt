/*
 * Gives CLContext a JSON conversion through two functions with the same name, told apart by
 * whether they take a reader or a writer.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.CLContext

internal class EventSender {
  /**
   * Reads and writes an NGPSSOLoginFailureCause as its raw value; unknown values read as UNKNOWN__.
   */
  internal object NoConnectionError {
    fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CLContext {
      // If nextString() yields null, the !! throws NullPointerException before parsing.
      val value = reader.nextString()!!
      return CLContext.parse(value)
    }

    /**
     * customScalarAdapters is not used here, and only rawValue is written.
     */
    fun JSONException(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CLContext,
    ) {
      writer.value(value.rawValue)
    }
  }
}
