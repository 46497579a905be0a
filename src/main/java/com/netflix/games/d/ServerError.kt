package com.netflix.games.d

sealed interface ServerError {
    fun status(): Status
    fun player(): ParseError?

    enum class Status(private val code: Int) {
        OK(0),
        NOT_FOUND(1),
        UNAVAILABLE(2)
    }

    /**
     * player() here always returns null. The field starts null and nothing in this class assigns
     * it.
     */
    class Failure(private val status: Status): ServerError {
        private var player: ParseError? = null
        override fun status(): Status = status
        override fun player(): ParseError? = player

        /**
         * Only status is compared, and hashCode matches that, so two failures with the same status
         * are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            if (status() != other.status()) return false

            return true
        }

        override fun hashCode(): Int {
            return status().hashCode()
        }

        override fun toString(): String {
            return "Failure(status=${status()})"
        }
    }

    class Success(
        private val player: ParseError
    ): ServerError {
        private val status =  Status.OK
        override fun player(): ParseError = player
        override fun status(): Status = status

        /**
         * Equality and hash use only player. Status is always OK for a Success.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (player() != other.player()) return false

            return true
        }

        override fun hashCode(): Int {
            return player().hashCode()
        }

        override fun toString(): String {
            return "Success(player=${player()})"
        }
    }
}
