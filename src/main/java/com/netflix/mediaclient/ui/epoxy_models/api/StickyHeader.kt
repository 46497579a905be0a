package com.netflix.mediaclient.ui.epoxy_models.api

/** A list model that may stay pinned at the top of its list while the list scrolls. */
interface StickyHeader {
    var isSticky: Boolean
}
