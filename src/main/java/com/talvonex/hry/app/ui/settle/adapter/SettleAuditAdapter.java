/*
 * Renders a SettleStateBean as a review-status card in a DelegateAdapter list. isForViewType
 * claims items by their class, and onCreateViewHolder inflates item_settle_audit into a holder
 * whose fields ButterKnife fills. onBindViewHolder then sets the image, title, message and the
 * visibility of the no_audit block from the bean's type.
 */
package com.talvonex.hry.app.ui.settle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.SettleStateBean;

import java.util.List;

/*
 * 入驻审核界面
 */
public class SettleAuditAdapter extends ItemViewDelegate<SettleStateBean, SettleAuditAdapter.SettleNoAuthorityViewHolder> {

  @Override
  public SettleNoAuthorityViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
    return new SettleNoAuthorityViewHolder(layoutInflater.inflate(R.layout.item_settle_audit, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(List<?> list, SettleStateBean SettleStateBean, RecyclerView.Adapter adapter, SettleNoAuthorityViewHolder holder, int i) {
    // Type 1 means under review and type 2 means rejected. Any other type leaves the holder
    // unchanged, so a recycled row would keep the previous item's content.
    switch (SettleStateBean.getType()){
      case 1:
        holder.mAuditImage.setImageResource(R.drawable.ic_settle_audit);
        holder.mAuditState.setText("审核中");
        holder.mAuditMsg.setText("我们将在5个工作日内审核您的认证申请");
        // INVISIBLE hides the no_audit block but keeps its space, so the card keeps the same
        // layout as in the rejected state.
        holder.mNoAudit.setVisibility(View.INVISIBLE);
        break;
      case 2:
        holder.mAuditImage.setImageResource(R.drawable.ic_no_settle_audit);
        holder.mAuditState.setText("审核不通过");
        holder.mAuditMsg.setText("很抱歉，您的认证申请审核不通过");
        holder.mNoAudit.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override
  public boolean isForViewType(@NonNull Object o) {
    // Only SettleStateBean instances are claimed here; SettleAuthorityBean items go to
    // SettleNoAuthorityAdapter.
    return o instanceof SettleStateBean;
  }

  public class SettleNoAuthorityViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.audit_image)
    ImageView mAuditImage;
    @BindView(R.id.audit_state)
    TextView mAuditState;
    @BindView(R.id.audit_msg)
    TextView mAuditMsg;
    @BindView(R.id.no_audit)
    LinearLayout mNoAudit;

    public SettleNoAuthorityViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
