/*
 * Binds the views of a BeautifulSetDialog layout to the dialog's fields and routes clicks on
 * fourteen views to the dialog's single onClick method, then undoes this on unbind. The
 * constructor looks up each id inside the given source view, casts the view to the declared widget
 * type and stores it on the target. For each clickable view it also keeps its own reference, so
 * the listener can still be removed after the target's fields are cleared. unbind may run only
 * once; a second call throws, and after the first call the target's view fields are all null.
 */
package com.talvonex.hry.app.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public class BeautifulSetDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private BeautifulSetDialog target;

  /**
   * These fields hold the fourteen clickable views apart from the target's fields, so unbind can
   * detach their listeners after the target has been cleared.
   */
  private View resetView;

  private View whiteningView;

  private View microdermabrasionView;

  private View faceLift;

  private View faceNarrow;

  private View faceSmall;

  private View bigEyeView;

  private View clearViewOne;

  private View clearViewTwo;

  private View clearViewThree;

  private View beautifyView;

  private View clearView;

  private View luminanceTv;

  /**
   * Only reference to the face_v view, which has no field on the target; it exists here just so
   * its click listener can be removed.
   */
  private View faceV;

  /**
   * Every id used below must exist under source, and each view must be of the named type, or the
   * Utils lookup or cast throws with the description string in its message.
   */
  @UiThread
  public BeautifulSetDialog_ViewBinding(final BeautifulSetDialog target, View source) {
    this.target = target;

    // One local is reused for each clickable view, which is then copied into a field of this class
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.reset_view, "field 'mResetview' and method 'onClick'");
    target.mResetview = Utils.castView(view, R.id.reset_view, "field 'mResetview'", TextView.class);
    resetView = view;
    // Every listener forwards to the same target.onClick, so the dialog tells the sources apart by
    // v.getId(); DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.whitening_view, "field 'mWhiteningView' and method 'onClick'");
    target.mWhiteningView = Utils.castView(view, R.id.whitening_view, "field 'mWhiteningView'", LinearLayout.class);
    whiteningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Labels get no listener, so findRequiredViewAsType does lookup and cast in one step and
    // nothing is kept here for unbind.
    target.mWhiteningTv = Utils.findRequiredViewAsType(source, R.id.whitening_tv, "field 'mWhiteningTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.microdermabrasion_view, "field 'mIcrodermabrasionView' and method 'onClick'");
    target.mIcrodermabrasionView = Utils.castView(view, R.id.microdermabrasion_view, "field 'mIcrodermabrasionView'", LinearLayout.class);
    microdermabrasionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIcrodermabrasionTv = Utils.findRequiredViewAsType(source, R.id.microdermabrasion_tv, "field 'mIcrodermabrasionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.face_lift, "field 'mFaceLift' and method 'onClick'");
    target.mFaceLift = Utils.castView(view, R.id.face_lift, "field 'mFaceLift'", LinearLayout.class);
    faceLift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFaceLifTv = Utils.findRequiredViewAsType(source, R.id.face_lift_tv, "field 'mFaceLifTv'", TextView.class);
    // The face V label is bound as a field, while its clickable container face_v is wired only at
    // the end of the constructor and has no field on the target.
    target.mFaceVTv = Utils.findRequiredViewAsType(source, R.id.face_v_tv, "field 'mFaceVTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.face_narrow, "field 'mFaceNarrow' and method 'onClick'");
    target.mFaceNarrow = Utils.castView(view, R.id.face_narrow, "field 'mFaceNarrow'", LinearLayout.class);
    faceNarrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFaceNarrowTv = Utils.findRequiredViewAsType(source, R.id.face_narrow_tv, "field 'mFaceNarrowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.face_small, "field 'mFaceSmall' and method 'onClick'");
    target.mFaceSmall = Utils.castView(view, R.id.face_small, "field 'mFaceSmall'", LinearLayout.class);
    faceSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFaceSmallTv = Utils.findRequiredViewAsType(source, R.id.face_small_tv, "field 'mFaceSmallTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.big_eye_view, "field 'mBigEyeView' and method 'onClick'");
    target.mBigEyeView = Utils.castView(view, R.id.big_eye_view, "field 'mBigEyeView'", LinearLayout.class);
    bigEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBigEyeTv = Utils.findRequiredViewAsType(source, R.id.big_eye_tv, "field 'mBigEyeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_view_one, "field 'mClearViewOne' and method 'onClick'");
    target.mClearViewOne = Utils.castView(view, R.id.clear_view_one, "field 'mClearViewOne'", LinearLayout.class);
    clearViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClearOne = Utils.findRequiredViewAsType(source, R.id.clear_tv_one, "field 'mClearOne'", TextView.class);
    // Each clear option has a text and a circle image bound alongside its clickable LinearLayout;
    // none of the three images receives a listener.
    target.mCircleOneImage = Utils.findRequiredViewAsType(source, R.id.circle_one, "field 'mCircleOneImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clear_view_two, "field 'mClearViewTwo' and method 'onClick'");
    target.mClearViewTwo = Utils.castView(view, R.id.clear_view_two, "field 'mClearViewTwo'", LinearLayout.class);
    clearViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClearTwo = Utils.findRequiredViewAsType(source, R.id.clear_tv_two, "field 'mClearTwo'", TextView.class);
    target.mCircleTwoImage = Utils.findRequiredViewAsType(source, R.id.circle_two, "field 'mCircleTwoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clear_view_three, "field 'mClearViewThree' and method 'onClick'");
    target.mClearViewThree = Utils.castView(view, R.id.clear_view_three, "field 'mClearViewThree'", LinearLayout.class);
    clearViewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClearThree = Utils.findRequiredViewAsType(source, R.id.clear_tv_three, "field 'mClearThree'", TextView.class);
    target.mCircleThreeImage = Utils.findRequiredViewAsType(source, R.id.circle_three, "field 'mCircleThreeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.beautify_view, "field 'mBeautifyView' and method 'onClick'");
    target.mBeautifyView = Utils.castView(view, R.id.beautify_view, "field 'mBeautifyView'", LinearLayout.class);
    beautifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBeautifyTv = Utils.findRequiredViewAsType(source, R.id.beautify_tv, "field 'mBeautifyTv'", TextView.class);
    target.mBeautifyImage = Utils.findRequiredViewAsType(source, R.id.beautify_image, "field 'mBeautifyImage'", ImageView.class);
    // The top containers for the beautify and clear groups are bound as plain fields, separate
    // from the clickable beautify_view and clear_view rows.
    target.mBeautifyTopView = Utils.findRequiredViewAsType(source, R.id.beautify_top_view, "field 'mBeautifyTopView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_view, "field 'mClearView' and method 'onClick'");
    target.mClearView = Utils.castView(view, R.id.clear_view, "field 'mClearView'", LinearLayout.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClearTv = Utils.findRequiredViewAsType(source, R.id.clear_tv_view, "field 'mClearTv'", TextView.class);
    target.mClearImage = Utils.findRequiredViewAsType(source, R.id.clear_image_view, "field 'mClearImage'", ImageView.class);
    target.mClearTopView = Utils.findRequiredViewAsType(source, R.id.clear_top_view, "field 'mClearTopView'", LinearLayout.class);
    // The luminance container is a plain field, while the luminance_tv text inside it is what
    // receives clicks.
    target.mLuminanceView = Utils.findRequiredViewAsType(source, R.id.luminance_view, "field 'mLuminanceView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.luminance_tv, "field 'mLuminanceTv' and method 'onClick'");
    target.mLuminanceTv = Utils.castView(view, R.id.luminance_tv, "field 'mLuminanceTv'", TextView.class);
    luminanceTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLuminanceImage = Utils.findRequiredViewAsType(source, R.id.luminance_image, "field 'mLuminanceImage'", ImageView.class);
    // The seek bar, radio group and switch get no listeners here; they are only handed to the
    // dialog as fields.
    target.mSignSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSignSeekBar'", SignSeekBar.class);
    target.mBeautifulTagView = Utils.findRequiredViewAsType(source, R.id.beautiful_tag_view, "field 'mBeautifulTagView'", TextView.class);
    target.mBeautifulView = Utils.findRequiredViewAsType(source, R.id.beautiful_view, "field 'mBeautifulView'", LinearLayout.class);
    target.mFaceShapeRadioGroup = Utils.findRequiredViewAsType(source, R.id.face_shape_radio_group, "field 'mFaceShapeRadioGroup'", RadioGroup.class);
    // The layout id is written with a capital S, matching the id resource name as it stands.
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.SwitchCompat, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mFaceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'mFaceView'", LinearLayout.class);
    // The description names only the method because face_v is bound for its click alone; no cast
    // is done and no target field is set.
    view = Utils.findRequiredView(source, R.id.face_v, "method 'onClick'");
    faceV = view;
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
    // The target is read into a local before the field is cleared, so the rest of the method can
    // still null its fields.
    BeautifulSetDialog target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every target field the constructor set, so the dialog no longer holds the inflated
    // views through these fields.
    target.mResetview = null;
    target.mWhiteningView = null;
    target.mWhiteningTv = null;
    target.mIcrodermabrasionView = null;
    target.mIcrodermabrasionTv = null;
    target.mFaceLift = null;
    target.mFaceLifTv = null;
    target.mFaceVTv = null;
    target.mFaceNarrow = null;
    target.mFaceNarrowTv = null;
    target.mFaceSmall = null;
    target.mFaceSmallTv = null;
    target.mBigEyeView = null;
    target.mBigEyeTv = null;
    target.mClearViewOne = null;
    target.mClearOne = null;
    target.mCircleOneImage = null;
    target.mClearViewTwo = null;
    target.mClearTwo = null;
    target.mCircleTwoImage = null;
    target.mClearViewThree = null;
    target.mClearThree = null;
    target.mCircleThreeImage = null;
    target.mBeautifyView = null;
    target.mBeautifyTv = null;
    target.mBeautifyImage = null;
    target.mBeautifyTopView = null;
    target.mClearView = null;
    target.mClearTv = null;
    target.mClearImage = null;
    target.mClearTopView = null;
    target.mLuminanceView = null;
    target.mLuminanceTv = null;
    target.mLuminanceImage = null;
    target.mSignSeekBar = null;
    target.mBeautifulTagView = null;
    target.mBeautifulView = null;
    target.mFaceShapeRadioGroup = null;
    target.mSwitchCompat = null;
    target.mFaceView = null;

    // Removing each listener drops the anonymous class that captured the target; these fields are
    // non-null here because the constructor either set all fourteen or threw.
    resetView.setOnClickListener(null);
    resetView = null;
    whiteningView.setOnClickListener(null);
    whiteningView = null;
    microdermabrasionView.setOnClickListener(null);
    microdermabrasionView = null;
    faceLift.setOnClickListener(null);
    faceLift = null;
    faceNarrow.setOnClickListener(null);
    faceNarrow = null;
    faceSmall.setOnClickListener(null);
    faceSmall = null;
    bigEyeView.setOnClickListener(null);
    bigEyeView = null;
    clearViewOne.setOnClickListener(null);
    clearViewOne = null;
    clearViewTwo.setOnClickListener(null);
    clearViewTwo = null;
    clearViewThree.setOnClickListener(null);
    clearViewThree = null;
    beautifyView.setOnClickListener(null);
    beautifyView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    luminanceTv.setOnClickListener(null);
    luminanceTv = null;
    faceV.setOnClickListener(null);
    faceV = null;
  }
}
