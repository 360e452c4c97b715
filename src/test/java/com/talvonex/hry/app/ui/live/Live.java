package com.talvonex.hry.app.ui.live;

import static com.talvonex.hry.app.Api.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.talvonex.hry.R;
import com.talvonex.hry.app.ui.user.addGoods.AddGoodsActivity;

import org.robolectric.shadows.ShadowDialog;

/** Test support for the anchor's live screens. */
final class Live {

    /** Starts a live screen of room id and waits for the room's detail. */
    static <T extends Activity> T open(Class<T> c, Intent i, String id) {
        T a = launch(c, i);
        await(() -> text(a, R.id.live_id_view).equals("ID:" + id));
        return a;
    }

    /** Taps add goods and returns these goods ids from the goods screen. */
    static void addGoods(Activity a, String ids) {
        click(a, R.id.live_add_goods_view);
        shadowOf(a).receiveResult(next(a, AddGoodsActivity.class), Activity.RESULT_OK, new Intent().putExtra(AddGoodsActivity.Goods_Id, ids));
    }

    /** Shares room id on the web from the share sheet; the server counts it. */
    static void share(Activity a, String id) {
        click(a, R.id.live_share_view);
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_share), 0, R.id.ll_web_share));
        await(() -> room(id).has("share_count"));
    }

    /** Taps end live and confirms (the prompt's cancel button ends it). */
    static void end(FragmentActivity a) {
        click(a, R.id.anchor_live_state);
        await(() -> shown(a, "PromptDialog") != null);
        click(shown(a, "PromptDialog").getView().findViewById(R.id.cancel_view));
    }
}
