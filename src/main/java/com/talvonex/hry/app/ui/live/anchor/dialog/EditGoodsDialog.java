/*
 * Bottom sheet with one text field for editing a goods description. The host sets an EditGoodBack
 * and shows the dialog; a tap on send_tv_view trims the text, passes it to the callback when its
 * length is 1 to 15, and dismisses. setWindowParams runs from onActivityCreated, after the views
 * are bound. It anchors the window at the bottom at full width, focuses the field and raises the
 * keyboard. Touching outside cancels the dialog.
 */
package com.talvonex.hry.app.ui.live.anchor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.utils.ToastUtil;

public class EditGoodsDialog extends DialogFragment {
    /**
     * While null, valid text is dropped without notice; LiveGoodsListDialog sets itself here
     * before showing the dialog.
     */
    EditGoodBack editGoodBack;
    @BindView(R.id.send_view)
    EditText mSendView;

    public EditGoodsDialog() {
    }

    public void setEditGoodBack(EditGoodBack editGoodBack) {
        this.editGoodBack = editGoodBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_goods, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.LiveGoodsListDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWindowParams();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @OnClick({R.id.send_tv_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_tv_view:
                String data = mSendView.getText().toString().trim();
                // Length is measured after trimming. 1 to 15 characters go to the callback, 16 or
                // more show the toast, and empty text is ignored without a message.
                if (data.length() <= 15) {
                    if (!TextUtils.isEmpty(data)) {
                        if (editGoodBack != null) {
                            editGoodBack.onEditGoodBack(data);
                        }
                    }
                } else {
                    ToastUtil.showToast("编辑数量不能大于15");
                }
                // Runs in all three cases, so text over the limit is discarded.
                dismiss();
                break;
        }
    }

    public void setWindowParams() {
        if (getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // A zero dim amount means the FLAG_DIM_BEHIND added below leaves the background
        // undarkened.
        layoutParams.dimAmount = 0f;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Full screen width, with the height taken from the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus is enabled for touch mode and requested first, because showSoftInput acts on the
        // focused view.
        mSendView.setFocusable(true);
        mSendView.setFocusableInTouchMode(true);
        mSendView.requestFocus();
        // The keyboard call is posted 100 ms later instead of made here, giving the window that is
        // just being shown time to attach and take focus.
        mSendView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //焦点有了，在显示软键盘
                InputMethodManager inputManager = (InputMethodManager) mSendView
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mSendView, 0);
            }
        }, 100);
    }

    /**
     * An IllegalStateException raised while showing is caught, and the dialog is then just not
     * shown.
     */
    @Override
    public void show(android.support.v4.app.FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Receives the trimmed, non-empty text of at most 15 characters.
     */
    public interface EditGoodBack {
        void onEditGoodBack(String data);
    }
}
