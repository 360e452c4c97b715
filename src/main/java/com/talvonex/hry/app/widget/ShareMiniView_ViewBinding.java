/*
 * Connects a ShareMiniView to the views inside a given source layout. The constructor looks up six
 * views by id and stores them in the target's fields, then attaches a click listener to six more
 * views, each of which forwards to the target's single onClick method. It also keeps the clickable
 * views in its own fields so that unbind can detach their listeners later. unbind works only once:
 * it clears the target reference first, then every field and listener it set.
 */
package com.talvonex.hry.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class ShareMiniView_ViewBinding implements Unbinder {
  private ShareMiniView target;

  /**
   * Holds one of the six clicked views; these fields exist only so unbind can reach the same View
   * objects and remove their listeners.
   */
  private View view7f091a57;

  private View view7f091a59;

  private View view7f091a58;

  private View view7f091a78;

  private View view7f09050e;

  private View view7f091089;

  @UiThread
  public ShareMiniView_ViewBinding(final ShareMiniView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the source layout lacks the id or the view is not of the stated class,
    // so a layout change that drops or retypes a view fails here at bind time rather than later
    // inside ShareMiniView.
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'mShareView'", LinearLayout.class);
    target.mShareWeiXinCode = Utils.findRequiredViewAsType(source, R.id.share_weixin_code, "field 'mShareWeiXinCode'", ImageView.class);
    target.mShareAvatarView = Utils.findRequiredViewAsType(source, R.id.share_avatar, "field 'mShareAvatarView'", RadiusImageView.class);
    target.mShareName = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'mShareName'", TextView.class);
    target.mShareDesc = Utils.findRequiredViewAsType(source, R.id.share_desc, "field 'mShareDesc'", TextView.class);
    target.mShareCoverImg = Utils.findRequiredViewAsType(source, R.id.share_cover_img, "field 'mShareCoverImg'", RadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_mini_view, "method 'onClick'");
    view7f091a57 = view;
    // Every listener passes the clicked view itself, so ShareMiniView.onClick has to tell the six
    // sources apart by the view's id; the debouncing base class filters rapid repeated clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_view, "method 'onClick'");
    view7f091a59 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_quan_view, "method 'onClick'");
    view7f091a58 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiazai_view, "method 'onClick'");
    view7f091a78 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close_view, "method 'onClick'");
    view7f09050e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_mini_view, "method 'onClick'");
    view7f091089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMiniView target = this.target;
    // A second unbind call ends here, because the first one nulled target, so each binding must be
    // paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareView = null;
    target.mShareWeiXinCode = null;
    target.mShareAvatarView = null;
    target.mShareName = null;
    target.mShareDesc = null;
    target.mShareCoverImg = null;

    // Listeners are removed before the references are dropped, since the views can outlive this
    // binding and would otherwise keep calling into the released target.
    view7f091a57.setOnClickListener(null);
    view7f091a57 = null;
    view7f091a59.setOnClickListener(null);
    view7f091a59 = null;
    view7f091a58.setOnClickListener(null);
    view7f091a58 = null;
    view7f091a78.setOnClickListener(null);
    view7f091a78 = null;
    view7f09050e.setOnClickListener(null);
    view7f09050e = null;
    view7f091089.setOnClickListener(null);
    view7f091089 = null;
  }
}
