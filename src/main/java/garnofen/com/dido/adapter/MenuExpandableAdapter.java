/*
 * Feeds an expandable menu. Each ItemExpend is a group row with a title and a check image that
 * marks the chosen home page. Its children are ItemDisplay rows whose check image follows
 * isChoice. selectHomePage rewrites the homePage flags of the first six groups and asks the list
 * to redraw, after which getGroupView shows the image only on the flagged group. Group and child
 * ids are simply their positions.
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

public class MenuExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<ItemExpend> groups;

    public MenuExpandableAdapter(Context context, ArrayList<ItemExpend> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Casts the child to ItemDisplay, so every child list must hold ItemDisplay objects or this
     * throws ClassCastException. It also assumes the group's child list is non-null.
     */
    public ItemDisplay getChildItem(int groupPosition, int childPosition) {
        return (ItemDisplay) this.groups.get(groupPosition).getChildren().get(childPosition);
    }

    public ItemExpend getGroupItem(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // selected home page; -1 only clears the selection
    public void selectHomePage(int i) {
        // Groups 0 to 5 are cleared by index, so groups must hold at least six entries or this
        // throws IndexOutOfBoundsException. Flags on any later groups are left untouched.
        groups.get(0).setHomePage(false);
        groups.get(1).setHomePage(false);
        groups.get(2).setHomePage(false);
        groups.get(3).setHomePage(false);
        groups.get(4).setHomePage(false);
        groups.get(5).setHomePage(false);
        // Example: i = 3 clears all six flags, sets group 3 and redraws, so only group 3 shows its
        // check image. A value outside -1 to 5 clears the flags but falls to default, which skips
        // notifyDataSetChanged, so the screen keeps showing the old check until something else
        // redraws it.
        switch (i) {
            case -1:
                notifyDataSetChanged();
                break;
            case 0:
                groups.get(0).setHomePage(true);
                notifyDataSetChanged();
                break;
            case 1:
                groups.get(1).setHomePage(true);
                notifyDataSetChanged();
                break;
            case 2:
                groups.get(2).setHomePage(true);
                notifyDataSetChanged();
                break;
            case 3:
                groups.get(3).setHomePage(true);
                notifyDataSetChanged();
                break;
            case 4:
                groups.get(4).setHomePage(true);
                notifyDataSetChanged();
                break;
            case 5:
                groups.get(5).setHomePage(true);
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so the list never asks getChildItem for that
        // group's children.
        return groups.get(groupPosition).getChildren() == null ? 0
                : groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ItemExpend item = getGroupItem(groupPosition);
        MenuGroupHolder holder;
        // Only a fresh row is inflated and has its views looked up. The holder stored in its tag
        // serves every later reuse.
        if (convertView == null) {
            holder = new MenuGroupHolder(this);
            convertView = View.inflate(context, R.layout.item_expan_group_right, null);
            // find display
            holder.titleText = (TextView) convertView.findViewById(R.id.display);
            // image select
            holder.selectImage = (ImageView) convertView.findViewById(R.id.imgSelect);
            convertView.setTag(holder);
        } else {
            holder = (MenuGroupHolder) convertView.getTag();
        }
        holder.titleText.setText(item.getDisplay());
        // INVISIBLE rather than GONE keeps the image's space in the layout whether or not the
        // group is the home page.
        holder.selectImage
                .setVisibility(groups.get(groupPosition).isHomePage() ? View.VISIBLE
                        : View.INVISIBLE);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ItemDisplay child = getChildItem(groupPosition, childPosition);
        // declare view holder
        MenuChildHolder holder;
        if (convertView == null) {
            holder = new MenuChildHolder(this);
            convertView = View.inflate(context, R.layout.menu_left_expanded_item, null);
            // find display
            holder.displayText = (TextView) convertView.findViewById(R.id.tvDisplay);
            // image selects
            holder.selectImage = (ImageView) convertView.findViewById(R.id.imgSelect);
            convertView.setTag(holder);
        } else {
            holder = (MenuChildHolder) convertView.getTag();
        }
        // Text and check image are set on every bind, because a recycled row still shows the
        // previous child's values until overwritten.
        holder.displayText.setText(child.getDisplay());
        // selects
        holder.selectImage.setVisibility(child.isChoice() ? View.VISIBLE
                : View.INVISIBLE);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
