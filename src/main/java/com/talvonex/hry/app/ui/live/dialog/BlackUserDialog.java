/*
 * Shows a centered dialog that cannot be cancelled and counts down five seconds, then finishes the
 * host activity; tapping its label finishes the activity at once. Views are bound through
 * ButterKnife in onCreateView, which runs before onActivityCreated, so the label exists before the
 * first tick. onActivityCreated calls setWindowParams, which sizes the window and then starts the
 * countdown. onDestroyView cancels the timer so it cannot fire after the view is gone.
 */
package com.talvonex.hry.app.ui.live.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;

public class BlackUserDialog extends DialogFragment {

    @BindView(R.id.black_up_view)
    TextView mBlackUpView;


    /**
     * Created in countDown, so it stays null until setWindowParams runs; that is why onDestroyView
     * checks for null.
     */
    CountDownTimer timer;
    /**
     * Both false, so the back key and taps outside cannot close the dialog; setWindowParams
     * applies them.
     */
    boolean mCancelable = false;
    boolean mCanceledOnTouchOutside = false;

    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static BlackUserDialog newInstance() {
        Bundle args = new Bundle();
        BlackUserDialog fragment = new BlackUserDialog();
        fragment.setArguments(args);
        return fragment;
    }


    private void countDown(){
        // Five seconds in total with one-second ticks; onTick gets the remaining milliseconds, so
        // 3999 shows 3 through integer division.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                mBlackUpView.setText("\u79bb\u5f00("+l/1000+")");
            }
            @Override
            public void onFinish() {
                // The fragment may already be detached when the timer ends, so finish only when an
                // activity is still attached.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        };
        timer.start();
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView=inflater.inflate(R.layout.dialog_black_user,container,false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @OnClick(R.id.black_up_view)
    public void OnClick(View view){
        if(view.getId()==R.id.black_up_view){
            // Cancelling first keeps onFinish from finishing the activity again after this click.
            timer.cancel();
            getActivity().finish();
            dismiss();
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

        // Without a window nothing is sized and the countdown never starts.
        if (getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        getDialog().setCancelable(mCancelable);// 设置点击空白处不消失
        getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // dialog width is 75% of the screen width
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a screen 1080 pixels wide gives a dialog 810 pixels wide; the height wraps
        // the content.
        int screenWidth = (int) (metrics.widthPixels * 0.75);
        getDialog().getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        countDown();

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // FragmentManager throws IllegalStateException when showing after the state was saved; the
        // exception is swallowed and the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // showing failed; ignored
        }
    }
}
