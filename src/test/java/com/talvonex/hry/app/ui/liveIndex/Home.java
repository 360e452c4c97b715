package com.talvonex.hry.app.ui.liveIndex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test helpers of the live home tests. */
public final class Home {

    /** Opens the live home and waits for its tabs (Follow, Featured, one per category). */
    public static LiveIndexShellActivity open() {
        LiveIndexShellActivity a = Robolectric.buildActivity(LiveIndexShellActivity.class).setup().get();
        Api.await(() -> ((TabLayout) a.findViewById(R.id.live_index_tab)).getTabCount() == 5);
        return a;
    }

    /** Selects tab i of the home and returns the list of its page. */
    public static RecyclerView tab(LiveIndexShellActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.live_index_tab)).getTabAt(i).select();
        idle();
        LiveIndexFragment f = (LiveIndexFragment) a.getSupportFragmentManager().getFragments().get(0);
        return f.fragmentList.get(i).getView().findViewById(R.id.live_page_recycler);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of the list, scrolled into view as a user would. */
    public static View item(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of view id in each row of the list that has it. */
    public static List<String> rows(RecyclerView rv, int id) {
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View v = item(rv, i).findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The row whose view id shows the text. */
    public static View row(RecyclerView rv, int id, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = item(rv, i).findViewById(id);
            if (v != null && text.equals(((TextView) v).getText().toString())) return item(rv, i);
        }
        throw new AssertionError("no row " + text + " in " + rows(rv, id));
    }

    public static Intent next(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }
}
