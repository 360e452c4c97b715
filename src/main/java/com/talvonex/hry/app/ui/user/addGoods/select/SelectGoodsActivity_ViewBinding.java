/*
 * Wires the select-goods screen's views to the activity's fields and click handling, and later
 * undoes that wiring. The constructor looks up each view by id under the given root and stores
 * typed views in the activity's fields. It attaches a debouncing click listener to nine views, and
 * every one of them forwards the clicked view to the activity's single OnClick method. The nine
 * clickable views are also kept in this object's own fields, because unbind needs them to detach
 * the listeners after the activity's fields are cleared. unbind may succeed only once per binding.
 */
package com.talvonex.hry.app.ui.user.addGoods.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class SelectGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private SelectGoodsActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners; the views at sales_view,
   * brokerage_view, price_view, select_goods_back and good_determine_view have no field on the
   * activity, so these references are the only handle on them.
   */
  private View defaultViewRef;
  private View featuredViewRef;
  private View userShopViewRef;
  private View goodStuffViewRef;
  private View salesViewRef;
  private View brokerageViewRef;
  private View priceViewRef;
  private View backViewRef;
  private View determineViewRef;

  @UiThread
  public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's window content; the layout has to be set before this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // A view that is both a field and a click source is found once and then cast, so one lookup
    // feeds the field, the saved reference and the listener, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.default_view, "field 'mDefaultView' and method 'OnClick'");
    target.mDefaultView = Utils.castView(view, R.id.default_view, "field 'mDefaultView'", TextView.class);
    defaultViewRef = view;
    // The debouncing listener drops a click that arrives while an earlier click from any
    // debouncing listener is still pending, so a double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mSalesTv = Utils.findRequiredViewAsType(source, R.id.sales_tv, "field 'mSalesTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mBrokerageTv = Utils.findRequiredViewAsType(source, R.id.brokerage_tv, "field 'mBrokerageTv'", TextView.class);
    target.mBrokerageUp = Utils.findRequiredViewAsType(source, R.id.ic_brokerage_up, "field 'mBrokerageUp'", ImageView.class);
    target.mBrokerageDown = Utils.findRequiredViewAsType(source, R.id.ic_brokerage_down, "field 'mBrokerageDown'", ImageView.class);
    target.mSalesDown = Utils.findRequiredViewAsType(source, R.id.ic_sales_down, "field 'mSalesDown'", ImageView.class);
    target.mSalesUp = Utils.findRequiredViewAsType(source, R.id.ic_sales_up, "field 'mSalesUp'", ImageView.class);
    target.mPriceDown = Utils.findRequiredViewAsType(source, R.id.ic_price_down, "field 'mPriceDown'", ImageView.class);
    target.mPriceUp = Utils.findRequiredViewAsType(source, R.id.ic_price_up, "field 'mPriceUp'", ImageView.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_compat_view, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mSearchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'mSearchName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.featured_view, "field 'mFeaturedView' and method 'OnClick'");
    target.mFeaturedView = Utils.castView(view, R.id.featured_view, "field 'mFeaturedView'", TextView.class);
    featuredViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_shop_view, "field 'mUserShopView' and method 'OnClick'");
    target.mUserShopView = Utils.castView(view, R.id.user_shop_view, "field 'mUserShopView'", TextView.class);
    userShopViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_stuff_view, "field 'mGoodStuffView' and method 'OnClick'");
    target.mGoodStuffView = Utils.castView(view, R.id.good_stuff_view, "field 'mGoodStuffView'", TextView.class);
    goodStuffViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Click-only view: nothing is assigned on the activity, so the reference saved next is what
    // unbind later uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.sales_view, "method 'OnClick'");
    salesViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brokerage_view, "method 'OnClick'");
    brokerageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_view, "method 'OnClick'");
    priceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_goods_back, "method 'OnClick'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_determine_view, "method 'OnClick'");
    determineViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGoodsActivity target = this.target;
    // A second call finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases the views; any later use of them by the activity
    // sees null.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mDefaultView = null;
    target.mSalesTv = null;
    target.mPriceTv = null;
    target.mBrokerageTv = null;
    target.mBrokerageUp = null;
    target.mBrokerageDown = null;
    target.mSalesDown = null;
    target.mSalesUp = null;
    target.mPriceDown = null;
    target.mPriceUp = null;
    target.mSwitchCompat = null;
    target.mSearchName = null;
    target.mFeaturedView = null;
    target.mUserShopView = null;
    target.mGoodStuffView = null;

    // Listeners are removed because each one holds the activity through target; the saved view
    // references are dropped after that.
    defaultViewRef.setOnClickListener(null);
    defaultViewRef = null;
    featuredViewRef.setOnClickListener(null);
    featuredViewRef = null;
    userShopViewRef.setOnClickListener(null);
    userShopViewRef = null;
    goodStuffViewRef.setOnClickListener(null);
    goodStuffViewRef = null;
    salesViewRef.setOnClickListener(null);
    salesViewRef = null;
    brokerageViewRef.setOnClickListener(null);
    brokerageViewRef = null;
    priceViewRef.setOnClickListener(null);
    priceViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    determineViewRef.setOnClickListener(null);
    determineViewRef = null;
  }
}
