/*
 * Backs a two-level expandable side menu built from a list of ItemExpend groups, each with
 * ItemDisplay children. The rows read two flags kept on these shared entities. A group's homePage
 * flag shows the marker on its header, and a child's choice flag shows the marker on the child.
 * selectGroup and selectChild rewrite these flags across the first four groups and then call
 * notifyDataSetChanged, so every visible row is filled again from the new state. Both methods use
 * groups 0 to 3 directly, so the list must hold at least four groups when either is called.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.ItemDisplay;
import garnofen.com.dido.entities.ItemExpend;

import java.util.ArrayList;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The caller's list is stored as given. Changes made by the caller, or by the select methods,
     * appear on the next refresh.
     */
    private ArrayList<ItemExpend> groups;

    public ExpandableMenuAdapter(Context context, ArrayList<ItemExpend> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * getChildrenCount reports 0 when a group's child list is null, so the list view has no child
     * positions to request there.
     */
    public ItemDisplay getChildItem(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    public ItemExpend getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Marks the chosen child and clears every homePage flag. For groups 1 to 3, each child of that
     * group is compared with the given child by getValue() using ==. Matching children become
     * chosen, the rest are cleared, and all children of the other two groups in 1 to 3 are
     * cleared. Example: selectChild(2, c) sets homePage false on groups 0 to 3, chooses only the
     * group 2 children whose value equals c's, and clears groups 1 and 3. Children of group 0 are
     * never touched. A group outside 0 to 3 changes nothing and skips the refresh.
     */
    public void selectChild(int group,ItemDisplay child){
        switch(group){

            // Group 0 ignores child. It acts like selectGroup(0): group 0's header is marked and
            // all child choices in groups 1 to 3 are cleared.
            case 0:
                groups.get(0).setHomePage(true);
                groups.get(1).setHomePage(false);
                groups.get(2).setHomePage(false);
                groups.get(3).setHomePage(false);
                for(ItemDisplay item: groups.get(1).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(2).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(3).getChildren()){
                    item.setChoice(false);
                }
                notifyDataSetChanged();
                break;
            // All four homePage flags go false first, so a chosen child is never shown together
            // with a marked group header.
            case 1:
                groups.get(0).setHomePage(false);
                groups.get(1).setHomePage(false);
                groups.get(2).setHomePage(false);
                groups.get(3).setHomePage(false);

                for(ItemDisplay item: groups.get(1).getChildren()){
                    // If getValue() is numeric, this compares values, so two children in one group
                    // that share a value would both be chosen.
                    if(item.getValue()==child.getValue()) {
                        item.setChoice(true);
                    }
                    else {
                        item.setChoice(false);
                    }
                }
                // The other groups are cleared, so after the call at most one group holds chosen
                // children.
                for(ItemDisplay item: groups.get(3).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(2).getChildren()){
                    item.setChoice(false);
                }
                // Without this call the flags change, but visible rows keep their old markers
                // until they are filled again.
                notifyDataSetChanged();
                break;
            // Same steps as case 1, applied to group 2; groups 1 and 3 are cleared.
            case 2:
                groups.get(0).setHomePage(false);
                groups.get(1).setHomePage(false);
                groups.get(2).setHomePage(false);
                groups.get(3).setHomePage(false);

                for(ItemDisplay item: groups.get(2).getChildren()){
                    if(item.getValue()==child.getValue() ){
                        item.setChoice(true);
                    }
                    else {
                        item.setChoice(false);
                    }
                }
                for(ItemDisplay item: groups.get(1).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(3).getChildren()){
                    item.setChoice(false);
                }
                notifyDataSetChanged();
                break;
            // Same steps as case 1, applied to group 3; groups 1 and 2 are cleared.
            case 3:
                groups.get(0).setHomePage(false);
                groups.get(1).setHomePage(false);
                groups.get(2).setHomePage(false);
                groups.get(3).setHomePage(false);

                for(ItemDisplay item: groups.get(3).getChildren()){
                    if(item.getValue()==child.getValue()) {
                        item.setChoice(true);
                    }
                    else {
                        item.setChoice(false);
                    }
                }
                for(ItemDisplay item: groups.get(1).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(2).getChildren()){
                    item.setChoice(false);
                }
                notifyDataSetChanged();
                break;

        }
    }
    /**
     * Marks one group's header. Its homePage flag goes true and the other three go false, and
     * every child choice in groups 1 to 3 is cleared, so the only marker left is on that header.
     * Example: selectGroup(3) leaves homePage false, false, false, true for groups 0 to 3. Group
     * 0's children are not changed. A value outside 0 to 3 does nothing and does not call
     * notifyDataSetChanged.
     */
    public void selectGroup(int group){

        switch(group){

            case 0:
                groups.get(0).setHomePage(true);
                groups.get(1).setHomePage(false);
                groups.get(2).setHomePage(false);
                groups.get(3).setHomePage(false);
                for(ItemDisplay item: groups.get(1).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(2).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(3).getChildren()){
                    item.setChoice(false);
                }
                notifyDataSetChanged();

                break;

            case 1:

                groups.get(0).setHomePage(false);
                groups.get(1).setHomePage(true);
                groups.get(2).setHomePage(false);
                groups.get(3).setHomePage(false);

                for(ItemDisplay item: groups.get(1).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(2).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(3).getChildren()){
                    item.setChoice(false);
                }
                notifyDataSetChanged();
                break;
            case 2:
                groups.get(0).setHomePage(false);
                groups.get(1).setHomePage(false);
                groups.get(2).setHomePage(true);
                groups.get(3).setHomePage(false);
                for(ItemDisplay item: groups.get(1).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(2).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(3).getChildren()){
                    item.setChoice(false);
                }
                notifyDataSetChanged();
                break;
            case 3:
                groups.get(0).setHomePage(false);
                groups.get(1).setHomePage(false);
                groups.get(2).setHomePage(false);
                groups.get(3).setHomePage(true);
                for(ItemDisplay item: groups.get(1).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(2).getChildren()){
                    item.setChoice(false);
                }
                for(ItemDisplay item: groups.get(3).getChildren()){
                    item.setChoice(false);
                }
                notifyDataSetChanged();
                break;
        }

    }

    /**
     * Delegates to getChildItem, so the list view and app code read the same entity.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so ids repeat across groups and are unique only
        // within one group.
        return childPosition;
    }

    /**
     * A given convertView brings its ChildViewHolder in the tag, so findViewById runs only when a
     * row is first inflated. Text and marker are set on every call because a recycled row still
     * shows the previous child.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemDisplay item = getChildItem(groupPosition, childPosition);
        ChildViewHolder holder;
        if (convertView == null) {

            holder = new ChildViewHolder(this);

            convertView = View.inflate(context,R.layout.menu_left_expanded_item, null);

            holder.textView = (TextView)convertView.findViewById(R.id.tvDisplay);
            holder.imageView = (ImageView)convertView.findViewById(R.id.imgSelect);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }


        holder.textView.setText(item.getDisplay());

        // INVISIBLE rather than GONE keeps the marker's space in the layout, so unchosen rows keep
        // the same width.
        holder.imageView.setVisibility(item.isChoice() ? View.VISIBLE : View.INVISIBLE);


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getChildren() returns null counts as having no children instead of
        // throwing.
        return groups.get(groupPosition).getChildren() == null ? 0 : groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Built the same way as getChildView. Here the marker follows the group's homePage flag
     * instead of a child's choice.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemExpend item = getGroupItem(groupPosition);
        GroupViewHolder holder;
        if (convertView == null) {

            holder = new GroupViewHolder(this);

            convertView = View.inflate(context, R.layout.item_expan_group_left, null);

            holder.textView = (TextView)convertView.findViewById(R.id.display);
            holder.imageView = (ImageView)convertView.findViewById(R.id.imgSelect);

            convertView.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }


        holder.textView.setText(item.getDisplay());

        holder.imageView.setVisibility(groups.get(groupPosition).isHomePage() ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }

    /**
     * Ids are positions, so an id stays with the same item only while groups and children keep
     * their order.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
