/*
 * Converts the synthetic test allocation result between JSON and data classes.
 * AllocateSyntheticTestsDataAdapter reads "allocateSyntheticTests" as an optional array and passes
 * each element to AllocateSyntheticTestAdapter, which reads two required integers, "testId" and
 * "cell". toJson writes the same keys back in that order. No adapter here rewinds, so elements use
 * plain obj() without buffering.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.JSONException.AuthFailureError as AllocateSyntheticTest
import com.netflix.nfgsdk.internal.graphql.data.JSONException.NoConnectionError as AllocateSyntheticTestsData

class JSONException {
  object AllocateSyntheticTestsDataAdapter : Adapter<AllocateSyntheticTestsData> {
    private val responseNames = listOf(
        "allocateSyntheticTests"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AllocateSyntheticTestsData {
      var allocateSyntheticTests: List<AllocateSyntheticTest>? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // The whole array may be null or absent, giving a null list, but nullable() wraps the
          // list and not its items, so each element must be an object.
          0 -> allocateSyntheticTests =
              AllocateSyntheticTestAdapter.obj()
                  .list()
                  .nullable()
                  .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AllocateSyntheticTestsData(
          allocateSyntheticTests = allocateSyntheticTests
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AllocateSyntheticTestsData
    ) {
      writer.name("allocateSyntheticTests")
      // Writes JSON null for a null list, otherwise one object per test holding testId and cell.
      AllocateSyntheticTestAdapter.obj()
          .list()
          .nullable()
          .toJson(writer, customScalarAdapters, value.allocateSyntheticTests)
    }
  }

  object AllocateSyntheticTestAdapter : Adapter<AllocateSyntheticTest> {
    private val responseNames = listOf(
        "testId",
        "cell"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AllocateSyntheticTest {
      var testId: Int? = null
      var cell: Int? = null

      // Keys may come in any order; for example {"cell":2,"testId":7} sets cell to 2 and testId to
      // 7 before the loop ends at the object's close.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> testId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> cell = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: a missing key leaves its variable null, and !! then throws
      // NullPointerException.
      return AllocateSyntheticTest(
          testId = testId!!,
          cell = cell!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AllocateSyntheticTest
    ) {
      writer.name("testId")
      IntAdapter.toJson(writer, customScalarAdapters, value.testId)
      writer.name("cell")
      IntAdapter.toJson(writer, customScalarAdapters, value.cell)
    }
  }
}
