/*
 * Dagger factory for ObservableDetailParticipantsDb. Each get() builds a new instance and asks the
 * provider for a GeneralDbHelper at that moment, so whether instances share a helper depends on
 * the provider's scope.
 */
package ua.calmenia.db.cashe;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservableDetailParticipantsDb_Factory implements Factory<ObservableDetailParticipantsDb> {
    private final Provider<GeneralDbHelper> generalDbHelperProvider;

    public ObservableDetailParticipantsDb_Factory(Provider<GeneralDbHelper> generalDbHelperProvider) {
        this.generalDbHelperProvider = generalDbHelperProvider;
    }

    @Override
    public ObservableDetailParticipantsDb get() {
        return new ObservableDetailParticipantsDb(generalDbHelperProvider.get());
    }

    public static Factory<ObservableDetailParticipantsDb> create(Provider<GeneralDbHelper> generalDbHelperProvider) {
        return new ObservableDetailParticipantsDb_Factory(generalDbHelperProvider);
    }
}
