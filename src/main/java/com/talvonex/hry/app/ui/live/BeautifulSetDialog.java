/*
 * Shows a bottom-sheet dialog of beauty sliders and forwards each value to a face-effect listener
 * as the user edits it. One shared seek bar edits one of eight stored values at a time, and
 * Seek_type picks which one. onActivityCreated loads the saved values, applies them to the
 * listener and wires the controls. Each tap stores its choice in fields and then calls initView,
 * which redraws the panel from those fields and re-applies the current slider. The host gets
 * snapshots through BeautifulBack when a drag ends or a clear option is tapped, and is also told
 * about mirror toggles and dismissal.
 */
package com.talvonex.hry.app.ui.live;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faceunity.beautycontrolview.OnFaceUnityControlListener;
import com.talvonex.hry.R;
import com.talvonex.hry.app.bean.BeautifulSetBean;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.talvonex.hry.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhouyou.view.seekbar.SignSeekBar;

/**
 * The listener must be set through setOnFaceUnityControlListener before the fragment reaches
 * onActivityCreated, because that method and the radio group handler call it without a null check.
 */
public class BeautifulSetDialog extends DialogFragment {

    /**
     * Tab ids stored in bt_type. They decide which top panel, highlight image and controls
     * initView shows.
     */
    public static final int Beautify_type = 1;
    public static final int Clear_type = 2;
    public static final int Luminance_type = 3;

    /**
     * Slot ids stored in Seek_type. Each selects one seek_N field and one listener call in
     * setSeekData: 1 colour, 2 blur, 3 cheek thin, 4 enlarge eye, 5 red, 6 cheek V, 7 cheek
     * narrow, 8 cheek small.
     */
    public static final int Seek_1 = 1;
    public static final int Seek_2 = 2;
    public static final int Seek_3 = 3;
    public static final int Seek_4 = 4;
    public static final int Seek_5 = 5;
    public static final int Seek_6 = 6;
    public static final int Seek_7 = 7;
    public static final int Seek_8 = 8;

    /**
     * Option ids stored in Clear_C_type. They are sent to the host in the bean and drive the
     * circle and text highlight of the three clear options.
     */
    public static final int Clear_1 = 1;
    public static final int Clear_2 = 2;
    public static final int Clear_3 = 3;

    @BindView(R.id.clear_top_view)
    LinearLayout mClearTopView;
    @BindView(R.id.beautify_top_view)
    LinearLayout mBeautifyTopView;
    @BindView(R.id.seek_bar)
    SignSeekBar mSignSeekBar;
    @BindView(R.id.reset_view)
    TextView mResetview;
    @BindView(R.id.beautify_view)
    LinearLayout mBeautifyView;
    @BindView(R.id.beautiful_view)
    LinearLayout mBeautifulView;
    @BindView(R.id.clear_view_one)
    LinearLayout mClearViewOne;
    @BindView(R.id.clear_view_two)
    LinearLayout mClearViewTwo;
    @BindView(R.id.clear_view_three)
    LinearLayout mClearViewThree;
    @BindView(R.id.clear_view)
    LinearLayout mClearView;
    @BindView(R.id.luminance_view)
    LinearLayout mLuminanceView;
    @BindView(R.id.beautify_image)
    ImageView mBeautifyImage;
    @BindView(R.id.clear_image_view)
    ImageView mClearImage;
    @BindView(R.id.luminance_image)
    ImageView mLuminanceImage;
    @BindView(R.id.beautify_tv)
    TextView mBeautifyTv;
    @BindView(R.id.clear_tv_view)
    TextView mClearTv;
    @BindView(R.id.luminance_tv)
    TextView mLuminanceTv;

