/*
 * Lazily creates one instance from the first argument, using double-checked locking. Arguments
 * passed to later calls are ignored.
 */
package ua.calmenia.ui.content.promoShop.factory

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping the creator lets the lambda be collected, because it is not needed once
                // instance is set.
                creator = null
                created
            }
        }
    }
}
