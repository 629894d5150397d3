// Small working replacement for MaterialSpinner (not served): a spinner whose first row is its hint, with a floating label above once an item is chosen.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Once a hint is set, row 0 is the hint and the adapter's items follow from row 1. The spinner's rows
 * (its adapter's count, setSelection) include the hint row, so item i is row i + 1; the item-selected
 * listener is told item positions (the hint is -1), and so is getAdapter().getItem. The spinner keeps
 * its own item-selected listener from the start, so a selection made before the caller's listener is
 * set is still reported to that listener once, after layout, as Spinner reports it.
 */
public class MaterialSpinner extends AppCompatSpinner {

    private static final Object HINT_TAG = new Object();

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int labelSpace;

    private AdapterView.OnItemSelectedListener listener;
    private CharSequence hint;
    private CharSequence floatingLabelText;

    public MaterialSpinner(Context context) {
        super(context);
        labelSpace = setUp();
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelSpace = setUp();
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelSpace = setUp();
    }

    private int setUp() {
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(parent, view, position - hintRows(), id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (listener != null) {
                    listener.onNothingSelected(parent);
                }
            }
        });
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        labelPaint.setColor(Color.GRAY);
        setWillNotDraw(false);
        return (int) Math.ceil(labelPaint.getFontSpacing());
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(new HintAdapter(adapter));
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        invalidateRows();
    }

    public void setFloatingLabelText(CharSequence floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
        invalidate();
    }

    /** Sets the padding below the floating label's own room at the top. */
    public void setPaddingSafe(int left, int top, int right, int bottom) {
        setPadding(left, top + labelSpace, right, bottom);
    }

    private int hintRows() {
        return hint == null ? 0 : 1;
    }

    private void invalidateRows() {
        SpinnerAdapter rows = getAdapter();
        if (rows instanceof BaseAdapter) {
            ((BaseAdapter) rows).notifyDataSetChanged();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (floatingLabelText != null && getSelectedItemPosition() >= hintRows()) {
            canvas.drawText(floatingLabelText.toString(), getPaddingLeft(), -labelPaint.ascent(), labelPaint);
        }
    }

    private class HintAdapter extends BaseAdapter {

        private final SpinnerAdapter items;

        HintAdapter(SpinnerAdapter items) {
            this.items = items;
            items.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return items.getCount() + hintRows();
        }

        /** Takes the positions the item-selected listener is told: -1 is the hint. */
        @Override
        public Object getItem(int position) {
            return position < 0 ? hint : items.getItem(position);
        }

        @Override
        public long getItemId(int row) {
            return row < hintRows() ? -1 : items.getItemId(row - hintRows());
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            if (row < hintRows()) {
                return hintView(convertView, parent, android.R.layout.simple_spinner_item);
            }
            return items.getView(row - hintRows(), itemConvertView(convertView), parent);
        }

        @Override
        public View getDropDownView(int row, View convertView, ViewGroup parent) {
            if (row < hintRows()) {
                return hintView(convertView, parent, android.R.layout.simple_spinner_dropdown_item);
            }
            return items.getDropDownView(row - hintRows(), itemConvertView(convertView), parent);
        }

        /** A spinner has one view type, so a recycled hint row is not handed to the items' adapter. */
        private View itemConvertView(View convertView) {
            return convertView != null && convertView.getTag() == HINT_TAG ? null : convertView;
        }

        private View hintView(View convertView, ViewGroup parent, int layout) {
            TextView view = convertView != null && convertView.getTag() == HINT_TAG ? (TextView) convertView
                    : (TextView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            view.setTag(HINT_TAG);
            view.setText(hint);
            view.setTextColor(view.getHintTextColors() != null ? view.getHintTextColors().getDefaultColor() : Color.GRAY);
            return view;
        }
    }
}
