/*
 * Shows the end-of-live summary for an anchor: newInstance stores the online and thumbs counts as
 * strings in the arguments, and onActivityCreated reads them back into the two TextViews that
 * ButterKnife bound in onCreateView. Calls follow fragment order: onCreate sets the theme,
 * onCreateView inflates and binds, then onActivityCreated styles the window and fills in the text.
 * Neither back nor an outside touch cancels the dialog. A tap on live_end_view calls the LiveEnd
 * listener, and the dialog does not dismiss itself.
 */
package com.talvonex.hry.app.ui.live.anchor.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;

public class  AnchorLiveEndDialog extends DialogFragment {
    /**
     * Set through setLiveEnd rather than the arguments, so every instance that is shown needs it
     * set; while it is null, a tap on live_end_view does nothing.
     */
    LiveEnd liveEnd;
    @BindView(R.id.look_view)
    TextView mLookView;
    @BindView(R.id.zan_view)
    TextView mZanView;

    public AnchorLiveEndDialog() {
    }

    public void setLiveEnd(LiveEnd liveEnd) {
        this.liveEnd = liveEnd;
    }

    /**
     * Bundle keys shared by newInstance and onActivityCreated; changing only one side makes the
     * text come back null.
     */
    public static final String ONLINE_COUNT = "OnlineCount", THUMBS_COUNT = "ThumbsCount";
    String mOnlineCount, mThumbsCount;

    public static AnchorLiveEndDialog newInstance(String onLineCount, String ThumbsCount) {
        Bundle bundle = new Bundle();
        bundle.putString(ONLINE_COUNT, onLineCount);
        bundle.putString(THUMBS_COUNT, ThumbsCount);
        AnchorLiveEndDialog anchorLiveEndDialog = new AnchorLiveEndDialog();
        anchorLiveEndDialog.setArguments(bundle);
        return anchorLiveEndDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_anchor_live_end, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.live_end_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_end_view:
                if (liveEnd != null) {
                    liveEnd.onLiveEnd();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.LoginError);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWindowParams();
        Bundle bundle = getArguments();
        // Only newInstance fills the arguments; the no-arg constructor leaves them null, and this
        // line would then throw.
        mOnlineCount = bundle.getString(ONLINE_COUNT);
        mThumbsCount = bundle.getString(THUMBS_COUNT);
        mLookView.setText(mOnlineCount);
        mZanView.setText(mThumbsCount);
        initView();
    }
    private void initView() {
    }
    public void setWindowParams() {
        if (getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Together with the FLAG_DIM_BEHIND added below, this dims the content behind the dialog
        // by 40%.
        layoutParams.dimAmount = 0.4f;
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * An IllegalStateException from the fragment transaction, such as one raised after state is
     * saved, is caught, so the dialog is simply not shown.
     */
    @Override
    public void show(android.support.v4.app.FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    public interface LiveEnd {
        void onLiveEnd();
    }
}
