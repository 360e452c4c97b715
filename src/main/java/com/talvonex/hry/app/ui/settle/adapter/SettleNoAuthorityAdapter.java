/*
 * Renders a SettleAuthorityBean as a live-permission card. DelegateAdapter asks isForViewType,
 * creates a holder from item_settle_no_authority, and onBindViewHolder picks the image and texts
 * by the bean's type. SettleStateActivity supplies one bean of type 2.
 */
package com.talvonex.hry.app.ui.settle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.SettleAuthorityBean;

import java.util.List;

/*
 * 入驻没有权限代理类
 */
public class SettleNoAuthorityAdapter extends ItemViewDelegate<SettleAuthorityBean, SettleNoAuthorityAdapter.SettleNoAuthorityViewHolder> {

  @Override
  public SettleNoAuthorityViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
    return new SettleNoAuthorityViewHolder(layoutInflater.inflate(R.layout.item_settle_no_authority, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(List<?> list, SettleAuthorityBean authorityBean, RecyclerView.Adapter adapter, SettleNoAuthorityViewHolder settleNoAuthorityViewHolder, int i) {
    // Type 1 shows the no-permission image, a message and a return-to-home button label. Type 2
    // shows a welcome message with an anchor-entry label. Other types leave the holder's previous
    // contents in place.
    switch (authorityBean.getType()){
      case 1:
        //没有权限
        settleNoAuthorityViewHolder.mAuthorityImage.setImageResource(R.drawable.ic_settle_no_authority);
        settleNoAuthorityViewHolder.mAuthorityMsg.setText("您暂时没有直播权限！");
        settleNoAuthorityViewHolder.mAuthorityBt.setText("返回首页");
        break;
      case 2:
        settleNoAuthorityViewHolder.mAuthorityImage.setImageResource(R.drawable.ic_yes_live);
        settleNoAuthorityViewHolder.mAuthorityMsg.setText("欢迎使用示例直播");
        settleNoAuthorityViewHolder.mAuthorityBt.setText("主播入驻");
        break;
    }
  }

  @Override
  public boolean isForViewType(@NonNull Object o) {
    // Matching is by class only, so the bean's type value never affects which delegate is chosen.
    return o instanceof SettleAuthorityBean;
  }

  /**
   * An inner, non-static holder, so each instance keeps a reference to its adapter; ButterKnife
   * fills its fields in the constructor.
   */
  public class SettleNoAuthorityViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.authority_image)
    ImageView mAuthorityImage;
    @BindView(R.id.authority_msg)
    TextView mAuthorityMsg;
    @BindView(R.id.authority_bt)
    TextView mAuthorityBt;

    public SettleNoAuthorityViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
