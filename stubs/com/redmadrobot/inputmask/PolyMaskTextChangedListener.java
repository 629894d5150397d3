// Small working replacement for the input-mask library (not served): a masked-text listener that picks the best of several masks.
package com.redmadrobot.inputmask;

import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class PolyMaskTextChangedListener extends MaskedTextChangedListener {

    public PolyMaskTextChangedListener(String primaryFormat, List<String> affineFormats, boolean autocomplete,
                                       EditText field, TextWatcher listener, ValueListener valueListener) {
        super(formats(primaryFormat, affineFormats), autocomplete, field, listener, valueListener);
    }

    private static List<String> formats(String primaryFormat, List<String> affineFormats) {
        List<String> formats = new ArrayList<>();
        formats.add(primaryFormat);
        formats.addAll(affineFormats);
        return formats;
    }
}
