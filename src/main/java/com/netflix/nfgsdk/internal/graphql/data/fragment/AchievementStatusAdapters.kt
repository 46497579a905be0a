/*
 * Converts AchievementStatus and its two branches to and from Apollo JSON through the Adapter
 * interface. Reading makes one pass for __typename, then rewinds and lets each branch adapter read
 * the same object again, but only when the type name matches that branch. Writing puts __typename
 * and the present branch's fields into one flat object. The caller must therefore already have
 * opened that object and must close it afterwards.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

class AchievementStatusAdapters {
  object AchievementStatusAdapter : Adapter<AchievementStatus> {
    /**
     * selectName yields the position of a matched name in this list, so index 0 means __typename;
     * any other result ends the read loop.
     */
    private val responseNames = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AchievementStatus {
      var _typename: String? = null
      while (true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException with this message when the object had no __typename, since
      // choosing a branch depends on it.
      checkNotNull(_typename) {
        "__typename was not found"
      }
      // Each inline fragment reads the same object again from its start.
      reader.rewind()
      var onNGPAchievement_Unlocked: AchievementStatus.OnNGPAchievement_Unlocked? = null
      // True only when _typename is NGPAchievement_Unlocked. For NGPAchievement_Locked this branch
      // stays null and only the next check reads.
      if (possibleTypes("NGPAchievement_Unlocked").evaluate(customScalarAdapters.variables(),
          _typename)) {
        onNGPAchievement_Unlocked = UnlockedAdapter.fromJson(reader, customScalarAdapters)
      }
      // Rewinds again because UnlockedAdapter may have consumed the object; without this the
      // Locked read would start mid-object or at its end.
      reader.rewind()
      var onNGPAchievement_Locked: AchievementStatus.OnNGPAchievement_Locked? = null
      if (possibleTypes("NGPAchievement_Locked").evaluate(customScalarAdapters.variables(),
          _typename)) {
        onNGPAchievement_Locked = LockedAdapter.fromJson(reader, customScalarAdapters)
      }
      return AchievementStatus(
        __typename = _typename,
        onNGPAchievement_Unlocked = onNGPAchievement_Unlocked,
        onNGPAchievement_Locked = onNGPAchievement_Locked
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AchievementStatus
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Branch fields are written without a name of their own, so they sit flat next to
      // __typename, as in the response they came from.
      if (value.onNGPAchievement_Unlocked != null) {
        UnlockedAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievement_Unlocked)
      }
      if (value.onNGPAchievement_Locked != null) {
        LockedAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievement_Locked)
      }
    }
  }

  object UnlockedAdapter : Adapter<AchievementStatus.OnNGPAchievement_Unlocked> {
    private val responseNames = listOf<String>("unlockedAt", "markedReadAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AchievementStatus.OnNGPAchievement_Unlocked {
      var unlockedAt: Any? = null
      var markedReadAt: Any? = null
      while (true) {
        when(reader.selectName(responseNames)) {
          0 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> markedReadAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // unlockedAt!! throws NullPointerException when the key was absent, while a missing
      // markedReadAt simply stays null.
      return AchievementStatus.OnNGPAchievement_Unlocked(
        unlockedAt = unlockedAt!!,
        markedReadAt = markedReadAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AchievementStatus.OnNGPAchievement_Unlocked
    ) {
      writer.name("unlockedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
      writer.name("markedReadAt")
      // markedReadAt is written even when null, so the key always appears in the output.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
    }
  }

  object LockedAdapter : Adapter<AchievementStatus.OnNGPAchievement_Locked> {
    private val responseNames = listOf<String>("isHidden")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AchievementStatus.OnNGPAchievement_Locked {
      var isHidden: Boolean? = null
      while (true) {
        when(reader.selectName(responseNames)) {
          0 -> isHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isHidden!! throws NullPointerException if the key is missing, since no default is assumed.
      return AchievementStatus.OnNGPAchievement_Locked(
        isHidden = isHidden!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AchievementStatus.OnNGPAchievement_Locked
    ) {
      writer.name("isHidden")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)
    }
  }
}
