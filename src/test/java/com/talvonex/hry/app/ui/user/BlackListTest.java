/*
 * Checks the blacklist screen against the server state that Api.start sets up. Eleven blocked
 * users load in pages of ten and then one. A row's remove button deletes that entry from both the
 * state and the list. A refresh after the state has been emptied shows the single empty row. The
 * test edits the state's JSON array directly, so the screen picks up each change on its next
 * request.
 */
package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.user.AnchorKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.user.blacklist.UserBlackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlackListTest {

    @Test
    public void pagedBlacklistRemoveAndEmptyRow() {
        Api.start();
        JsonArray black = Api.server.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("black");
        // Ten copies of the first entry are appended, with ids 20001 to 20010 and nicknames
        // Spammer 1 to Spammer 10, making eleven entries with the original at index 0.
        for (int i = 1; i <= 10; i++) {
            JsonObject b = black.get(0).getAsJsonObject().deepCopy();
            b.addProperty("id", 20000 + i);
            b.addProperty("nickname", "Spammer " + i);
            black.add(b);
        }
        // The anchor centre's blacklist entry: new Intent(this, UserBlackListActivity.class).
        UserBlackListActivity a = Robolectric.buildActivity(UserBlackListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.blacklist_recycler_view);
        SmartRefreshLayout refresh = a.findViewById(R.id.black_refresh_layout);
        await(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(refresh.autoLoadMore());
        // The second page holds only the eleventh entry, so Spammer 10 lands at index 10.
        await(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("Spammer 10", rows(rv, R.id.nickname_view).get(10));
        assertTrue(refresh.autoLoadMore());
        await(() -> !refresh.isLoading());
        assertFalse(refresh.autoLoadMore());

        click(row(rv, 0, R.id.remove_user));
        await(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("Spammer 1", rows(rv, R.id.nickname_view).get(0));
        assertEquals(10, black.size());
        // Row 0 was the original entry, so after its removal Spammer 1 leads and the removed id
        // must be absent from the state.
        assertFalse(black.toString().contains("\"id\":10009"));

        // Emptied elsewhere: a refresh shows the empty row.
        while (black.size() > 0) black.remove(0);
        assertTrue(refresh.autoRefresh());
        await(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0, R.id.remove_user);
        assertNotNull(find(rv, "暂无黑名单"));
    }
}
