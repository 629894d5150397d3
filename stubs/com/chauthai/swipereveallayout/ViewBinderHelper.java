// Small working replacement for SwipeRevealLayout's ViewBinderHelper (not served): keeps each row's open state by id across recycling, and with "open only one" closes the others.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ViewBinderHelper {

    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layoutsById = new HashMap<>();
    private final Map<SwipeRevealLayout, String> idsByLayout = new WeakHashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /**
     * No drag lock is set on bind here, unlike the library, whose bind also applies each id's
     * locked state.
     */
    public void bind(SwipeRevealLayout layout, final String id) {
        String previousId = idsByLayout.get(layout);
        if (previousId != null && layoutsById.get(previousId) == layout) {
            layoutsById.remove(previousId);
        }
        idsByLayout.put(layout, id);
        layoutsById.put(id, layout);

        layout.setOnStateChangeListener(null);
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setOnStateChangeListener(new SwipeRevealLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(SwipeRevealLayout changed, boolean open) {
                if (open) {
                    if (openOnlyOne) {
                        closeOthers(id);
                    }
                    openIds.add(id);
                } else {
                    openIds.remove(id);
                }
            }
        });
    }

    private void closeOthers(String id) {
        for (String openId : new HashSet<>(openIds)) {
            if (!openId.equals(id)) {
                openIds.remove(openId);
                SwipeRevealLayout other = layoutsById.get(openId);
                if (other != null) {
                    other.close(true);
                }
            }
        }
    }
}
