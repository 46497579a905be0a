/*
 * Holds the compiled selection tree for the ngpLogin mutation, together with a character-table
 * decoder that produces one field name during initialization. Object initialization runs top to
 * bottom: the decode table is set first, then the selection lists are built leaf-first, then
 * counter is set from seed. NoConnectionError hands back the root list after two parity checks
 * driven by counter. decode works on the shared decodeTable and on a static loop index held under
 * a lock, so concurrent calls run one at a time.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

/** Compiled selections of the ngpLogin mutation. */
internal object removeExclusiveContext {
  /**
   * Must be assigned before any property initializer calls decode, which the init block below
   * does; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var decodeTable: CharArray

  /**
   * Starts at 1, so the later init block yields counter = (1 + 7) % 128 = 8; NoConnectionError
   * overwrites it on each call.
   */
  private var seed: Int = 1

  /**
   * Written only by the second init block, so it stays 8 afterwards.
   */
  private var counter: Int = 0

  /**
   * Placed above the property initializers because Kotlin runs object initializers in textual
   * order, and loginFailureSelections calls decode, which reads decodeTable.
   */
  init {
    initDecodeTable()
  }

  private val accountFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition =  "Account",
      possibleTypes = listOf("Account")
    ).selections(
      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.NetworkError.AuthFailureError()
    ).build()
  )

  /**
   * LoginSuccess carries the account, whose fields come from a shared Account fragment selection
   * list.
   */
  private val accountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "account",
      type = com.netflix.nfgsdk.internal.graphql.data.b.NetworkError.JSONException.NetworkError().notNull()
    ).selections(accountFragmentSelections).build()
  )

  private val valueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError()
    ).build()
  )

  /**
   * Selections for LoginFailure: a required cause, an optional field holding a nested value, and
   * __typename.
   */
  private val loginFailureSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cause",
      type = com.netflix.nfgsdk.internal.graphql.data.b.addContext.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledField.Builder(
      name = decode(false, "", intArrayOf()).intern(),
      type = com.netflix.nfgsdk.internal.graphql.data.b.start.AuthFailureError.NoConnectionError()
    ).selections(valueSelections).build(),
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build()
  )

  /**
   * __typename decides whether the LoginSuccess or the LoginFailure fragment applies to a given
   * response.
   */
  private val loginSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition =  "LoginSuccess",
      possibleTypes = listOf("LoginSuccess")
    ).selections(accountSelections).build(),
    CompiledFragment.Builder(
      typeCondition =  "LoginFailure",
      possibleTypes = listOf("LoginFailure")
    ).selections(loginFailureSelections).build()
  )

  /**
   * Both arguments pass operation variables of the same name straight through, so the operation
   * must declare credentials and recaptchaResult.
   */
  private val ngpLoginSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
      name = "ngpLogin",
      type = com.netflix.nfgsdk.internal.graphql.data.b.removeExclusiveContext.AuthFailureError.ParseError()
    ).arguments(listOf(
        CompiledArgument(
          name = "credentials",
          value = CompiledVariable("credentials")
        ),
        CompiledArgument(
          name = "recaptchaResult",
          value = CompiledVariable("recaptchaResult")
        )
      ))
    .selections(loginSelections).build()
  )

  /**
   * Runs after every selection list above has been built, because it follows them in the object
   * body.
   */
  init {
    counter = seed.plus(7).rem(128)
  }

  @JvmStatic
  public fun NoConnectionError(): List<CompiledSelection> {
    // Counter-driven branches; the null-receiver calls throw NullPointerException.
    val first = counter.plus(13)
    // With counter at 8, first is 21, so seed becomes 21 here and is overwritten by second below.
    seed = first.rem(128)
    val list: List<CompiledSelection>
    // 21 is odd, so the else branch assigns the list.
    if (first.rem(2) == 0) {
      list = ngpLoginSelections
      (null as removeExclusiveContext?)!!.superHashCode()
    } else {
      list = ngpLoginSelections
    }
    // second = 8 + 39 = 47, which is odd, so the method returns here with seed at 47; both checks
    // go the same way on every call while counter stays 8.
    val second = counter.plus(39)
    seed = second.rem(128)
    if (second.rem(2) != 0) {
      return list
    }
    (null as removeExclusiveContext?)!!.superHashCode()
    return list
  }

  /**
   * Sets the table to an empty array; decode copies its source characters from whatever is
   * assigned here.
   */
  private fun initDecodeTable() {
    decodeTable = charArrayOf()
  }

  /**
   * Calls Any.hashCode through super, giving the object's identity-based hash.
   */
  private fun superHashCode(): Int = super.hashCode()

  /** Rebuilds a string from [decodeTable] using the offsets, shift and rotation in [args]. */
  private fun decode(
    reverse: Boolean,
    str: String?,
    args: IntArray
  ): String {
    // Read as ISO-8859-1 so that each char maps to exactly one byte; each byte then acts as a
    // per-position flag, and a value of 1 adds one to the doubled character.
    val bytes = str?.toByteArray(Charsets.ISO_8859_1)
    // The loop index lives in the static field Request.ParseError rather than in a local, so the
    // lock is held for the whole decode to keep concurrent callers from sharing that index.
    synchronized(lock =  com.b.d.Request.NetworkError) {
      // args holds four ints: start offset into the table, length, a value subtracted from every
      // char, and a rotation amount. The array must have at least four entries.
      val startIndex = args[0]
      val endIndex = args[1]
      val resultIndex = args[2]
      val key = args[3]
      val initDecodeTable = decodeTable
      // subArray receives length chars taken from decodeTable, starting at the start offset, so
      // the table must hold at least start + length chars.
      val subArray = CharArray(size = endIndex)
      initDecodeTable.copyInto(destination = subArray, destinationOffset = 0, startIndex = startIndex, endIndex = endIndex.plus(startIndex))
      if (bytes != null) {
        val initCharArray = CharArray(size = endIndex)
        com.b.d.Request.ParseError = 0
        var value = 0.toChar()
        while (com.b.d.Request.ParseError < endIndex) {
          // Each output char is twice the source char, plus one when the flag byte is 1, minus the
          // previous output char. For example, source 50 with flag 1 and previous 0 gives 101, and
          // a next source of 60 with flag 0 gives 120 - 101 = 19. str must supply at least length
          // bytes.
          initCharArray[com.b.d.Request.ParseError] = if (bytes[com.b.d.Request.ParseError] == 1.toByte()) {
            subArray.get(com.b.d.Request.ParseError).toInt().shl(1).plus(1)
                .minus(value.toInt()).toChar()
                .also { value = it }
          } else {
            subArray.get(com.b.d.Request.ParseError).toInt().shl(1)
                .minus(value.toInt()).toChar()
                .also { value = it }
          }
          com.b.d.Request.ParseError = com.b.d.Request.ParseError.plus(1)
        }
        initCharArray.copyInto(destination = subArray)
      }
      // Rotates left by key: with length 5 and key 2, "abcde" becomes "cdeab", because the first
      // key chars move to the end and the rest shift to the front.
      if (key > 0) {
        val resultArray = CharArray(size = endIndex)
        subArray.copyInto(destination = resultArray, destinationOffset = 0, startIndex = 0, endIndex = subArray.size)
        val startOffset = endIndex.minus(key)
        resultArray.copyInto(destination = subArray, destinationOffset = startOffset, startIndex = 0, endIndex = key)
        resultArray.copyInto(destination = subArray, destinationOffset = 0, startIndex = key, endIndex = endIndex)
      }
      // Reverses the chars via a copy, so index i takes the char from length - 1 - i.
      if (reverse) {
        val resultArray = CharArray(size = endIndex)
        com.b.d.Request.ParseError = 0
        while (com.b.d.Request.ParseError < endIndex) {
          resultArray[com.b.d.Request.ParseError] = subArray.get(endIndex.minus(com.b.d.Request.ParseError).minus(1))
          com.b.d.Request.ParseError = com.b.d.Request.ParseError.plus(1)
        }
        resultArray.copyInto(destination = subArray)
      }
      // Subtracts args[2] from each char. The check tests resultIndex while the subtraction reads
      // args[2] directly, which holds the same value.
      if (resultIndex > 0) {
        com.b.d.Request.ParseError = 0
        while (com.b.d.Request.ParseError < endIndex) {
          subArray[com.b.d.Request.ParseError] = subArray.get(com.b.d.Request.ParseError).toInt().minus(args[2]).toChar()
          com.b.d.Request.ParseError = com.b.d.Request.ParseError.plus(1)
        }
      }
      return subArray.concatToString()
    }
  }
}
