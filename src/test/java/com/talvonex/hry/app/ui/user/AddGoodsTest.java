/*
 * Tests the goods picker for a new live: it opens with preselected ids, merges goods returned from
 * the selection screen, reorders them by drag, deletes one, and returns the ids in tile order.
 * Position 0 holds the "+" tile, so tiles reads from 1. cell idles before looking a tile up, and
 * drag calls the app's ItemTouchHelper callback directly through reflection. rv must be set before
 * any helper runs.
 */
package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.user.AnchorKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.ui.user.addGoods.AddGoodsActivity;
import com.talvonex.hry.app.ui.user.addGoods.select.SelectGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddGoodsTest {

    private RecyclerView rv;

    private static GoodsListBean goods(String id, String asId) {
        for (JsonElement e : Api.server.state().getAsJsonArray("goods")) {
            // Working on a deep copy means renaming the id leaves the server's goods unchanged;
            // the copy becomes the bean the selection screen returns.
            JsonObject g = e.getAsJsonObject().deepCopy();
            if (g.get("itemid").getAsString().equals(id)) {
                g.addProperty("itemid", asId);
                return new Gson().fromJson(g, GoodsListBean.class);
            }
        }
        // An id the server does not hold fails the test.
        throw new AssertionError(id);
    }

    /** The price of each goods tile after the "+" tile. */
    private List<String> tiles() {
        List<String> out = new ArrayList<>();
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) out.add(text(cell(i), R.id.price_view));
        return out;
    }

    /** Tile i as laid out in the window. */
    private View cell(int i) {
        idle(100);
        // A tile with no laid-out holder makes this throw a NullPointerException.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** What ItemTouchHelper asks of the app's drag callback while tile `from` is dragged onto tile `to`. */
    private boolean drag(int from, int to) throws Exception {
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        // The ItemTouchHelper is expected to be the list's first item decoration.
        ItemTouchHelper.Callback cb = (ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(0));
        RecyclerView.ViewHolder src = rv.getChildViewHolder(cell(from)), dst = rv.getChildViewHolder(cell(to));
        // onMove is reached only when the dragged tile has movement flags, so a tile that cannot
        // be dragged never calls it.
        boolean moved = cb.getMovementFlags(rv, src) != 0 && cb.onMove(rv, src, dst);
        idle();
        return moved;
    }

    @Test
    public void chosenGoodsAddedWithoutDuplicatesReorderedDeletedAndReturned() throws Exception {
        Api.start();
        // As the create-live form opens it once goods were chosen before.
        AddGoodsActivity a = launch(AddGoodsActivity.class, AddGoodsActivity.toAddGoods("20001,20003"));
        rv = a.findViewById(R.id.add_goods_recycler);
        // Two preselected ids give three items once the "+" tile is counted.
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("¥ 79.00", "¥ 169.00"), tiles());

        click(cell(0).findViewById(R.id.go_goods_list_view));
        IntentForResult select = nextForResult(a, SelectGoodsActivity.class);
        // 20003 is already present and 20006 comes back under id "5", so only two new goods are
        // appended.
        ArrayList<GoodsListBean> chosen = new ArrayList<>(Arrays.asList(goods("20003", "20003"), goods("20005", "20005"), goods("20006", "5")));
        shadowOf(a).receiveResult(select.intent, Activity.RESULT_OK, new Intent().putExtra("selectArray", chosen));
        assertEquals(Arrays.asList("¥ 79.00", "¥ 169.00", "¥ 29.90", "¥ 98.00"), tiles());

        // The "+" tile can neither be dragged nor displaced; a goods tile moves, then its own delete removes it.
        assertFalse(drag(0, 2));
        assertFalse(drag(3, 0));
        assertEquals(Arrays.asList("¥ 79.00", "¥ 169.00", "¥ 29.90", "¥ 98.00"), tiles());
        // Moving tile 1 onto tile 3 shifts tiles 2 and 3 left: 79, 169, 29.90, 98 becomes 169,
        // 29.90, 79, 98.
        assertTrue(drag(1, 3));
        assertEquals(Arrays.asList("¥ 169.00", "¥ 29.90", "¥ 79.00", "¥ 98.00"), tiles());
        // Deleting tile 1 removes 20003, leaving 20005, 20001 and "5", which the result returns
        // comma-joined with a count of 3.
        click(cell(1).findViewById(R.id.delete_view));
        assertEquals(Arrays.asList("¥ 29.90", "¥ 79.00", "¥ 98.00"), tiles());

        click(a, R.id.add_goods_determine_view);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("20005,20001,5", result.getStringExtra("goods_id"));
        assertEquals(3, result.getIntExtra("Goods_Number", 0));
    }
}
