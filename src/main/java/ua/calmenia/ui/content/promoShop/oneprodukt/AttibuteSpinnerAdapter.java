/*
 * Spinner adapter over a caller-supplied list of strings. The same list object is passed to
 * ArrayAdapter and kept in listState, so the addAll and clear overrides change the data the base
 * adapter reports. getView builds each row from the platform simple_spinner_item layout and takes
 * its text from listState.
 */
package ua.calmenia.ui.content.promoShop.oneprodukt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class AttibuteSpinnerAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private List<String> listState;

    public AttibuteSpinnerAdapter(Context context, List<String> listState){
        super(context, android.R.layout.simple_spinner_item, listState);
        this.listState = listState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The root view of simple_spinner_item is a TextView, which is why the cast on the next
        // line holds. A new view is inflated on every call.
        View view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        TextView names = (TextView) view;
        names.setText(listState.get(position));
        return view;
    }

    @Override
    public void addAll(String... items) {
        // listState must be a growable list. A fixed-size list makes this call throw.
        listState.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        listState.clear();
    }
}
