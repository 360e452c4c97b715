/*
 * A small dialog whose close and cancel buttons both only dismiss it. It carries no arguments and
 * no state. ButterKnife.bind connects both buttons to OnClick through the matching binding class.
 * The window is set up the same way as in the other dialogs here: centred, dimmed to 40% and 75%
 * of the screen wide.
 */
package com.talvonex.hry.app.ui.live.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;

public class LiftToShutUpDialog extends DialogFragment {

    boolean mCancelable = true;
    boolean mCanceledOnTouchOutside = true;

    /**
     * The bundle is empty; the dialog needs no input.
     */
    public static LiftToShutUpDialog newInstance() {
        Bundle bundle = new Bundle();
        LiftToShutUpDialog myDialog = new LiftToShutUpDialog();
        myDialog.setArguments(bundle);
        return myDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lift_to_shut_up, container, false);

        // Looks up LiftToShutUpDialog_ViewBinding, which finds both buttons and routes their
        // clicks to OnClick.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({R.id.live_close_view, R.id.lift_cancel_view})
    public void OnClick(View view) {
        final int id = view.getId();
        // Only the two bound ids reach this method, and both of them close the dialog.
        if (id == R.id.live_close_view || id == R.id.lift_cancel_view) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.LoginError);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置 Window 参数
        setWindowParams();
    }

    /**
     * 设置 Window 参数
     */
    public void setWindowParams() {
        // Without a window the dim, size and cancel settings are all skipped.
        if (getDialog().getWindow() == null) return;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.4f;
        params.gravity = Gravity.CENTER;
        //设置窗口属性
        getDialog().getWindow().setAttributes(params);

        getDialog().setCancelable(mCancelable);
        getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);

        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is 75% of the screen, for example 1440 px gives 1080 px.
        int width = (int) (metrics.widthPixels * 0.75);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An IllegalStateException from showing after the state has been saved is swallowed,
            // and nothing is shown.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

}
