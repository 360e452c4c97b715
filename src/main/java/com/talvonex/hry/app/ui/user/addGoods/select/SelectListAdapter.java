/*
 * Shows goods entries as rows of a delegate-based list and shows which ones are picked.
 * isForViewType claims every GoodsListBean, onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills text, thumbnail and selection icon from the bean. Selection state is read
 * from a map keyed by item id that the owner supplies. Taps on the select icon go to the owner's
 * click listener, with the row position stored as the view's tag.
 */
package com.talvonex.hry.app.ui.user.addGoods.select;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.bean.LiveGoodsWebBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.utils.ActivityJump;

import java.util.List;

public class SelectListAdapter extends ItemViewDelegate<GoodsListBean, SelectListAdapter.GoodsListViewHolder> {
  /**
   * Selected goods keyed by item id; it is only read with containsKey, and when it is null every
   * row shows as unselected.
   */
  ArrayMap<String, GoodsListBean> arraySelectMap;
  /**
   * Receives taps on each row's select icon; the owner reads the tag set in onBindViewHolder to
   * find the row.
   */
  View.OnClickListener onClickListener;
  /**
   * When true, every bound row shows the outlets frame; rows already on screen change only when
   * they are rebound.
   */
  boolean ismOutLets;

  public SelectListAdapter(ArrayMap<String, GoodsListBean> arraySelectMap, View.OnClickListener onClickListener) {
    this.arraySelectMap = arraySelectMap;
    this.onClickListener = onClickListener;
  }

  public void setArraySelectMap(ArrayMap<String, GoodsListBean> arraySelectMap) {
    this.arraySelectMap = arraySelectMap;
  }

  public void setIsmOutLets(boolean ismOutLets) {
    this.ismOutLets = ismOutLets;
  }

  @Override
  public SelectListAdapter.GoodsListViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int type) {
    return new GoodsListViewHolder(inflater.inflate(R.layout.item_goods_list, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(@NonNull List<?> list, @NonNull GoodsListBean goodsListBean, RecyclerView.Adapter adapter, @NonNull GoodsListViewHolder holder, int position) {
    //加载商品缩略图
    GlideUtils.getInstance().load(holder.mContext, goodsListBean.getThumb(), holder.mItemGoodsThumb);
    //加载选中状态
    if (arraySelectMap != null) {
      // A row shows as selected exactly when its item id is a key of the map, so adding or
      // removing a key changes the icon only after the row is rebound.
      holder.mGoodsSelectView.setImageResource(arraySelectMap.containsKey(goodsListBean.getItemid()) ? R.drawable.ic_good_select : R.drawable.ic_good_select_no);
    } else {
      holder.mGoodsSelectView.setImageResource(R.drawable.ic_good_select_no);
    }

    // Values are inserted with %s, so a null field prints as the text "null".
    holder.mGoodsLiveNumber.setText(String.format("月销:%s", goodsListBean.getSales()));

    holder.mGoodsLivePriceTag.setText(String.format("¥ %s", goodsListBean.getCoupons_price()));


    holder.mItemGoodsName.setText(goodsListBean.getName());

    holder.mGoodsLiveShop.setText(goodsListBean.getMerchant_name());

    holder.mGoodsLiveTag.setText(String.format("直播赚¥%s", goodsListBean.getReward()));

    holder.mGoodsAmountView.setText(String.format("%s元", goodsListBean.getAmount()));

    holder.mOutLets.setVisibility(ismOutLets ? View.VISIBLE : View.GONE);

    // The adapter position goes in the tag so the shared listener can map the tap back to an index
    // of the owner's list; it is set again on every bind because holders are reused for other
    // rows.
    holder.mGoodsSelectView.setTag(position);
    holder.mGoodsSelectView.setOnClickListener(onClickListener);

    // A new listener is made on each bind so it captures this row's bean; the cast requires the
    // row view's context to be an Activity.
    holder.mLvieGoodsAddItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        ActivityJump.liveGoodsToWeb((Activity) holder.mContext, goodsListBean.getItemid(), new LiveGoodsWebBean("create_live_plan", null), false);

      }
    });

  }

  @Override
  public boolean isForViewType(@NonNull Object o) {
    return o instanceof GoodsListBean;
  }


  public class GoodsListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.goods_select_view)
    ImageView mGoodsSelectView;
    @BindView(R.id.item_goods_thumb)
    RadiusImageView mItemGoodsThumb;
    @BindView(R.id.goods_live_number)
    TextView mGoodsLiveNumber;
    @BindView(R.id.goods_live_price_tag)
    TextView mGoodsLivePriceTag;
    @BindView(R.id.item_goods_name)
    TextView mItemGoodsName;
    @BindView(R.id.goods_live_shop)
    TextView mGoodsLiveShop;
    @BindView(R.id.goods_live_tag)
    TextView mGoodsLiveTag;
    @BindView(R.id.goods_amount_view)
    TextView mGoodsAmountView;
    @BindView(R.id.lvie_goods_add_item)
    LinearLayout mLvieGoodsAddItem;
    @BindView(R.id.is_outlets)
    FrameLayout mOutLets;

    Context mContext;

    public GoodsListViewHolder(@NonNull View view) {
      super(view);
      mContext = view.getContext();
      // ButterKnife.bind fills the annotated fields from the inflated row; until it runs they are
      // null.
      ButterKnife.bind(this, view);
    }


  }
}
