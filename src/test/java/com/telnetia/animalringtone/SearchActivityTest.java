/*
 * Checks that SearchActivity, started by a plain explicit intent, reaches RESUMED and shows a
 * single FrameLayout as its content.
 */
package com.telnetia.animalringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void opensShowingTheSearchLayout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(Lifecycle.State.RESUMED, search.getLifecycle().getCurrentState());
        ViewGroup content = search.findViewById(android.R.id.content);
        // android.R.id.content holds only what the activity set, so one FrameLayout child means
        // the activity's layout has a FrameLayout at its root.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
