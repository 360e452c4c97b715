package com.talvonex.hry.app.ui.liveIndex;

import static com.talvonex.hry.app.ui.liveIndex.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.ui.settle.ApplySettleActivity;
import com.talvonex.hry.app.ui.settle.SettleStateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The settle pages and TestActivity, which nothing in the app starts: each opens and shows its content. */
@RunWith(RobolectricTestRunner.class)
public class SettlePagesTest {

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<String> texts(Activity a) {
        idle();
        return texts(a.findViewById(android.R.id.content), new ArrayList<>());
    }

    @Test
    public void settlePagesAndTestPageOpenWithTheirContent() {
        SettleStateActivity state = Robolectric.buildActivity(SettleStateActivity.class).setup().get();
        RecyclerView list = state.findViewById(R.id.settle_state_recycler);
        assertEquals("欢迎使用示例直播", text(item(list, 0), R.id.authority_msg));
        assertEquals("主播入驻", text(item(list, 0), R.id.authority_bt));
        assertTrue(texts(Robolectric.buildActivity(ApplySettleActivity.class).setup().get()).contains("申请入驻"));
        assertTrue(texts(Robolectric.buildActivity(TestActivity.class).setup().get()).contains("测试"));
    }
}
