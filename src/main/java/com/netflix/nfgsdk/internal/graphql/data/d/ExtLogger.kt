/*
 * Converts the previous-occurrence leaderboard query result between JSON and data classes, with
 * each adapter handing nested objects down to the next. PreviousOccurrenceDataAdapter reads the
 * nullable "ngpLeaderboard_previousOccurrence" object. PreviousOccurrenceAdapter reads its
 * __typename and, only for NGPLeaderboard, rewinds into OnNGPLeaderboardAdapter, which reads
 * "name" and the nullable "moreEntries". MoreEntriesAdapter then reads __typename and rewinds so
 * EntriesFragmentAdapter parses the same object. Every object that is rewound is reached through
 * obj(true), which buffers it so a second pass is possible, and toJson walks the same chain in the
 * same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError as EntriesFragmentAdapter
import com.netflix.nfgsdk.internal.graphql.data.send.NgpLeaderboard_previousOccurrence as PreviousOccurrence
import com.netflix.nfgsdk.internal.graphql.data.send.OnNGPLeaderboard as OnNGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.send.Data as PreviousOccurrenceData
import com.netflix.nfgsdk.internal.graphql.data.send.MoreEntries as MoreEntries

class ExtLogger {
  object PreviousOccurrenceDataAdapter : Adapter<PreviousOccurrenceData> {
    private val responseNames = listOf(
        "ngpLeaderboard_previousOccurrence"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreviousOccurrenceData {
      var ngpLeaderboard_previousOccurrence: PreviousOccurrence? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // A JSON null or a missing key both leave this field null, and nothing later rejects
          // that.
          0 -> ngpLeaderboard_previousOccurrence =
              PreviousOccurrenceAdapter.obj(true)
                  .nullable()
                  .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PreviousOccurrenceData(
          ngpLeaderboard_previousOccurrence = ngpLeaderboard_previousOccurrence
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PreviousOccurrenceData
    ) {
      writer.name("ngpLeaderboard_previousOccurrence")
      // nullable() writes a JSON null when there is no previous occurrence, so the key itself is
      // written in every case.
      PreviousOccurrenceAdapter.obj(true)
          .nullable()
          .toJson(writer, customScalarAdapters,
              value.ngpLeaderboard_previousOccurrence)
    }
  }

  object MoreEntriesAdapter : Adapter<MoreEntries> {
    private val responseNames = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MoreEntries {
      var __typename: String? = null

      loop@
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_0 = __typename
      // Fails with IllegalStateException before the rewind when the object carries no __typename.
      check(__typename_0 != null) {
        "__typename was not found"
      }
      // The fragment adapter reads the same object again from the start.
      reader.rewind()
      val entriesFragment = EntriesFragmentAdapter.fromJson(
          reader, customScalarAdapters)
      return MoreEntries(
          __typename = __typename_0,
          entriesFragment = entriesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreEntries
    ) {
      // EntriesFragmentAdapter writes its fields directly after __typename, into the object opened
      // by the obj wrapper in OnNGPLeaderboardAdapter.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.entriesFragment.let {
        EntriesFragmentAdapter.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  object PreviousOccurrenceAdapter : Adapter<PreviousOccurrence> {
    private val responseNames = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreviousOccurrence {
      var __typename: String? = null

      loop@
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_0 = __typename
      check(__typename_0 != null) {
        "__typename was not found"
      }
      // Goes back to the start of the buffered object, so the inline fragment adapter can read
      // "name" and "moreEntries", which the first pass skipped.
      reader.rewind()
      var onNGPLeaderboard: OnNGPLeaderboard? = null

      // The inline fragment is only read when the object is an NGPLeaderboard.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(),
              __typename_0)) {
        // For example, __typename "NGPLeaderboard" fills onNGPLeaderboard, while any other type
        // name leaves it null and only __typename is kept from the object.
        onNGPLeaderboard = OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      }
      return PreviousOccurrence(
          __typename = __typename_0,
          onNGPLeaderboard = onNGPLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PreviousOccurrence
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the inline fragment's fields only when present, so a value of another type produces
      // an object holding just __typename.
      value.onNGPLeaderboard?.let { OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnNGPLeaderboardAdapter : Adapter<OnNGPLeaderboard> {
    private val responseNames = listOf(
        "name",
        "moreEntries"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnNGPLeaderboard {
      var name: String? = null
      var moreEntries: MoreEntries? = null

      while (true) {
        // Keys are matched in any order; unknown keys are skipped, and the loop ends at the
        // object's close.
        when (reader.selectName(responseNames)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> moreEntries =
              MoreEntriesAdapter.obj(true)
                  .nullable()
                  .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is required, so a leaderboard object without it throws NullPointerException, while a
      // missing or null moreEntries stays null.
      return OnNGPLeaderboard(
          name = name!!,
          moreEntries = moreEntries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnNGPLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      // moreEntries goes through obj(true) because MoreEntriesAdapter rewinds the object it reads;
      // toJson writes null when there are no further entries.
      MoreEntriesAdapter.obj(true)
          .nullable()
          .toJson(writer, customScalarAdapters, value.moreEntries)
    }
  }
}
