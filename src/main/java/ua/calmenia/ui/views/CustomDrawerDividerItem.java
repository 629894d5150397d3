package ua.calmenia.ui.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.utils.ViewHolderFactory;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialize.util.UIUtils;

import java.util.List;

import ua.calmenia.R;

/**
 * This custom divider item uses a minimum height of 1
 */
public class CustomDrawerDividerItem extends AbstractDrawerItem<CustomDrawerDividerItem, CustomDrawerDividerItem.ViewHolder> {

    /**
     * Binds a divider row that cannot be clicked, focused or read by accessibility services.
     */
    @Override
    public void bindView(ViewHolder viewHolder, List payloads) {
        Context ctx = viewHolder.itemView.getContext();


        //set the identifier from the drawerItem here
        viewHolder.itemView.setId(hashCode());

        //makes sure this has no click effect
        viewHolder.view.setClickable(false);
        viewHolder.view.setEnabled(false);
        // A minimum height of 1 keeps the row from collapsing to zero height.
        viewHolder.view.setMinimumHeight(1);

        // Screen readers skip the divider entirely.
        ViewCompat.setImportantForAccessibility(viewHolder.view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        //set the divider color from the theme
        viewHolder.divider.setBackgroundColor(UIUtils.getThemeColorFromAttrOrRes(ctx, R.attr.material_drawer_divider, R.color.material_drawer_divider));

        //call the onPostBindView method to trigger post bind view actions (like the listener to modify the item if required)
        onPostBindView(this, viewHolder.itemView);
    }

    //The viewHolder used for this item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private View divider;

        /**
         * Private, so holders are created only inside this item class, through ItemFactory.
         */
        private ViewHolder(View view) {
            super(view);
            this.view = view;
            // The layout must contain material_drawer_divider; otherwise divider is null and
            // setBackgroundColor in bindView throws.
            this.divider = view.findViewById(R.id.material_drawer_divider);
        }
    }


    public static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }


    public ViewHolderFactory<ViewHolder> getFactory() {
        // Returns a new factory on each call; the factory holds no state.
        return new ItemFactory();
    }

    @LayoutRes
    public int getLayoutRes() {
        return R.layout.custom_material_driver_divider;
    }

    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    public int getType() {
        // Uses the drawer divider id as this item's type key, so only one item type may return it.
        return R.id.material_drawer_item_divider;
    }
}
