/*
 * Feeds an ExpandableListView from two collections. The ordered title list fixes how many groups
 * there are and their order, and the map, keyed by those same titles, supplies each group's
 * children. Both are held by reference, not copied, so later changes by the caller show once the
 * list is told the data changed. Group and child rows are both single TextView rows built by
 * textRow.
 */
package localstrings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Group i shows groupTitles.get(i); its children are childData.get(that title), each row showing
 * the child's display name.
 */
public class GroupedListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groupTitles;
    private final HashMap<String, List<ChildItem>> childData;

    public GroupedListAdapter(Context context, List<String> groupTitles, HashMap<String, List<ChildItem>> childData) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childData = childData;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every title in groupTitles needs a list in childData. A missing key makes get return
        // null and this line throw NullPointerException, and getChild does the same.
        return childData.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        return childData.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift whenever the lists change, which matches
        // hasStableIds returning false. Child ids also repeat across groups: each group's first
        // child is 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_expandable_list_item_1, convertView, parent, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_list_item_1, convertView, parent, getChild(groupPosition, childPosition).getDisplayName());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report child taps to its OnChildClickListener.
        return true;
    }

    private View textRow(int layout, View convertView, ViewGroup parent, String text) {
        // Both built-in layouts hold a TextView with id text1, so one helper serves groups and
        // children. Inflating with attachToRoot false leaves it to the list to attach the row.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(text);
        return row;
    }
}
