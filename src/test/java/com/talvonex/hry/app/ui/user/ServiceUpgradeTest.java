package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.ui.user.CentreKit.click;
import static com.talvonex.hry.app.ui.user.CentreKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The service upgrade dialog opened from the anchor centre. */
@RunWith(RobolectricTestRunner.class)
public class ServiceUpgradeTest {

    private static LiveServiceUpgradeDialog open(UserLiveActivity c) {
        click(c, R.id.more_upgrade_view);
        LiveServiceUpgradeDialog d = (LiveServiceUpgradeDialog) c.getSupportFragmentManager().findFragmentByTag("LiveServiceUpgradeDialog");
        RecyclerView list = d.getView().findViewById(R.id.live_service_recycler_view);
        Api.await(() -> list.getChildCount() == 2);
        return d;
    }

    private static View row(LiveServiceUpgradeDialog d, int i) {
        return ((RecyclerView) d.getView().findViewById(R.id.live_service_recycler_view)).getChildAt(i);
    }

    private static int tick(LiveServiceUpgradeDialog d, int i) {
        return shadowOf(((ImageView) row(d, i).findViewById(R.id.live_service_box)).getDrawable()).getCreatedFromResId();
    }

    private static void pick(LiveServiceUpgradeDialog d, int i) {
        row(d, i).findViewById(R.id.live_service_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsThePackagesOfTheTypeAndGoesToTheOneChosen() {
        Api.start();
        UserLiveActivity c = Robolectric.buildActivity(UserLiveActivity.class).setup().get();
        Api.await(() -> "Demo Anchor".equals(text(c, R.id.anchor_name)));

        LiveServiceUpgradeDialog d = open(c);
        assertEquals("Live Plus", ((TextView) row(d, 0).findViewById(R.id.name_view)).getText().toString());
        assertEquals("99元", ((TextView) row(d, 0).findViewById(R.id.money_view)).getText().toString());
        assertEquals("Plus PC push and analytics", ((TextView) row(d, 1).findViewById(R.id.rule_view)).getText().toString());
        assertEquals(R.drawable.ic_live_service_no, tick(d, 0));
        d.getView().findViewById(R.id.go_complete_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未选择升级服务", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isAdded());
        assertNull(shadowOf(c).getNextStartedActivity());

        d = open(c);
        pick(d, 1);
        assertEquals(R.drawable.ic_live_service_ok, tick(d, 1));
        pick(d, 0);
        assertEquals(R.drawable.ic_live_service_ok, tick(d, 0));
        assertEquals(R.drawable.ic_live_service_no, tick(d, 1));
        d.getView().findViewById(R.id.go_complete_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://mall.shop.example/#/market/1", shadowOf(c).getNextStartedActivity().getDataString());
        assertFalse(d.isAdded());
    }
}
