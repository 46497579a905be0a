/*
 * Converts a logEvent to and from JSON. NetworkError handles the top-level "id", "createTimestamp"
 * and "directDownload" fields and passes the nested download object to DirectDownloadAdapter.
 * DirectDownloadAdapter reads and writes that object's single "base64Data" string. Reading accepts
 * keys in any order; writing emits them in the order listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object removeIfExclusiveContext
{
  object NetworkError : Adapter<logEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        logEvent {
      var id: String? = null
      var createTimestamp: Any? = null
      var directDownload: logEvent.DirectDownload? = null

      // Each pass reads one known field; the loop ends once selectName gives no listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            id = StringAdapter.fromJson(reader, customScalarAdapters)
          }

          1 -> {
            createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
          }

          // obj() opens and closes the nested object around DirectDownloadAdapter, and nullable()
          // turns a JSON null into a null directDownload.
          2 -> {
            directDownload = DirectDownloadAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
          }

          else -> break
        }
      }

      // id and createTimestamp are required, but directDownload is optional.
      // {"id":"a","createTimestamp":1} gives logEvent("a", 1, null), while a missing id throws at
      // the !!.
      return logEvent(
        id = id!!,
        createTimestamp = createTimestamp!!,
        directDownload = directDownload
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: logEvent
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createTimestamp")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)
      writer.name("directDownload")
      // A null directDownload is written as the name followed by a JSON null.
      DirectDownloadAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.directDownload)
    }

    /**
     * The order of these names fixes the indices 0 to 2 used by the when branches.
     */
    private val RESPONSE_NAMES = listOf("id", "createTimestamp", "directDownload")

    /**
     * Delegates unchanged to fromJson, so it has the same required-field rules.
     */
    fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logEvent =
        fromJson(reader, customScalarAdapters)

    fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent) =
        toJson(writer, customScalarAdapters, value)
  }

  object DirectDownloadAdapter : Adapter<logEvent.DirectDownload> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): logEvent.DirectDownload {
      var base64Data: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
          }

          else -> break
        }
      }

      // base64Data is required, so a present but empty download object such as "directDownload":{}
      // throws here.
      return logEvent.DirectDownload(
        base64Data = base64Data!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: logEvent.DirectDownload
    ) {
      writer.name("base64Data")
      StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
    }

    private val RESPONSE_NAMES = listOf("base64Data")
  }
}
