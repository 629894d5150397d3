/*
 * Base activity that creates a Merlin connectivity monitor from the subclass's createMerlin and
 * binds it in onCreate. It unbinds it in onDestroy before the activity is torn down. The register
 * methods forward connection, disconnection and bind listeners to that monitor, so they only work
 * after onCreate has run.
 */
package ua.calmenia.ui.show_new;

import android.os.Bundle;

import com.novoda.merlin.Merlin;
import com.novoda.merlin.registerable.bind.Bindable;
import com.novoda.merlin.registerable.connection.Connectable;
import com.novoda.merlin.registerable.disconnection.Disconnectable;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class BaseShowActivity extends RxAppCompatActivity {

    private Merlin merlin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        merlin = createMerlin();
        merlin.bind();
    }

    /**
     * Called once per onCreate; the returned monitor must not be null.
     */
    protected abstract Merlin createMerlin();

    /**
     * Relies on merlin, which is still null before onCreate.
     */
    void registerConnectable(Connectable bindable) {
        merlin.registerConnectable(bindable);
    }

    void registerDisconnectable(Disconnectable bindable) {
        merlin.registerDisconnectable(bindable);
    }

    void registerBindable(Bindable bindable) {
        merlin.registerBindable(bindable);
    }


    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy so the monitor stops calling into an activity that is
        // shutting down.
        merlin.unbind();
        super.onDestroy();
    }
}
