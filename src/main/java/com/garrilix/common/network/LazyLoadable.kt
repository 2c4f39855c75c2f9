package com.garrilix.common.network

/** A page that loads its data when it is first shown. */
interface LazyLoadable {
    fun lazyLoadData()
}
