/*
 * Shows a centred prompt, with a message and cancel and confirm buttons, as a DialogFragment.
 * Callers set the texts, flags and callbacks with chained setters before show. onCreate picks the
 * style and onCreateView inflates and binds the three text views. onActivityCreated runs after the
 * views exist, applies the window settings and then writes the texts. Both buttons route to
 * OnClick, which runs the matching callback, if any, and then dismisses.
 */
package com.talvonex.hry.app.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

/**
 * Description：温馨提示
 */
public class PromptDialog extends DialogFragment {

    @BindView(R.id.content_message_view)
    TextView mContentMessageView;
    @BindView(R.id.cancel_view)
    TextView mCancelView;
    @BindView(R.id.determine_view)
    TextView mDetermineView;

    private String mContentMessage;
    private String mDetermineMessage;
    private String mCancelMessage;
    boolean mCancelable = true;
    boolean mCanceledOnTouchOutside = true;

    private CancelCallback cancelCallback;
    private DetermineCallback determineCallback;

    /**
     * The arguments Bundle is left empty; all settings live in this instance's fields, which the
     * setters fill in after this returns.
     */
    public static PromptDialog newInstance() {
        Bundle bundle = new Bundle();
        PromptDialog fragment = new PromptDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_prompt, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The callback runs before dismiss, so it still sees the dialog attached; with no callback
     * set, the button only closes the dialog.
     */
    @OnClick({R.id.cancel_view, R.id.determine_view})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_view:
                if (cancelCallback == null)
                    dismiss();
                else {
                    cancelCallback.onCancel();
                    dismiss();

                }
                break;
            case R.id.determine_view:
                if (determineCallback == null)
                    dismiss();
                else {
                    determineCallback.onDetermine();
                    dismiss();
                }
                break;

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoginError);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWindowParams();
    }

    public void setWindowParams() {
        // Without a window nothing is applied, including the cancel flags and the texts, since
        // initData is called only at the end of this method.
        if (getDialog().getWindow() == null) return;
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // 设置背景图层的灰暗度
        params.dimAmount = 0.4f;
        // 居中
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        // 点击屏幕和按返回键时，是否消失
        getDialog().setCancelable(mCancelable);
        getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);

        // 背景变暗
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The width is three quarters of the screen width, truncated: a 1080-pixel-wide display
        // gives 810 pixels, and the height follows the content.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 调整宽高
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);

        initData();
    }

    /**
     * A null or empty text leaves the layout's default text in that view, so only the strings a
     * caller set replace it.
     */
    private void initData() {
        if (!TextUtils.isEmpty(mContentMessage))
            mContentMessageView.setText(mContentMessage);
        if (!TextUtils.isEmpty(mDetermineMessage))
            mDetermineView.setText(mDetermineMessage);
        if (!TextUtils.isEmpty(mCancelMessage))
            mCancelView.setText(mCancelMessage);
    }


    public PromptDialog onCancel(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    public PromptDialog onDetermine(DetermineCallback determineCallback) {
        this.determineCallback = determineCallback;
        return this;
    }

    public PromptDialog content(String contentMessage) {
        mContentMessage = contentMessage;
        return this;
    }

    public PromptDialog determine(String determineMessage) {
        mDetermineMessage = determineMessage;
        return this;
    }public PromptDialog cancel(String cancelMessage) {
        mCancelMessage = cancelMessage;
        return this;
    }
    /**
     * Both flags are read only in setWindowParams, so changing them after the dialog is shown does
     * not affect the open dialog.
     */
    public PromptDialog cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public PromptDialog canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * super.show commits a fragment transaction, which throws IllegalStateException once the
     * FragmentManager has saved its state. Catching it drops that show silently instead of
     * crashing, and the dialog then never appears.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }
}
