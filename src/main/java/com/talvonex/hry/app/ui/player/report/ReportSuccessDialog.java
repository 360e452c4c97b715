/*
 * Shows a centred, dimmed confirmation dialog after a report, three quarters of the screen wide.
 * Its single button runs an optional ReportSuccessBack callback and then dismisses. The style is
 * set in onCreate, the layout and click binding in onCreateView, and the window size and flags in
 * onActivityCreated once the dialog exists. show swallows the IllegalStateException the fragment
 * transaction can raise, so a failed show leaves no dialog instead of crashing.
 */
package com.talvonex.hry.app.ui.player.report;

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

public class ReportSuccessDialog extends DialogFragment {
    /**
     * Both flags default to true and are applied only in setWindowParams, letting the back key and
     * taps outside close the dialog.
     */
    boolean mCancelable = true;
    boolean mCanceledOnTouchOutside = true;
    ReportSuccessBack reportSuccessBack;

    public static ReportSuccessDialog newInstance() {
        Bundle args = new Bundle();
        ReportSuccessDialog fragment = new ReportSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the callback can be set in the same expression that creates the dialog;
     * leaving it null makes the button only dismiss.
     */
    public ReportSuccessDialog setReportSuccessBack(ReportSuccessBack reportSuccessBack) {
        this.reportSuccessBack = reportSuccessBack;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report_success, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.determine_view})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.determine_view:
                if (reportSuccessBack != null){
                    // The callback runs before dismiss, while the dialog is still attached.
                    reportSuccessBack.ReportSuccess();
                    dismiss();
                }else {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.LoginError);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWindowParams();
    }

    public void setWindowParams() {
        if (getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.dimAmount = 0.4f;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
        getDialog().setCancelable(mCancelable);
        getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 75 percent of the display, for example 810 pixels on a 1080-pixel-wide
        // screen, truncated by the int cast; the height wraps the content.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    public interface ReportSuccessBack {
        void ReportSuccess();
    }
}
