package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.user.AnchorKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.base.FragmentPage;
import com.talvonex.hry.app.ui.user.addGoods.select.SelectGoodsActivity;
import com.talvonex.hry.app.widget.LoadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectGoodsTest {

    private SelectGoodsActivity a;

    /** The current tab's page. */
    private View page() {
        ViewPager vp = a.findViewById(R.id.view_pager);
        return ((FragmentPage) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** Waits for the list's request to be answered, then gives its goods names (or its empty row's text). */
    private List<String> names() {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof LoadDialog && d.isShowing());
        });
        RecyclerView rv = page().findViewById(R.id.good_recycler_view);
        View first = row(rv, 0, R.id.null_tip_msg);
        return first != null ? Arrays.asList(text(first)) : rows(rv, R.id.item_goods_name);
    }

    private List<String> after(int id) {
        click(a, id);
        return names();
    }

    @Test
    public void tabsFiltersSearchPagingAndPicksAcrossTabs() {
        Api.start();
        // As the "+" tile of the goods screen opens it. On a device the categories may answer
        // before the first frame, when the pages have no views yet: here they always do.
        ActivityController<SelectGoodsActivity> opening = Robolectric.buildActivity(SelectGoodsActivity.class).create();
        a = opening.get();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        await(() -> tabs.getTabCount() == 3);
        opening.start().postCreate(null).resume().visible();
        assertEquals("Clothes", tabs.getTabAt(1).getText());
        assertEquals(Arrays.asList("Matte Lipstick", "Eye Palette"), names());

        // Sort: sales (descending, then ascending), price, commission, default.
        after(R.id.sales_view);
        assertEquals(Arrays.asList("Eye Palette", "Matte Lipstick"), after(R.id.sales_view));
        assertEquals(Arrays.asList("Eye Palette", "Matte Lipstick"), after(R.id.price_view));
        assertEquals(Arrays.asList("Matte Lipstick", "Eye Palette"), after(R.id.price_view));
        assertEquals(Arrays.asList("Eye Palette", "Matte Lipstick"), after(R.id.brokerage_view));
        assertEquals(Arrays.asList("Matte Lipstick", "Eye Palette"), after(R.id.default_view));

        // Coupons only, with the outlets tag.
        click(a, R.id.switch_compat_view);
        assertEquals(Arrays.asList("Matte Lipstick"), names());
        assertTrue(row(page().findViewById(R.id.good_recycler_view), 0, R.id.is_outlets).isShown());
        click(a, R.id.switch_compat_view);
        assertEquals(2, names().size());

        // Modules; a search across categories, picked there; an empty search goes back to the category.
        assertEquals(Arrays.asList("该类目暂无商品"), after(R.id.user_shop_view));
        tabs.getTabAt(1).select();
        assertEquals(Arrays.asList("Denim Jacket"), names());
        assertEquals(Arrays.asList("Linen Shirt"), after(R.id.featured_view));
        EditText search = a.findViewById(R.id.search_name);
        search.setText("jerky");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("Spicy Beef Jerky"), names());
        click(row(page().findViewById(R.id.good_recycler_view), 0, R.id.goods_select_view));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("Linen Shirt"), names());

        // Paging: the next page is empty; a refresh loads the first again.
        tabs.getTabAt(0).select();
        assertEquals(Arrays.asList("Matte Lipstick", "Eye Palette"), names());
        SmartRefreshLayout refresh = page().findViewById(R.id.goods_refresh_layout);
        assertTrue(refresh.autoLoadMore());
        assertEquals(Arrays.asList("Matte Lipstick", "Eye Palette"), names());
        assertEquals("暂无更多数据", toast());
        assertTrue(refresh.autoRefresh());
        assertEquals(Arrays.asList("Matte Lipstick", "Eye Palette"), names());

        // A pick in this tab too, then confirmed; a row opens the goods page.
        RecyclerView rv = page().findViewById(R.id.good_recycler_view);
        click(row(rv, 1, R.id.goods_select_view));
        click(row(rv, 0, R.id.lvie_goods_add_item));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().contains("/product/20001"));
        click(a, R.id.good_determine_view);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<String> ids = new ArrayList<>();
        for (Object g : (ArrayList<?>) shadowOf(a).getResultIntent().getSerializableExtra("selectArray")) ids.add(((GoodsListBean) g).getItemid());
        assertEquals(new HashSet<>(Arrays.asList("20005", "20002")), new HashSet<>(ids));

        // A failed load ends the refresh, so the list can be pulled again.
        Api.server.state().remove("goods");
        assertTrue(refresh.autoRefresh());
        await(() -> !refresh.isRefreshing());
    }
}
