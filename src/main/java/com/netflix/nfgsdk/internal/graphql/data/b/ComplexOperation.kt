/*
 * Holds the ObjectType descriptor for the schema type named Query; all three accessors return the
 * same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object ComplexOperation {
  private val typeValue: ObjectType = ObjectType(
    name = "Query"
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()

  object ParseError {
    fun ParseError(): ObjectType = type()
  }
}
