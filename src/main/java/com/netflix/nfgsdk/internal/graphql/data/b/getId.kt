package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * The outcome of switching profiles.
 */
class getId {
  companion object ParseError {
    /**
     * Three members, read from the ContextType, error and AppView companions when this one
     * initializes.
     */
    private val unionType = UnionType("NGPProfileSwitchOutcome", ContextType.ParseError.NetworkError(),
        error.ParseError.NoConnectionError(), AppView.ParseError.NetworkError())

    fun NoConnectionError(): UnionType = unionType
  }
}
