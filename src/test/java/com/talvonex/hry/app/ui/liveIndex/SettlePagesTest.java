package com.talvonex.hry.app.ui.liveIndex;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.liveIndex.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.ui.settle.ApplySettleActivity;
import com.talvonex.hry.app.ui.settle.SettleStateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The settle pages and TestActivity, which nothing in the app starts: each opens and shows its content. */
@RunWith(RobolectricTestRunner.class)
public class SettlePagesTest {

    /** Whether a TextView of the started screen shows exactly s. */
    static boolean shows(Class<? extends Activity> c, String s) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        idle();
        return find(a.findViewById(android.R.id.content), s) != null;
    }

    @Test
    public void settlePagesAndTestPageOpenWithTheirContent() {
        SettleStateActivity state = Robolectric.buildActivity(SettleStateActivity.class).setup().get();
        RecyclerView list = state.findViewById(R.id.settle_state_recycler);
        assertEquals("欢迎使用示例直播", text(item(list, 0), R.id.authority_msg));
        assertEquals("主播入驻", text(item(list, 0), R.id.authority_bt));
        assertTrue(shows(ApplySettleActivity.class, "申请入驻"));
        assertTrue(shows(TestActivity.class, "测试"));
    }
}
