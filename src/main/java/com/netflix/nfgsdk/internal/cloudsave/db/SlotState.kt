package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * Stored as ordinal ints, so reordering these constants changes the meaning of saved rows.
 */
enum class SlotState {
        REMOTE,
        LOCAL,
        CONFLICT;

        companion object {
            /**
             * Returns null for any ordinal outside 0..2, such as an unexpected stored value.
             */
            fun fromOrdinal(ordinal: Int): SlotState? {
                return SlotState.values().find { it.ordinal == ordinal }
            }
        }
    }

/**
 * The slot states under the names the request classes use.
 */
typealias AuthFailureError = SlotState

typealias SlotSource = SlotState
