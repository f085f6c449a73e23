/*
 * Starts ListMainActivity under Robolectric and checks that its RecyclerView shows three rows in
 * order. Each row must have its numbered title, its label and its matching icon resource. Back
 * through the dispatcher must finish the activity.
 */
package com.android.lunar.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.lunar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListMainActivityTest {
    @Test
    public void showsThreeRowsWithTitleLabelAndIconAndBackLeaves() {
        ListMainActivity activity = Robolectric.buildActivity(ListMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getChildCount());
        int[] icons = {R.drawable.cricket_svg, R.drawable.tv_svg, R.drawable.movie_svg};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals("Demo List " + (i + 1), ((TextView) row.findViewById(R.id.list_item_title)).getText());
            assertEquals("DEMO " + (i + 1), ((TextView) row.findViewById(R.id.list_item_label)).getText());
            ImageView icon = row.findViewById(R.id.list_item_icon);
            // getCreatedFromResId recovers the resource id the drawable was made from, so the icon
            // can be compared with a resource id.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // Back is sent through the OnBackPressedDispatcher, and a finishing activity shows that
        // nothing kept it open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
