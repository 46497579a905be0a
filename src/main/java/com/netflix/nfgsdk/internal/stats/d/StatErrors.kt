/*
 * Supplies the StatSubmitter used to send stats. networkError returns the sentinel submitter when
 * one is set, and otherwise builds a new SubmitStatWorkflow from its arguments.
 */
package com.netflix.nfgsdk.internal.stats.d

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.stats.db.Stat

class StatErrors {

    companion object Factory {

        /**
         * Submitter handed out by [networkError] instead of a new [SubmitStatWorkflow] when set.
         */
        private var sentinel: StatSubmitter? = null

        fun noConnectionError(): StatSubmitter? {
            return sentinel
        }

        fun networkError(userAgent: UserAgent, statList: List<Stat>, profileGuid: String?): StatSubmitter =
            this.noConnectionError() ?: SubmitStatWorkflow(userAgent, statList, profileGuid)
    }
}
