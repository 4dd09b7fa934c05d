/*
 * Robolectric tests of the category screen. They check that each of the ten rows shows
 * FirstPageRowAdapter's name and image at the same index, that a tapped row starts DetailsPage on
 * that category's file, and which file's quotes the adapter's employees list keeps after
 * parseAllFiles.
 */
package com.eltavia.qoutes2016;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {
    FirstPage activity;
    ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(FirstPage.class).setup().get();
        list = (ListView) activity.findViewById(R.id.listView);
    }

    @Test
    public void showsTheTenCategoriesWithTheirImages() {
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            // A null convertView makes the adapter inflate a fresh row, so every index is checked
            // independently.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(FirstPageRowAdapter.names[i], ((TextView) row.findViewById(R.id.textView)).getText().toString());
            assertEquals(FirstPageRowAdapter.images[i],
                    shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        }
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("Click to enjoy positive quotes", ((TextView) row.findViewById(R.id.smalltextview)).getText().toString());
    }

    @Test
    public void tappingARowOpensThatCategory() {
        // Clicking position 2 runs FirstPage's item listener, which should pass filenames[2].
        // Building DetailsPage from that intent then shows the file's first quote.
        list.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("three", intent.getStringExtra("filename"));
        DetailsPage details = Robolectric.buildActivity(DetailsPage.class, intent).setup().get();
        assertEquals("The best way out is always through.",
                ((TextView) details.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void parseAllFilesEndsOnTheLastCategoryFile() {
        // The test expects the list left by parseAllFiles to belong to the last file it parsed,
        // whose third quote is by Steve Jobs.
        assertEquals("Steve Jobs", ((FirstPageRowAdapter) list.getAdapter()).employees.get(2).getTitle());
    }
}
