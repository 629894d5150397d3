/*
 * Dagger factory for ObservableNewsDb. Every get() builds a new instance around a helper taken
 * from the provider at that call, so sharing of the helper depends on the provider's scope.
 */
package ua.calmenia.db.cashe;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservableNewsDb_Factory implements Factory<ObservableNewsDb> {
    private final Provider<GeneralDbHelper> generalDbHelperProvider;

    public ObservableNewsDb_Factory(Provider<GeneralDbHelper> generalDbHelperProvider) {
        this.generalDbHelperProvider = generalDbHelperProvider;
    }

    @Override
    public ObservableNewsDb get() {
        return new ObservableNewsDb(generalDbHelperProvider.get());
    }

    public static Factory<ObservableNewsDb> create(Provider<GeneralDbHelper> generalDbHelperProvider) {
        return new ObservableNewsDb_Factory(generalDbHelperProvider);
    }
}
