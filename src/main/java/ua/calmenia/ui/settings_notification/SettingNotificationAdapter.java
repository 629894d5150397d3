/*
 * Renders notification settings as an expandable list: a header row, one group per program with
 * its push-level choices as checkable children, and a footer row. Each group's selected choice
 * lives in the ProgramSetting's pushsettings field as a 1-based index. A tap goes through
 * onChildCheckChanged, which updates that field, saves it through the injected helper, tells the
 * check controller and redraws everything. On the redraw, onBindChildViewHolder checks only the
 * child whose index matches the stored value.
 */
package ua.calmenia.ui.settings_notification;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablecheckrecyclerview.ChildCheckController;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildrenCheckStateChangedListener;
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.db.SharedPreferencesHelper;

public class SettingNotificationAdapter extends MultiTypeExpandableRecyclerViewAdapter<GroupViewHolder, ProgramChildViewHolder> implements OnChildCheckChangedListener, OnChildrenCheckStateChangedListener {

    /**
     * Group view types; isGroup must recognise all three and they must differ from CHILD_ITEM, or
     * the base adapter would route rows to the wrong holder factory.
     */
    private static final int GROOP_ITEM = 4;
    private static final int GROOP_HEADER = 5;
    private static final int GROOP_FOOTER = 6;

    private static final int CHILD_ITEM = 3;

    /**
     * Tracks checked children by group and child position; it is built on the base class's
     * expandableList, so it needs the super constructor to have run first.
     */
    private final ChildCheckController childCheckController;

    @Inject
    SharedPreferencesHelper helper;

    public SettingNotificationAdapter(List<ProgramSetting> programSettings) {
        super(programSettings);
        // Fills helper, which onChildCheckChanged needs to save the chosen level.
        App.getComponent().inject(this);

        childCheckController = new ChildCheckController(expandableList, this);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == GROOP_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_program_setting, parent, false);
            final GroupViewHolder holder = new ProgramSettingViewHolder(view);
            return (GroupViewHolder) holder;
        } else if (viewType == GROOP_HEADER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_program_setting_header, parent, false);
            final GroupViewHolder holder = new ProgramSettingViewHolderHeader(view);
            return (GroupViewHolder) holder;
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_program_setting_footer, parent, false);
            final GroupViewHolder holder = new ProgramSettingViewHolderHeader(view);
            return (GroupViewHolder) holder;
        }
    }

    @Override
    public ProgramChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_program_setting_check, parent, false);
        final ProgramChildViewHolder holder = new ProgramChildViewHolder(view);
        // The adapter receives every child's check taps through onChildCheckChanged.
        holder.setOnChildCheckedListener(this);

        return holder;
    }

    @Override
    public void onBindChildViewHolder(ProgramChildViewHolder holder, int flatPosition,
                                      ExpandableGroup group, int childIndex) {
        final SettingsPush settingsPush = (SettingsPush) group.getItems().get(childIndex);

        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Hidden choices get zero size as well as GONE, so they take up no row space in the list.
        if (settingsPush.isVisible()) {
            holder.itemView.setVisibility(View.VISIBLE);
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;

            // Converts the flat adapter position into a group and child index for the controller
            // lookup.
            final ExpandableListPosition flattenedPosition = expandableList.getUnflattenedPosition(flatPosition);
            final boolean isChecked = childCheckController.isChildChecked(flattenedPosition);

            holder.onBindViewHolder(flatPosition, isChecked);

            holder.setTitle(settingsPush.getTitle());
            holder.setDescription(settingsPush.getDescription());

            ProgramSetting programSetting = (ProgramSetting)group;

            // childIndex is 0-based and pushsettings is 1-based, so pushsettings 2 checks the
            // child at index 1. This overrides the controller state bound just above, and at most
            // one child per group ends up checked.
            if (childIndex + 1 == programSetting.pushsettings) {
                holder.getCheckable().setChecked(true);
                Timber.d("flatPosition :%d , childIndex : %d , pushsettings : %d", flatPosition, childIndex, programSetting.pushsettings);
            } else {
                holder.getCheckable().setChecked(false);
            }

        } else {
            holder.itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }

        // Both branches change the same params object; setting it again makes a recycled row take
        // its new size.
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        if (holder instanceof ProgramSettingViewHolder) {

            ProgramSettingViewHolder holder_ = (ProgramSettingViewHolder) holder;
            holder_.setGroup(group);
        }
    }

    @Override
    public int getGroupViewType(int flatPosition, ExpandableGroup group) {
        // The last flat row is tested first, so when there is only one row it becomes the footer.
        // With 5 rows, position 4 is the footer, 0 the header and 1 to 3 are items.
        if (flatPosition == getItemCount()-1) {
            return GROOP_FOOTER;
        } else if (flatPosition == 0) {
            return GROOP_HEADER;
        }

        return GROOP_ITEM;
    }

    @Override
    public int getChildViewType(int flatPosition, ExpandableGroup group, int childIndex) {
        return CHILD_ITEM;
    }

    @Override
    public boolean isChild(int i) {
        return i == CHILD_ITEM;
    }

    @Override
    public boolean isGroup(int i) {
        return i == GROOP_ITEM || i == GROOP_HEADER || i == GROOP_FOOTER;
    }

    /**
     * Called by child holders on a tap. For a tap at child 2 of group 1, pushsettings becomes 3
     * and level 3 is saved for that group's programId. notifyDataSetChanged makes
     * onBindChildViewHolder uncheck the group's other children.
     */
    @Override
    public void onChildCheckChanged(View v, boolean isChecked, int flatPosition) {
        final ExpandableListPosition flattenedPosition = expandableList.getUnflattenedPosition(flatPosition);
        final ExpandableGroup parentGroup = getGroups().get(flattenedPosition.groupPos);

        ProgramSetting programSetting = (ProgramSetting)parentGroup;
        programSetting.pushsettings = flattenedPosition.childPos + 1;
        notifyDataSetChanged();

        helper.setFarebaseSubscribe(programSetting.programId, flattenedPosition.childPos + 1);

        childCheckController.onChildCheckChanged(isChecked, flattenedPosition);
    }

    @Override
    public void updateChildrenCheckState(int i, int i1) {
        // Forwards the controller's range request; the arguments are passed to RecyclerView as a
        // start position and an item count.
        notifyItemRangeChanged(i, i1);
    }

    public void checkChild(boolean isChecked, int groupPosition, int childPosition) {

        // Ignores the first and last groups as well as indexes past the end. With 5 groups, only
        // positions 1 to 3 reach the controller.
        if (groupPosition <= getGroups().size() - 1 && groupPosition != 0 && groupPosition != getGroups().size() - 1)
            childCheckController.checkChild(isChecked, groupPosition, childPosition);
    }
}
