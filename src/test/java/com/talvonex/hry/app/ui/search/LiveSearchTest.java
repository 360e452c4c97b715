/*
 * Checks the anchor search screen as the live home opens it. It covers searching through the
 * keyboard action, following from the results, the empty-result row, and search history kept
 * across visits as tags in the list's first row. Every visit launches a copy of the intent
 * captured from the home's search button, so start must be set before open is called.
 */
package com.talvonex.hry.app.ui.search;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.liveIndex.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.liveIndex.Home;
import com.talvonex.hry.app.ui.liveIndex.LiveIndexShellActivity;
import com.talvonex.hry.app.ui.liveIndex.anchor.AnchorPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Anchor search (LiveSearchActivity) as the live home's search button opens it. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchTest {

    /**
     * Set in the test once the home button fires; open copies it, so each launch gets its own
     * intent.
     */
    Intent start;

    LiveSearchActivity open() {
        return launch(LiveSearchActivity.class, new Intent(start));
    }

    static void search(LiveSearchActivity s, String key) {
        EditText e = s.findViewById(R.id.search_live_view);
        e.setText(key);
        // Fires the keyboard's search action, then idles so the request can start.
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    static ViewGroup tags(RecyclerView list) {
        return item(list, 0).findViewById(R.id.auto_flow_layout);
    }

    static List<String> tagTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tags(list).getChildCount(); i++) out.add(text(tags(list).getChildAt(i), R.id.history_tag_view));
        return out;
    }

    @Test
    public void searchKeepsHistoryFollowsOpensAnchorsAndDeletedHistoryStaysDeleted() {
        Api.start();
        LiveIndexShellActivity home = Home.open();
        click(home, R.id.live_search_view);
        start = next(home, LiveSearchActivity.class);
        LiveSearchActivity s = open();
        RecyclerView list = s.findViewById(R.id.live_search_recycler);
        // A first visit with no history shows an empty list.
        assertEquals(0, list.getAdapter().getItemCount());

        search(s, "lily");
        await(() -> rows(list, R.id.search_name).size() == 2);
        assertEquals(Arrays.asList("Lily Beauty", "Lily Style"), rows(list, R.id.search_name));
        // The first match is already followed; following the second flips its label and adds 4 to
        // the first user's follows on the server.
        assertEquals(Arrays.asList("已关注", "关注"), rows(list, R.id.is_focus_view));
        click(item(list, 1).findViewById(R.id.is_focus_view));
        await(() -> "已关注".equals(text(item(list, 1), R.id.is_focus_view)));
        assertTrue(Api.server.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("follows").toString().contains("4"));

        search(s, "nobody");
        // A search with no match leaves one row with no names, which shows the empty message.
        await(() -> list.getAdapter().getItemCount() == 1 && rows(list, R.id.search_name).isEmpty());
        assertEquals("没有找到相关主播", text(item(list, 0)));

        // History comes back as tags on the next visit; a tag searches again; a result opens the anchor page.
        LiveSearchActivity s2 = open();
        RecyclerView list2 = s2.findViewById(R.id.live_search_recycler);
        // Both terms come back as tags, in the order they were searched.
        assertEquals(Arrays.asList("lily", "nobody"), tagTexts(list2));
        click(tags(list2).getChildAt(0));
        await(() -> rows(list2, R.id.search_name).size() == 2);
        click(item(list2, 0).findViewById(R.id.live_user_layout));
        assertEquals("2", next(s2, AnchorPageActivity.class).getStringExtra(AnchorPageActivity.ANCHOR_ID));

        // Delete clears the tags, and the next search saves only its own term.
        LiveSearchActivity s3 = open();
        RecyclerView list3 = s3.findViewById(R.id.live_search_recycler);
        click(item(list3, 0).findViewById(R.id.delete_history_view));
        // After the delete, the list has no rows at all, not even an empty tag row.
        assertEquals(0, list3.getAdapter().getItemCount());
        search(s3, "chef");
        await(() -> rows(list3, R.id.search_name).size() == 1);
        assertEquals(Arrays.asList("chef"), tagTexts(open().findViewById(R.id.live_search_recycler)));
    }
}
