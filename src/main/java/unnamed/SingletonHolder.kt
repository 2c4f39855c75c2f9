package unnamed

/** A lazily created singleton for a companion object: `companion object : SingletonHolder<X>(::X)`. */
open class SingletonHolder<T>(creator: () -> T) {
    @get:JvmName("instance")
    val instance: T by lazy(creator)

    fun getInstance(): T = instance
}
