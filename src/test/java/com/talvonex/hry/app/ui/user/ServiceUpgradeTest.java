/*
 * Drives the service upgrade dialog that the anchor centre opens, using Robolectric. The test
 * first checks the two rows the list shows and that confirming with nothing picked only shows a
 * toast and closes the dialog. It then picks rows and checks that confirming starts a view intent
 * carrying the mall link for the chosen row. The small helpers find a row by its position in the
 * RecyclerView, read which drawable its tick box was built from, and click that box.
 */
package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.user.AnchorKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service upgrade dialog opened from the anchor centre. */
@RunWith(RobolectricTestRunner.class)
public class ServiceUpgradeTest {

    private static LiveServiceUpgradeDialog open(UserLiveActivity c) {
        click(c, R.id.more_upgrade_view);
        LiveServiceUpgradeDialog d = shown(c, "LiveServiceUpgradeDialog");
        RecyclerView list = d.getView().findViewById(R.id.live_service_recycler_view);
        // The later lookups go by child index, so the list must hold both rows first; this test
        // expects exactly two packages.
        await(() -> list.getChildCount() == 2);
        return d;
    }

    private static View row(LiveServiceUpgradeDialog d, int i) {
        return ((RecyclerView) d.getView().findViewById(R.id.live_service_recycler_view)).getChildAt(i);
    }

    /**
     * Robolectric's shadow keeps the resource id a drawable was created from, so comparing it with
     * ic_live_service_ok or ic_live_service_no tells whether that row is ticked.
     */
    private static int tick(LiveServiceUpgradeDialog d, int i) {
        return shadowOf(((ImageView) row(d, i).findViewById(R.id.live_service_box)).getDrawable()).getCreatedFromResId();
    }

    private static void pick(LiveServiceUpgradeDialog d, int i) {
        click(row(d, i).findViewById(R.id.live_service_box));
    }

    @Test
    public void listsThePackagesOfTheTypeAndGoesToTheOneChosen() {
        Api.start();
        UserLiveActivity c = centre();

        LiveServiceUpgradeDialog d = open(c);
        assertEquals("主播", text(row(d, 0), R.id.name_view));
        assertEquals("99元", text(row(d, 0), R.id.money_view));
        assertEquals("Plus PC push and analytics", text(row(d, 1), R.id.rule_view));
        assertEquals(R.drawable.ic_live_service_no, tick(d, 0));
        click(d.getView().findViewById(R.id.go_complete_view));
        // With no row picked, confirming only shows this toast and dismisses the dialog, and no
        // activity is started.
        assertEquals("未选择升级服务", toast());
        assertFalse(d.isAdded());
        assertNull(shadowOf(c).getNextStartedActivity());

        // The first dialog was dismissed above, so the dialog is opened again before picking.
        d = open(c);
        pick(d, 1);
        assertEquals(R.drawable.ic_live_service_ok, tick(d, 1));
        // Picking row 0 after row 1 moves the tick, so only one package is selected at a time.
        pick(d, 0);
        assertEquals(R.drawable.ic_live_service_ok, tick(d, 0));
        assertEquals(R.drawable.ic_live_service_no, tick(d, 1));
        click(d.getView().findViewById(R.id.go_complete_view));
        // Row 0 was chosen, and the link ends in id=1&upgrade=anchor.
        assertEquals("http://mall.shop.example/#/market?id=1&upgrade=anchor", shadowOf(c).getNextStartedActivity().getDataString());
        assertFalse(d.isAdded());
    }
}
