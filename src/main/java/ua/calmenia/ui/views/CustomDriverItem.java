/*
 * A badgeable drawer item with its own layout, whose text color comes from the drawer's secondary
 * text color when enabled and the hint color when disabled.
 */
package ua.calmenia.ui.views;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem;

import ua.calmenia.R;

public class CustomDriverItem extends AbstractBadgeableDrawerItem<CustomDriverItem> {

    @Override
    protected int getColor(Context ctx) {
        // A color set on the item wins; otherwise the theme attribute is used, then the color
        // resource.
        return (this.isEnabled()) ? ColorHolder.color(this.getTextColor(), ctx, R.attr.material_drawer_secondary_text, R.color.material_drawer_secondary_text) : ColorHolder.color(this.getDisabledTextColor(), ctx,
                R.attr.material_drawer_hint_text, R.color.material_drawer_hint_text);
    }

    @LayoutRes
    public int getLayoutRes() {
        return R.layout.custom_item_secondary_drawer;
    }

    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    public int getType() {
        // Reuses this id as the view type.
        return R.id.material_drawer_item_secondary;
    }

}
