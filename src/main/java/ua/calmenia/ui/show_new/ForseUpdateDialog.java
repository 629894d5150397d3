package ua.calmenia.ui.show_new;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import ua.calmenia.R;

/**
 * Title-less dialog with a single ok button that reports to an OnForseUpdateDialogListener.
 */
class ForseUpdateDialog extends Dialog {

    @BindView(R.id.ok)
    View ok;

    private OnForseUpdateDialogListener mListener;

    /**
     * Creates a dialog window that uses the default dialog theme.
     * <p>
     * The supplied {@code context} is used to obtain the window manager and
     * base theme used to present the dialog.
     *
     * @param context the context in which the dialog should run
     */
    public ForseUpdateDialog(Context context) {
        super(context);

        // The window feature must be requested before setContentView; Android throws if content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the view becomes the dialog's whole content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forse_update, null);
        setContentView(view);
        // Runs after setContentView, because ButterKnife.bind(this) on a Dialog looks up views in
        // its window.
        initView(view);
    }

    /**
     * Creates a dialog window that uses a custom dialog style.
     * <p>
     * The supplied {@code context} is used to obtain the window manager and
     * base theme used to present the dialog.
     * <p>
     * The supplied {@code theme} is applied on top of the context's theme.
     *
     * @param context the context in which the dialog should run
     * @param theme   a style resource describing the theme to use for the
     *                window, or {@code 0} to use the default dialog theme
     */
    public ForseUpdateDialog(Context context, int theme) {
        super(context, theme);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forse_update, null);
        setContentView(view);
        initView(view);
    }

    /**
     * Creates a dialog window that uses the default dialog theme.
     *
     * @param context        the context in which the dialog should run
     * @param cancelable     whether the dialog is cancelable
     * @param cancelListener the listener to be invoked when the dialog is canceled
     */
    protected ForseUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forse_update, null);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        ButterKnife.bind(this);

        // The listener is read at click time. It may be set after construction, but it must be set
        // before ok can be pressed.
        ok.setOnClickListener(v -> mListener.onOkPush());
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setForseUpdateListener(OnForseUpdateDialogListener onPushDialogListener) {
        mListener = onPushDialogListener;
    }

}
