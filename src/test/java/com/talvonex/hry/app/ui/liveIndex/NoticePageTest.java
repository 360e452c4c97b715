/*
 * Opens the upcoming-live page for room 1002 and checks its header, goods, countdown, follow
 * toggle, share card and link to the anchor page. It then reopens the page for room 1005 with that
 * room's goods removed to check the empty row. The page fills from separate answers, so the test
 * awaits both the anchor name and one goods row before reading anything.
 */
package com.talvonex.hry.app.ui.liveIndex;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.liveIndex.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.liveIndex.anchor.AnchorPageActivity;
import com.talvonex.hry.app.ui.liveIndex.notice.NoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The upcoming-live page (liveIndex/notice/NoticeActivity), as an upcoming card or row opens it. */
@RunWith(RobolectricTestRunner.class)
public class NoticePageTest {

    static NoticeActivity open(String roomId) {
        return launch(NoticeActivity.class, NoticeActivity.toNotice(roomId));
    }

    @Test
    public void noticeShowsTheRoomCountsDownFollowsSharesAndOpensTheAnchor() {
        Api.start();
        NoticeActivity n = open("1002");
        View root = n.getWindow().getDecorView();
        RecyclerView goods = n.findViewById(R.id.notice_recycler_view);
        await(() -> "Lily Beauty".equals(text(root, R.id.anchor_name)) && goods.getAdapter().getItemCount() == 1);
        assertEquals("Autumn looks preview", text(root, R.id.notice_live_title_view));
        assertEquals("内容简介：New palette", text(root, R.id.introduction_view));
        assertEquals("320 人已关注", text(root, R.id.focus_count));
        assertEquals("已关注", text(root, R.id.is_focus_view));
        assertEquals(Arrays.asList("Eye Palette"), rows(goods, R.id.notice_name));
        assertEquals(Arrays.asList("¥ 139.00"), rows(goods, R.id.notice_price));
        String left = text(root, R.id.down_time_view);
        // The countdown reads 0 or 1 days followed by hours, minutes and seconds with the view's
        // own spacing; after three idle seconds the text must differ.
        assertTrue(left, left.matches("[01] 天 \\d+ 时  \\d+ 分  \\d+ 秒 "));
        idle(3000);
        assertNotEquals(left, text(root, R.id.down_time_view));

        // Unfollowing drops the count from 320 to 319 and switches the button label.
        click(n, R.id.focus_layout);
        await(() -> "关注".equals(text(root, R.id.is_focus_view)));
        assertEquals("319 人已关注", text(root, R.id.focus_count));

        click(n, R.id.notice_share_view);
        await(() -> shown(n, "ShareMiniView") != null);

        click(n, R.id.anchor_avatar);
        // The avatar opens the anchor page for anchor 2, the owner of room 1002.
        assertEquals("2", next(n, AnchorPageActivity.class).getStringExtra(AnchorPageActivity.ANCHOR_ID));

        // A room without goods shows the empty row.
        room("1005").getAsJsonArray("goods").remove(0);
        RecyclerView none = open("1005").findViewById(R.id.notice_recycler_view);
        await(() -> none.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("暂无主播推荐商品"), rows(none, R.id.null_tip_msg));
    }
}
