/*
 * Shows a screen with a banner ad and a two-level expandable list, and opens the PDF viewer for
 * whichever entry is tapped. onCreate loads the banner, fills groupTitles and childData from
 * StringTable, hands both to a GroupedListAdapter and installs four listeners. The adapter and
 * ChildClickListener read the same two structures. A group's position in groupTitles gives the
 * title that keys its child list in childData. Only child clicks do any work; the group, expand
 * and collapse listeners leave the list's default behaviour in place.
 */
package com.calratro.class11thmathssolnhindi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import localstrings.ChildItem;
import localstrings.GroupedListAdapter;
import localstrings.StringTable;

public class MainActivity extends AppCompatActivity {

    /**
     * Group headings in display order; index i is the groupPosition the list reports for the i-th
     * group.
     */
    private List<String> groupTitles;
    /**
     * Maps each group title to its children, so titles must be unique. A repeated title would make
     * put overwrite the earlier group's list, and both groups would then show the later one.
     */
    private HashMap<String, List<ChildItem>> childData;
    private ExpandableListView groupListView;
    private MaxAdView adsBanner;
    private GroupedListAdapter groupAdapter;

    /**
     * Builds nine groups with one child each, read from StringTable at fixed indices. Titles come
     * from 8 to 16, and group i takes its child from the pair 17 + 2i and 18 + 2i, so group 0 uses
     * 17 and 18 and group 8 uses 33 and 34. It replaces both collections, so it has to run before
     * the adapter is built from them.
     */
    private void populateData() {
        groupTitles = new ArrayList<>();
        childData = new HashMap<>();

        groupTitles.add(StringTable.lookupString(8));
        groupTitles.add(StringTable.lookupString(9));
        groupTitles.add(StringTable.lookupString(10));
        groupTitles.add(StringTable.lookupString(11));
        groupTitles.add(StringTable.lookupString(12));
        groupTitles.add(StringTable.lookupString(13));
        groupTitles.add(StringTable.lookupString(14));
        groupTitles.add(StringTable.lookupString(15));
        groupTitles.add(StringTable.lookupString(16));

        List<ChildItem> list1 = new ArrayList<>();
        list1.add(new ChildItem(StringTable.lookupString(17), StringTable.lookupString(18)));

        List<ChildItem> list2 = new ArrayList<>();
        list2.add(new ChildItem(StringTable.lookupString(19), StringTable.lookupString(20)));

        List<ChildItem> list3 = new ArrayList<>();
        list3.add(new ChildItem(StringTable.lookupString(21), StringTable.lookupString(22)));

        List<ChildItem> list4 = new ArrayList<>();
        list4.add(new ChildItem(StringTable.lookupString(23), StringTable.lookupString(24)));

        List<ChildItem> list5 = new ArrayList<>();
        list5.add(new ChildItem(StringTable.lookupString(25), StringTable.lookupString(26)));

        List<ChildItem> list6 = new ArrayList<>();
        list6.add(new ChildItem(StringTable.lookupString(27), StringTable.lookupString(28)));

        List<ChildItem> list7 = new ArrayList<>();
        list7.add(new ChildItem(StringTable.lookupString(29), StringTable.lookupString(30)));

        List<ChildItem> list8 = new ArrayList<>();
        list8.add(new ChildItem(StringTable.lookupString(31), StringTable.lookupString(32)));

        List<ChildItem> list9 = new ArrayList<>();
        list9.add(new ChildItem(StringTable.lookupString(33), StringTable.lookupString(34)));

        // Keys come from groupTitles rather than from fresh lookups, so each list is filed under
        // exactly the string shown as its heading.
        childData.put(groupTitles.get(0), list1);
        childData.put(groupTitles.get(1), list2);
        childData.put(groupTitles.get(2), list3);
        childData.put(groupTitles.get(3), list4);
        childData.put(groupTitles.get(4), list5);
        childData.put(groupTitles.get(5), list6);
        childData.put(groupTitles.get(6), list7);
        childData.put(groupTitles.get(7), list8);
        childData.put(groupTitles.get(8), list9);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // getSupportActionBar returns null when the theme supplies no action bar, so this line
        // needs a theme that has one.
        getSupportActionBar().hide();

        adsBanner = findViewById(R.id.adsBanner);
        adsBanner.loadAd();

        groupListView = findViewById(R.id.expListView);

        // Must come before the adapter is created, because the adapter is given these very
        // collections.
        populateData();

        groupAdapter = new GroupedListAdapter(this, groupTitles, childData);
        groupListView.setAdapter(groupAdapter);

        groupListView.setOnGroupClickListener(new GroupClickListener());
        groupListView.setOnGroupExpandListener(new GroupExpandListener());
        groupListView.setOnGroupCollapseListener(new GroupCollapseListener());
        groupListView.setOnChildClickListener(new ChildClickListener());

    }

    /**
     * Returning false leaves the click unhandled, so the list still expands or collapses the group
     * itself.
     */
    class GroupClickListener implements ExpandableListView.OnGroupClickListener {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return false;
        }
    }

    class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

        @Override
        public void onGroupExpand(int groupPosition) {


        }
    }

    class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

        @Override
        public void onGroupCollapse(int groupPosition) {

        }
    }

    class ChildClickListener implements ExpandableListView.OnChildClickListener {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            // Finds the tapped item by taking the group's title, then that title's list in
            // childData, then childPosition within it. Its path and display name go under the two
            // extra keys that PDFViwerActivity.onCreate reads.
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), PDFViwerActivity.class).putExtra("filePath", childData.get(groupTitles.get(groupPosition)).get(childPosition).getFilePath());
            intent.setClass(getApplicationContext(), PDFViwerActivity.class).putExtra("fileDisplayName", childData.get(groupTitles.get(groupPosition)).get(childPosition).getDisplayName());
            startActivity(intent);

            // false tells the list the click was not consumed here; the viewer has already been
            // started by this point.
            return false;
        }
    }
}
