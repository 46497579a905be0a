/*
 * Writes a GameTextLocale variable as its raw JSON string, and it has no read side.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale

/**
 * Writes a ProfileAvatarDimension variable as its raw value.
 */
internal object TimeoutError {
  fun ParseError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameTextLocale,
  ) {
    // customScalarAdapters is not consulted.
    writer.value(value.rawValue)
  }
}
