/*
 * Converts the achievements query result between JSON and its data classes.
 * NgpAchievementsDataAdapter reads the "ngpAchievements" array and hands each element to
 * NgpAchievementAdapter. That adapter first reads "__typename", then rewinds and passes the same
 * object to AchievementFragmentAdapter for the fragment's fields. Each element is wrapped with
 * obj(true) so the object is buffered, which the rewind depends on; toJson writes the same keys in
 * the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.ParseError.AuthFailureError as NgpAchievement
import com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException as NgpAchievementsData
import com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError.AuthFailureError as AchievementFragmentAdapter

open class AuthFailureError {
  object NgpAchievementsDataAdapter : Adapter<NgpAchievementsData> {
    private val responseNames = listOf(
        "ngpAchievements"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpAchievementsData {
      var ngpAchievements: List<NgpAchievement>? = null

      while (true) {
        // selectName gives the index of the next key found in responseNames, skipping any other
        // keys, and a negative value once the object ends, which leaves the loop.
        when (reader.selectName(responseNames)) {
          0 -> ngpAchievements =
              NgpAchievementAdapter.obj(true)
                  .list()
                  .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "ngpAchievements" leaves the variable null, so !! throws
      // NullPointerException here, while an empty array yields an empty list.
      return NgpAchievementsData(
          ngpAchievements = ngpAchievements!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpAchievementsData
    ) {
      writer.name("ngpAchievements")
      NgpAchievementAdapter.obj(true)
          .list()
          .toJson(writer, customScalarAdapters, value.ngpAchievements)
    }
  }

  object NgpAchievementAdapter : Adapter<NgpAchievement> {
    private val responseNames = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpAchievement {
      var __typename: String? = null

      loop@
      while (true) {
        when (reader.selectName(responseNames)) {
          // Only __typename is picked up on this first pass; the fragment's own keys are skipped
          // here and read after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_0 = __typename
      // Fails with IllegalStateException and this message before any fragment field is read when
      // the element has no __typename.
      check(__typename_0 != null) {
        "__typename was not found"
      }
      // The fragment adapter reads the same object again from the start.
      reader.rewind()
      val achievementFragment = AchievementFragmentAdapter.fromJson(
          reader, customScalarAdapters)
      return NgpAchievement(
          __typename = __typename_0,
          achievementFragment = achievementFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpAchievement
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter is called straight after __typename with no object opened here, so
      // its fields go into the same object that the obj wrapper opened for this element.
      value.achievementFragment.let {
        AchievementFragmentAdapter.toJson(writer, customScalarAdapters, it)
      }
    }
  }
}
