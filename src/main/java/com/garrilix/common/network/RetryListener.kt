package com.garrilix.common.network

/** A page that loads again when its failure view is tapped. */
interface RetryListener {
    fun retry()
}

/** The same, as the setting list names it. */
typealias EventAware = RetryListener
