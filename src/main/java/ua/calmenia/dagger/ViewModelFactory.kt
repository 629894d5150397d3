/*
 * Creates view models for ViewModelProvider from a Dagger-supplied map of view model classes to
 * providers. Lookup tries the exact requested class first. If that fails, it takes the first
 * registered class that is a subtype of the request, in map iteration order. It then returns
 * whatever that provider's get yields.
 */
package ua.calmenia.dagger

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject
constructor(private val creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            // Fall back to the first registered class assignable to the requested one
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        // Reached only when no key is the requested class or a subtype of it.
        if (creator == null) {
            throw IllegalArgumentException("unknown model class " + modelClass)
        }

        try {
            // The unchecked cast holds because the chosen key is modelClass or a subtype. Any
            // exception the provider throws is rethrown wrapped in a RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
