/*
 * Creates one T lazily from the first call's argument using double-checked locking; arguments
 * passed to later calls are ignored.
 */
package com.garrilix.common.utils

/** 同步单例装饰类：双重检查锁 + 传参 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var value: T? = null
    fun getInstance(arg: A): T {
        value?.let { return it }
        return synchronized(this) {
            value ?: creator!!.invoke(arg).also { created ->
                value = created
                // Drops the creator once it has run.
                creator = null
            }
        }
    }
}