    @BindView(R.id.whitening_view)
    LinearLayout mWhiteningView;
    @BindView(R.id.whitening_tv)
    TextView mWhiteningTv;
    @BindView(R.id.microdermabrasion_view)
    LinearLayout mIcrodermabrasionView;
    @BindView(R.id.microdermabrasion_tv)
    TextView mIcrodermabrasionTv;
    @BindView(R.id.big_eye_view)
    LinearLayout mBigEyeView;
    @BindView(R.id.big_eye_tv)
    TextView mBigEyeTv;
    @BindView(R.id.face_lift)
    LinearLayout mFaceLift;
    @BindView(R.id.face_lift_tv)
    TextView mFaceLifTv;
    @BindView(R.id.face_v_tv)
    TextView mFaceVTv;
    @BindView(R.id.face_view)
    LinearLayout mFaceView;
    @BindView(R.id.face_narrow_tv)
    TextView mFaceNarrowTv;
    @BindView(R.id.face_narrow)
    LinearLayout mFaceNarrow;
    @BindView(R.id.face_small_tv)
    TextView mFaceSmallTv;
    @BindView(R.id.face_small)
    LinearLayout mFaceSmall;
    @BindView(R.id.circle_one)
    ImageView mCircleOneImage;
    @BindView(R.id.circle_two)
    ImageView mCircleTwoImage;
    @BindView(R.id.circle_three)
    ImageView mCircleThreeImage;
    @BindView(R.id.clear_tv_one)
    TextView mClearOne;
    @BindView(R.id.clear_tv_two)
    TextView mClearTwo;
    @BindView(R.id.clear_tv_three)
    TextView mClearThree;
    /**
     * Shows mBeautifulTag, the label of the slider the seek bar is editing.
     */
    @BindView(R.id.beautiful_tag_view)
    TextView mBeautifulTagView;
    /**
     * Checked means the preview is not mirrored; the flag is inverted in both directions.
     */
    @BindView(R.id.SwitchCompat)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.face_shape_radio_group)
    RadioGroup mFaceShapeRadioGroup;

    /**
     * Set in onCreateView, which runs before onActivityCreated, so setWindowParams can read it.
     */
    Context mContext;

    /**
     * These three selectors keep their defaults across taps: the beauty tab, the first slider and
     * the first clear option.
     */
    int bt_type = Beautify_type;
    int Seek_type = Seek_1;
    int Clear_C_type = Clear_1;

    /**
     * Slider values as seek bar progress. Before they reach the listener they are divided by 100,
     * so 50 is sent as 0.5.
     */
    float seek_1 = 0;
    float seek_2 = 0;
    float seek_3 = 0;
    float seek_4 = 0;
    float seek_5 = 0;
    float seek_6 = 0;
    float seek_7 = 0;
    float seek_8 = 0;

    /**
     * Face shape sent to onFaceShapeSelected. The radio group sets it to 0, 1, 2 or 4, and 4 is
     * the starting shape.
     */
    float faceSelected = 4;
    /**
     * Progress loaded into the seek bar for the current slot. initView and resetSeekData set it.
     */
    float seek_progress = 0;
    /**
     * Matches the default Seek_1 slot. onClick replaces it with the label of whichever slider is
     * picked.
     */
    String mBeautifulTag = "美白";

    /**
     * Puts the bean in the arguments, so a dialog built here always has arguments and
     * onActivityCreated never falls back to SharedPreferences. A null bean passed here leaves the
     * default values in place.
     */
    public static BeautifulSetDialog newInstance(BeautifulSetBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BeautifulSetBean", data);
        BeautifulSetDialog fragment = new BeautifulSetDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    BeautifulSetBean mBeautifulSetBean;
    /**
     * The mirror flag reported back to the host. A loaded bean overrides it, and the switch
     * listener flips it.
     */
    boolean isCameraPreviewMirror;

    /**
     * Returns this so it can be chained after newInstance.
     */
    public BeautifulSetDialog setCameraPreviewMirror(boolean cameraPreviewMirror) {
        isCameraPreviewMirror = cameraPreviewMirror;
        return this;
    }

    /**
     * Optional: every use is null-checked, so without it edits still reach the face listener but
     * the host is never told.
     */
    BeautifulBack mBeautifulBack;

    public void setBeautifulBack(BeautifulBack beautifulBack) {
        mBeautifulBack = beautifulBack;
    }

    /**
     * Callbacks to the host: a full settings snapshot, dismissal, and mirror toggles.
     */
    public interface BeautifulBack {
        /**
         * Receives a new bean built from the current fields on each call.
         */
        void onBeautifulData(BeautifulSetBean data);

        void onBeautifulDismiss();

        /**
         * Gets the mirror flag itself, which is the inverse of the switch state.
         */
        void onChecked(boolean isCameraPreviewMirror);
    }

    private OnFaceUnityControlListener mOnFaceUnityControlListener;

    /**
     * Applies the current face shape, skin type 0 and red level 0.5 as soon as the listener is
     * set. onActivityCreated later overwrites the red level with the stored slot 5 value.
     */
    public void setOnFaceUnityControlListener(@NonNull OnFaceUnityControlListener
                                                      onFaceUnityControlListener) {
        mOnFaceUnityControlListener = onFaceUnityControlListener;
        mOnFaceUnityControlListener.onFaceShapeSelected(faceSelected);
        mOnFaceUnityControlListener.onBeautySkinTypeSelected(0);
        mOnFaceUnityControlListener.onRedLevelSelected(0.5f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the @BindView fields. Every field and the @OnClick handler depend on this
        // happening before onActivityCreated.
        View view = inflater.inflate(R.layout.dialog_beautiful_set, container, false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment reads it when it builds the dialog.
        setStyle(STYLE_NORMAL, R.style.LiveGoodsListDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is configured before any state is loaded, since it depends only on the
        // dialog.
        setWindowParams();
        // If there are arguments, the bean comes only from them; the saved JSON under the
        // "beautiful" key is read only when the fragment has no arguments.
        if (getArguments() != null) {
            mBeautifulSetBean = (BeautifulSetBean) getArguments().getSerializable("BeautifulSetBean");
        } else {
            // Bad JSON shows a toast and leaves mBeautifulSetBean null, so the defaults are used.
            try {
                String str = (String) SharedPreferencesUtils.getParam(getActivity(), "beautiful", "");
                if (!TextUtils.isEmpty(str)) {
                    mBeautifulSetBean = new Gson().fromJson(str, BeautifulSetBean.class);
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.showToast("美颜参数异常");
            }
        }
        // A missing bean keeps the field defaults: all sliders at 0, clear option 1, face shape 4
        // and the mirror flag from setCameraPreviewMirror.
        if (mBeautifulSetBean != null) {
            seek_1 = mBeautifulSetBean.getSeek_1();
            seek_2 = mBeautifulSetBean.getSeek_2();
            seek_3 = mBeautifulSetBean.getSeek_3();
            seek_4 = mBeautifulSetBean.getSeek_4();
            seek_5 = mBeautifulSetBean.getSeek_5();
            seek_6 = mBeautifulSetBean.getSeek_6();
            seek_7 = mBeautifulSetBean.getSeek_7();
            seek_8 = mBeautifulSetBean.getSeek_8();
            // The bean returns the clear type as a number that is cast to int. A value other than
            // 1 to 3 leaves all three clear options unhighlighted.
            Clear_C_type = (int) mBeautifulSetBean.getClear_type();
            faceSelected = mBeautifulSetBean.getFaceSelected();
            isCameraPreviewMirror = mBeautifulSetBean.isCameraPreviewMirror();
        }

        // Pushes every stored slider to the listener, each divided by 100, plus a fixed thin-nose
        // level of 0.25. Colour and red are not doubled here, unlike in setSeekData.
        mOnFaceUnityControlListener.onThinNoseLevelSelected(0.25f);
        mOnFaceUnityControlListener.onColorLevelSelected(seek_1 * 1f / 100);
        mOnFaceUnityControlListener.onBlurLevelSelected(seek_2 * 1f / 100);
        mOnFaceUnityControlListener.onCheekThinSelected(seek_3 * 1f / 100);
        mOnFaceUnityControlListener.onEnlargeEyeSelected(seek_4 * 1f / 100);
        mOnFaceUnityControlListener.onRedLevelSelected(seek_5 * 1f / 100);
        mOnFaceUnityControlListener.onCheekVSelected(seek_6 * 1f / 100);
        mOnFaceUnityControlListener.onCheekNarrowSelected(seek_7 * 1f / 100);
        mOnFaceUnityControlListener.onCheekSmallSelected(seek_8 * 1f / 100);

        // Sets the switch before initView registers its listener, so this setChecked does not send
        // onChecked to the host.
        mSwitchCompat.setChecked(mBeautifulSetBean == null ? !isCameraPreviewMirror : !mBeautifulSetBean.isCameraPreviewMirror());

        // initView ends by calling setSeekData for the current slot, so that slot is re-sent with
        // the setSeekData scaling, for example colour 40 becomes 0.8.
        initView();

        // Choosing a face shape also resets cheek thinning to 50 and sends 0.5. The seek bar is
        // updated only while it shows slot 3. Nothing reaches the host until the next drag release
        // or clear tap.
        mFaceShapeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.face_shape_0_nvshen:
                        faceSelected = 0;
                        mOnFaceUnityControlListener.onFaceShapeSelected(faceSelected);
                        break;

                    case R.id.face_shape_1_wanghong:
                        faceSelected = 1;
                        mOnFaceUnityControlListener.onFaceShapeSelected(faceSelected);
                        break;

                    case R.id.face_shape_2_ziran:
                        faceSelected = 2;
                        mOnFaceUnityControlListener.onFaceShapeSelected(faceSelected);
                        break;

                    case R.id.face_shape_4:
                        faceSelected = 4;
                        mOnFaceUnityControlListener.onFaceShapeSelected(faceSelected);
                        break;
                }
                seek_3 = 50;
                if (Seek_type == Seek_3) mSignSeekBar.setProgress(seek_3);
                mOnFaceUnityControlListener.onCheekThinSelected(seek_3 * 1f / 100);
            }
        });

        // Values are applied live while dragging. The host gets a bean only when the finger lifts,
        // so a drag of many steps produces one onBeautifulData call.
        mSignSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                AppLog.d("onProgressChanged>>>>" + progress);
                setSeekData(progress);
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {
                AppLog.d("getProgressOnActionUp>>>>" + progress);
                setSeekData(progress);
                toBeautifulBack();
            }

            // Intentionally empty; the final value is already handled in getProgressOnActionUp.
            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
    }

    /**
     * Builds a snapshot of all slider values, the clear option, the face shape and the mirror
     * flag. Without a BeautifulBack it does nothing.
     */
    public void toBeautifulBack() {
        if (mBeautifulBack != null) {
            mBeautifulBack.onBeautifulData(new BeautifulSetBean(seek_1, seek_2, seek_3, seek_4, seek_5, seek_6, seek_7, seek_8, Clear_C_type, faceSelected,isCameraPreviewMirror));
        }
    }

    /**
     * Writes data into the one seek_N selected by Seek_type and leaves the other seven unchanged,
     * then sends that slot to the listener. The caller must set Seek_type first, or the value
     * lands in the wrong slot.
     */
    private void setSeekData(float data) {
        seek_1 = Seek_type == Seek_1 ? data : seek_1;
        seek_2 = Seek_type == Seek_2 ? data : seek_2;
        seek_3 = Seek_type == Seek_3 ? data : seek_3;
        seek_4 = Seek_type == Seek_4 ? data : seek_4;
        seek_5 = Seek_type == Seek_5 ? data : seek_5;
        seek_6 = Seek_type == Seek_6 ? data : seek_6;
        seek_7 = Seek_type == Seek_7 ? data : seek_7;
        seek_8 = Seek_type == Seek_8 ? data : seek_8;

        // Turns progress into a listener level, for example 30 gives 0.3.
        float valueF = data * 1.0f / 100;

        if (mOnFaceUnityControlListener != null) {
            if (Seek_type == Seek_1) {
                AppLog.d("valueF>>>>>>>>>美白>>" + valueF);
                // Colour is doubled, so progress 50 gives 0.5 * 2 = 1.0 and 100 gives 2.0.
                mOnFaceUnityControlListener.onColorLevelSelected(valueF * 2);
            }

            if (Seek_type == Seek_2) {
                AppLog.d("valueF>>>>>>>>>磨皮>>>" + valueF);
                mOnFaceUnityControlListener.onBlurLevelSelected(valueF);
            }

            if (Seek_type == Seek_3) {
                AppLog.d("valueF>>>>>>>>>瘦脸>>>" + valueF);
                mOnFaceUnityControlListener.onCheekThinSelected(valueF);
            }

            if (Seek_type == Seek_4) {
                AppLog.d("valueF>>>>>>>>>大眼选择>>>" + valueF);
                mOnFaceUnityControlListener.onEnlargeEyeSelected(valueF);
            }

            if (Seek_type == Seek_5) {
                AppLog.d("valueF>>>>>>>>>红润>>>" + valueF);
                // Red is doubled like colour, so progress 25 gives 0.25 * 2 = 0.5.
                mOnFaceUnityControlListener.onRedLevelSelected(valueF * 2);
            }
            if (Seek_type == Seek_6) {
                mOnFaceUnityControlListener.onCheekVSelected(valueF);
            }

            if (Seek_type == Seek_7) {
                mOnFaceUnityControlListener.onCheekNarrowSelected(valueF);
            }

            if (Seek_type == Seek_8) {
                mOnFaceUnityControlListener.onCheekSmallSelected(valueF);
            }
        }
    }

    /**
     * Redraws the whole panel from bt_type, Seek_type and Clear_C_type, so every onClick path only
     * needs to update those fields and then call this.
     */
    private void initView() {

        mBeautifulTagView.setText(mBeautifulTag);
        mBeautifyImage.setVisibility(bt_type == Beautify_type ? View.VISIBLE : View.INVISIBLE);
        mBeautifyTopView.setVisibility(bt_type == Beautify_type ? View.VISIBLE : View.GONE);
        mClearImage.setVisibility(bt_type == Clear_type ? View.VISIBLE : View.INVISIBLE);
        mClearTopView.setVisibility(bt_type == Clear_type ? View.VISIBLE : View.GONE);
        mLuminanceImage.setVisibility(bt_type == Luminance_type ? View.VISIBLE : View.INVISIBLE);
        // The slider list is hidden only on the clear tab, so the luminance tab reuses the beauty
        // slider area.
        mBeautifulView.setVisibility(bt_type == Clear_type ? View.GONE : View.VISIBLE);

        mResetview.setVisibility(bt_type == Clear_type ? View.GONE : View.VISIBLE);

        // Colour for the selected label and colour for the others, used for the slider names and
        // the three clear options.
        int checked = Color.parseColor("#ffff204a");
        int noChecked = Color.parseColor("#606166");

        mWhiteningTv.setTextColor(Seek_type == Seek_1 ? checked : noChecked);
        mIcrodermabrasionTv.setTextColor(Seek_type == Seek_2 ? checked : noChecked);
        mFaceLifTv.setTextColor(Seek_type == Seek_3 ? checked : noChecked);
        mBigEyeTv.setTextColor(Seek_type == Seek_4 ? checked : noChecked);
        mFaceVTv.setTextColor(Seek_type == Seek_6 ? checked : noChecked);
        mFaceNarrowTv.setTextColor(Seek_type == Seek_7 ? checked : noChecked);
        mFaceSmallTv.setTextColor(Seek_type == Seek_8 ? checked : noChecked);

        mCircleOneImage.setVisibility(Clear_C_type == Clear_1 ? View.VISIBLE : View.INVISIBLE);
        mCircleTwoImage.setVisibility(Clear_C_type == Clear_2 ? View.VISIBLE : View.INVISIBLE);
        mCircleThreeImage.setVisibility(Clear_C_type == Clear_3 ? View.VISIBLE : View.INVISIBLE);

        mClearOne.setTextColor(Clear_C_type == Clear_1 ? checked : noChecked);
        mClearTwo.setTextColor(Clear_C_type == Clear_2 ? checked : noChecked);
        mClearThree.setTextColor(Clear_C_type == Clear_3 ? checked : noChecked);

        AppLog.d("mBeautifulSetBean==null>>>" + (mBeautifulSetBean == null));
        AppLog.d("isCameraPreviewMirror==null>>>" + isCameraPreviewMirror);
        // Sets the selected state, not the checked state, using the same inverted mirror rule as
        // the setChecked call in onActivityCreated.
        mSwitchCompat.setSelected(mBeautifulSetBean == null ? !isCameraPreviewMirror : !mBeautifulSetBean.isCameraPreviewMirror());

        // A new listener replaces the old one on every initView call, so onChecked is sent once
        // per toggle.
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // The switch is checked when the preview is not mirrored.
                isCameraPreviewMirror = !isCheck;
                if (mBeautifulBack != null) {
                    mBeautifulBack.onChecked(isCameraPreviewMirror);
                }
            }
        });

        // The seek bar appears on the beauty and luminance tabs; the clear tab uses the three
        // option views instead.
        mSignSeekBar.setVisibility(bt_type == Beautify_type || bt_type == Luminance_type ? View.VISIBLE : View.GONE);

        // Loads the seek bar with the stored value of the current slot, so moving between sliders
        // brings back each one's own value rather than carrying the last one over.
        switch (Seek_type) {
            case Seek_1:
                seek_progress = seek_1;
                break;
            case Seek_2:
                seek_progress = seek_2;
                break;
            case Seek_3:
                seek_progress = seek_3;
                break;
            case Seek_4:
                seek_progress = seek_4;
                break;
            case Seek_5:
                seek_progress = seek_5;
                break;
            case Seek_6:
                seek_progress = seek_6;
                break;
            case Seek_7:
                seek_progress = seek_7;
                break;
            case Seek_8:
                seek_progress = seek_8;
                break;
        }
        mSignSeekBar.setProgress(seek_progress);
        // Re-sends the current slot to the listener. This keeps the effect in line with the bar
        // after a slot change or a reset.
        setSeekData(seek_progress);
    }

    /**
     * Slider taps change only the selected slot and label. Clear taps report to the host at once,
     * because they have no drag release to do it. Reset zeroes the current slot. Every path ends
     * in initView.
     */
    @OnClick({R.id.whitening_view, R.id.microdermabrasion_view, R.id.big_eye_view, R.id.face_lift, R.id.face_v, R.id.face_narrow,
            R.id.face_small, R.id.beautify_view, R.id.clear_view_one, R.id.clear_view_two, R.id.clear_view_three,
            R.id.clear_view, R.id.luminance_tv, R.id.reset_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.whitening_view:
            case R.id.beautify_view:
                bt_type = Beautify_type;
                Seek_type = Seek_1;
                mBeautifulTag = "美白";
                break;
            case R.id.microdermabrasion_view:
                bt_type = Beautify_type;
                Seek_type = Seek_2;
                mBeautifulTag = "磨皮";
                break;
            case R.id.big_eye_view:
                bt_type = Beautify_type;
                Seek_type = Seek_4;
                mBeautifulTag = "大眼";
                break;
            case R.id.face_lift:
                bt_type = Beautify_type;
                Seek_type = Seek_3;
                mBeautifulTag = "瘦脸";
                break;
            case R.id.face_v:
                bt_type = Beautify_type;
                Seek_type = Seek_6;
                mBeautifulTag = "V脸";
                break;
            case R.id.face_narrow:
                bt_type = Beautify_type;
                Seek_type = Seek_7;
                mBeautifulTag = "窄脸";
                break;
            case R.id.face_small:
                bt_type = Beautify_type;
                Seek_type = Seek_8;
                mBeautifulTag = "小脸";
                break;
            // The clear tab header and the first option both select option 1.
            case R.id.clear_view:
            case R.id.clear_view_one:
                bt_type = Clear_type;
                Clear_C_type = Clear_1;
                toBeautifulBack();
                break;
            case R.id.clear_view_two:
                bt_type = Clear_type;
                Clear_C_type = Clear_2;
                toBeautifulBack();
                break;
            case R.id.clear_view_three:
                bt_type = Clear_type;
                Clear_C_type = Clear_3;
                toBeautifulBack();
                break;
            // The luminance tab maps to slot 5, the red level, which setSeekData doubles.
            case R.id.luminance_tv:
                bt_type = Luminance_type;
                Seek_type = Seek_5;
                mBeautifulTag = "红润";
                break;
            // Reset is hidden on the clear tab, so Seek_type always refers to a slider here.
            case R.id.reset_view:
                resetSeekData();
                break;
        }
        // Runs after every tap to redraw highlights and reload the seek bar, including for reset.
        initView();
    }

    /**
     * Sets only the current slot to 0 and sends a level of 0 to the listener. The host sees the
     * zero only in the next snapshot, from a drag release or a clear tap.
     */
    private void resetSeekData() {
        seek_1 = Seek_type == Seek_1 ? 0 : seek_1;
        seek_2 = Seek_type == Seek_2 ? 0 : seek_2;
        seek_3 = Seek_type == Seek_3 ? 0 : seek_3;
        seek_4 = Seek_type == Seek_4 ? 0 : seek_4;
        seek_5 = Seek_type == Seek_5 ? 0 : seek_5;
        seek_6 = Seek_type == Seek_6 ? 0 : seek_6;
        seek_7 = Seek_type == Seek_7 ? 0 : seek_7;
        seek_8 = Seek_type == Seek_8 ? 0 : seek_8;
        seek_progress = 0;
        mSignSeekBar.setProgress(seek_progress);
        setSeekData(seek_progress);
    }

    /**
     * Anchors the dialog to the bottom at full screen width and content height. Callers must have
     * the dialog already created.
     */
    public void setWindowParams() {
        // Stops here when there is no window, leaving the default dialog layout.
        if (getDialog().getWindow() == null) return;
        ScreenUtil.getScreenHeight(mContext);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // FLAG_DIM_BEHIND is added below, but a dim amount of 0 keeps the content behind fully
        // visible.
        lp.dimAmount = 0;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        // 点击外围可消失
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The layout is set after setAttributes, so it is the last write to the window size.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host hears about the dismissal before the fragment's own dismiss handling runs. This
        // also happens on outside-touch cancel.
        if (mBeautifulBack != null) {
            mBeautifulBack.onBeautifulDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after the host's state has been saved throws IllegalStateException, which is
        // swallowed here, so in that case the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // 忽略状态已保存后显示时的异常
        }
    }
}
