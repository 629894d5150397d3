/*
 * A non-cancelable dialog: onCreateView inflates dialog_thanks_to_order without a title bar, binds
 * two views through ButterKnife and then wires them. Both views do the same thing when clicked.
 * Each dismisses the dialog, sets RESULT_OK with an empty Intent on the host activity and finishes
 * that activity, so whoever started the activity receives a successful result.
 */
package ua.calmenia.ui.content.promoShop.orderUI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ua.calmenia.R;

public class ThanksToOrderDialog extends DialogFragment {

    @BindView(R.id.return_to_list_produkt)
    TextView returnToListProduktButton;

    @BindView(R.id.close)
    Button closeBtn;

    // region Initialization

    public static ThanksToOrderDialog newInstance() {
        return new ThanksToOrderDialog();
    }

    // endregion

    // region Lifecycle methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // comes first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_thanks_to_order, container, false);
        // Binding must come before initView, because the listeners are attached to the fields
        // filled here.
        ButterKnife.bind(this, view);

        initData();
        initView();

        return view;
    }

    // endregion

    private void initData(){

    }

    private void initView(){

        // With cancel disabled, back presses and outside touches no longer close the dialog, so
        // the two buttons are the only way out.
        setCancelable(false);

        returnToListProduktButton.setOnClickListener(view -> {
            dismiss();
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });

        closeBtn.setOnClickListener(view -> {
            dismiss();
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });

    }
}
