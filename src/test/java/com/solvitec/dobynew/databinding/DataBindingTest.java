/*
 * Checks under Robolectric that binding activity_dev_set through DataBindingUtil gives
 * ActivityDevSetBindingImpl, whose root and id fields are the very views now in the activity's
 * content frame. It also checks that a root inflated from activity_cloud_order is refused when
 * bound as activity_dev_set.
 */
package com.solvitec.dobynew.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solvitec.dobynew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen's layout bound through DataBindingUtil and the app's DataBinderMapperImpl. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void setContentViewReturnsTheLayoutsBindingWithItsViews() {
        // setup() takes the activity through create, start and resume, so it has a window whose
        // content frame can be searched.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as CloudActivity and SdManageActivity do: the plain layout first, then the bound one
        activity.setContentView(R.layout.activity_dev_set);
        // The earlier plain setContentView is harmless, because each call replaces the content.
        // The binder needs exactly one root child counted from index 0, so a leftover first root
        // would make it throw.
        ActivityDevSetBinding binding =
                DataBindingUtil.setContentView(activity, R.layout.activity_dev_set);

        assertTrue(binding instanceof ActivityDevSetBindingImpl);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // assertSame checks identity, so the binding holds the inflated views themselves and not
        // equal copies.
        assertSame(content.getChildAt(0), binding.getRoot());
        assertSame(activity.findViewById(R.id.rl_dev_set_title), binding.rlDevSetTitle);
        assertSame(activity.findViewById(R.id.tv_time_zone_times), binding.tvTimeZoneTimes);
        assertSame(activity.findViewById(R.id.btn_delete_dev), binding.btnDeleteDev);
    }

    @Test
    public void aRootTaggedForAnotherLayoutIsRefused() {
        // The activity is never set up; it only serves as the inflater's context, and with a null
        // parent the root is attached nowhere.
        View root = LayoutInflater.from(Robolectric.buildActivity(Activity.class).get())
                .inflate(R.layout.activity_cloud_order, null);
        try {
            // The expected message shows that the refusal rests on the root's tag, here
            // layout/activity_cloud_order_0, and that it comes as an exception rather than a null
            // binding.
            ActivityDevSetBinding.bind(root);
            fail("bound a view of activity_cloud_order as activity_dev_set");
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for activity_dev_set is invalid. Received: "
                    + "layout/activity_cloud_order_0", e.getMessage());
        }
    }
}
