/*
 * Checks that the settle state page fills the first row of its list with a welcome message and a
 * settle button label.
 */
package com.talvonex.hry.app.ui.liveIndex;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.liveIndex.Home.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.ui.settle.SettleStateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The settle state page, which nothing in the app starts. */
@RunWith(RobolectricTestRunner.class)
public class SettlePagesTest {

    @Test
    public void settleStatePageListsWhatTheCodePutsInIt() {
        // Api.start() is not called here, so these rows come from the page's own code rather than
        // from any server answer.
        SettleStateActivity state = Robolectric.buildActivity(SettleStateActivity.class).setup().get();
        RecyclerView list = state.findViewById(R.id.settle_state_recycler);
        assertEquals("欢迎使用示例直播", text(item(list, 0), R.id.authority_msg));
        assertEquals("主播入驻", text(item(list, 0), R.id.authority_bt));
    }
}
