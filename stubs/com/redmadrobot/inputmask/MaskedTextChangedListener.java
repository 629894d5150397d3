// Small working replacement for the input-mask library (not served): formats an EditText's text by a mask such as "+380-[00]-[000]".
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * A mask is fixed text with slots in square brackets: {@code 0} a digit that must be typed, {@code 9}
 * a digit that may be. The value handed on is what was typed into the slots.
 */
public abstract class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    private final List<String> formats;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;

    private boolean deleting;
    private boolean formatting;

    /**
     * The library's listener is built directly with one mask; this class is abstract with a
     * package-private constructor, so it is used through PolyMaskTextChangedListener.
     */
    MaskedTextChangedListener(List<String> formats, boolean autocomplete, EditText field, TextWatcher listener,
                              ValueListener valueListener) {
        this.formats = formats;
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!formatting && listener != null) {
            listener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (formatting) {
            return;
        }
        deleting = count < before;
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        apply(s, autocomplete && !deleting);
        if (listener != null) {
            listener.afterTextChanged(s);
        }
    }

    /** On focus, an empty field gets the mask's leading fixed text when autocomplete is on. */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && autocomplete && field.getText().length() == 0) {
            deleting = false;
            apply(field.getText(), true);
        }
    }

    private void apply(Editable text, boolean complete) {
        Applied best = null;
        for (String format : formats) {
            Applied applied = Applied.of(format, text.toString(), complete);
            // The mask is chosen by filled first, then by extracted length; the library ranks
            // masks by an affinity score instead.
            if (best == null || (applied.filled && !best.filled)
                    || (applied.filled == best.filled && applied.extracted.length() > best.extracted.length())) {
                best = applied;
            }
        }
        if (!best.formatted.equals(text.toString())) {
            formatting = true;
            text.replace(0, text.length(), best.formatted);
            formatting = false;
            // After each reformat the caret jumps to the end, whereas the library keeps it where
            // the edit was.
            field.setSelection(text.length());
        }
        if (valueListener != null) {
            valueListener.onTextChanged(best.filled, best.extracted);
        }
    }

    /** The result of putting a text through one mask. */
    private static final class Applied {
        final String formatted;
        final String extracted;
        final boolean filled;

        private Applied(String formatted, String extracted, boolean filled) {
            this.formatted = formatted;
            this.extracted = extracted;
            this.filled = filled;
        }

        static Applied of(String format, String text, boolean complete) {
            StringBuilder formatted = new StringBuilder();
            StringBuilder extracted = new StringBuilder();
            boolean filled = true;
            int t = 0;
            boolean inSlot = false;
            boolean stopped = false;
            for (int m = 0; m < format.length(); m++) {
                char c = format.charAt(m);
                if (c == '[') {
                    inSlot = true;
                    continue;
                }
                if (c == ']') {
                    inSlot = false;
                    continue;
                }
                if (!inSlot) {
                    if (stopped) {
                        continue;
                    }
                    if (t < text.length()) {
                        if (text.charAt(t) == c) {
                            t++;
                        }
                        formatted.append(c);
                    } else if (complete) {
                        formatted.append(c);
                    } else {
                        stopped = true;
                    }
                    continue;
                }
                // Any slot character other than 0 counts as an optional digit, so the library's
                // letter and alphanumeric slots such as [A] or [_] take only digits here. Braces,
                // which the library uses for fixed text kept in the value, are treated as ordinary
                // fixed text.
                boolean required = c == '0';
                if (!stopped) {
                    while (t < text.length() && !Character.isDigit(text.charAt(t))) {
                        t++;
                    }
                    if (t < text.length()) {
                        char digit = text.charAt(t++);
                        formatted.append(digit);
                        extracted.append(digit);
                        continue;
                    }
                    stopped = true;
                }
                if (required) {
                    filled = false;
                }
            }
            return new Applied(formatted.toString(), extracted.toString(), filled);
        }
    }
}
