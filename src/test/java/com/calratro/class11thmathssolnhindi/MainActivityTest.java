/*
 * Drives the chapter list under Robolectric, reaching it the way a user does, through
 * StartActivity's start button. The helpers openChapterList, tapChild and rowText are reused by
 * PDFViwerActivityTest, so changing how they open or tap changes both test classes.
 */
package com.calratro.class11thmathssolnhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localstrings.StringTable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Opens the chapter list as the start screen's start button does. */
    static MainActivity openChapterList() {
        StartActivity start = StartActivityTest.start();
        start.findViewById(R.id.startButton).performClick();
        // getNextStartedActivity pops the intent that the click recorded, and setup() runs that
        // MainActivity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /** Expands the group and taps its child; returns the intent that the tap started. */
    static Intent tapChild(MainActivity activity, int group) {
        ExpandableListView list = activity.findViewById(R.id.expListView);
        // Flat positions count groups and visible children together. With all groups collapsed,
        // group g sits at flat position g, and once it is expanded its first child is at g + 1;
        // for example, group 3 puts its child at 4.
        list.performItemClick(null, group, list.getItemIdAtPosition(group));
        list.performItemClick(null, group + 1, list.getItemIdAtPosition(group + 1));
        return shadowOf(activity).getNextStartedActivity();
    }

    static String rowText(View row) {
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void showsNineChapterGroups() {
        ExpandableListView list = openChapterList().findViewById(R.id.expListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals(9, adapter.getGroupCount());
        for (int group = 0; group < 9; group++) {
            // Group titles are table entries 8 to 16 in order: group 0 uses 8 and group 8 uses 16.
            assertEquals(StringTable.lookupString(8 + group), rowText(adapter.getGroupView(group, false, null, list)));
        }
    }

    @Test
    public void groupTapExpandsToItsOneChild() {
        ExpandableListView list = openChapterList().findViewById(R.id.expListView);
        list.performItemClick(null, 3, list.getItemIdAtPosition(3));

        assertTrue(list.isGroupExpanded(3));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(3));
        assertEquals(StringTable.lookupString(24), rowText(list.getExpandableListAdapter().getChildView(3, 0, true, null, list)));
    }

    @Test
    public void childTapOpensViewerWithItsFile() {
        Intent viewer = tapChild(openChapterList(), 3);
        assertEquals(PDFViwerActivity.class.getName(), viewer.getComponent().getClassName());
        // Each chapter's path and name are adjacent table entries, the path at 17 + 2·group and
        // the name at 18 + 2·group, so group 3 gives 23 and 24.
        assertEquals(StringTable.lookupString(23), viewer.getStringExtra("filePath"));
        assertEquals(StringTable.lookupString(24), viewer.getStringExtra("fileDisplayName"));
    }

    @Test
    public void backFinishes() {
        MainActivity activity = openChapterList();
        // Unlike on the start screen, back here finishes at once, with no confirmation dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
