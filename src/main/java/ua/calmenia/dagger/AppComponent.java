/*
 * Declares the singleton-scoped Dagger component built from AppModule and ViewModelModule.
 */
package ua.calmenia.dagger;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ViewModelModule.class})
public interface AppComponent extends AppGraph{

}
