package com.talvonex.hry.app.ui.liveIndex;

import static com.talvonex.hry.app.Api.*;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;

import org.robolectric.Robolectric;

/** Test helpers of the live home tests. */
public final class Home {

    /** Opens the live home and waits for its tabs (Follow, Featured, one per category) and its other first answers. */
    public static LiveIndexShellActivity open() {
        LiveIndexShellActivity a = Robolectric.buildActivity(LiveIndexShellActivity.class).setup().get();
        await(() -> ((TabLayout) a.findViewById(R.id.live_index_tab)).getTabCount() == 5);
        settle();
        return a;
    }

    /** Selects tab i of the home and returns the list of its page. */
    public static RecyclerView tab(LiveIndexShellActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.live_index_tab)).getTabAt(i).select();
        idle();
        LiveIndexFragment f = (LiveIndexFragment) a.getSupportFragmentManager().getFragments().get(0);
        return f.fragmentList.get(i).getView().findViewById(R.id.live_page_recycler);
    }

    /** The row whose view id shows the text. */
    public static View row(RecyclerView rv, int id, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            if (text.equals(text(Api.row(rv, i, id)))) return item(rv, i);
        throw new AssertionError("no row " + text + " in " + rows(rv, id));
    }
}
