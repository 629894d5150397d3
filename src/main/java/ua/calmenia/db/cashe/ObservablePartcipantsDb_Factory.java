/*
 * Dagger factory for ObservablePartcipantsDb. Each get() constructs a new instance with a
 * GeneralDbHelper fetched from the provider at that call, and create() wraps a given provider in
 * this factory.
 */
package ua.calmenia.db.cashe;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservablePartcipantsDb_Factory implements Factory<ObservablePartcipantsDb> {
    private final Provider<GeneralDbHelper> generalDbHelperProvider;

    public ObservablePartcipantsDb_Factory(Provider<GeneralDbHelper> generalDbHelperProvider) {
        this.generalDbHelperProvider = generalDbHelperProvider;
    }

    @Override
    public ObservablePartcipantsDb get() {
        return new ObservablePartcipantsDb(generalDbHelperProvider.get());
    }

    public static Factory<ObservablePartcipantsDb> create(Provider<GeneralDbHelper> generalDbHelperProvider) {
        return new ObservablePartcipantsDb_Factory(generalDbHelperProvider);
    }
}
