/*
 * Shows a centred dialog that cannot be cancelled, offering two choices after playback is
 * disconnected: go back or retry. The caller registers a PlayDisconnection callback before
 * showing. A tap on either button goes to that callback, if one is set, and then the dialog
 * dismisses itself. Window settings are applied once the host activity exists. show swallows
 * IllegalStateException, so a show requested after the host has saved its state is dropped instead
 * of crashing.
 */
package com.talvonex.hry.app.ui.player.dialog;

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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;

public class PlayDisconnectionDialog extends DialogFragment {

    PlayDisconnection playDisconnection;

    /**
     * Returns this so the setter can be chained before show. The callback is not part of the
     * fragment's saved state, so after re-creation it is null and a tap only dismisses.
     */
    public PlayDisconnectionDialog setPlayDisconnection(PlayDisconnection playDisconnection) {
        this.playDisconnection = playDisconnection;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_play_disconnection, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for this style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoginError);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the dialog and its window exist, so setWindowParams can change them.
        setWindowParams();
        initView();
    }

    private void initView() {

    }

    @OnClick({R.id.back_view, R.id.retry_view})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.back_view) {
            // A null callback is allowed; the button then only closes the dialog.
            if (playDisconnection != null) {
                playDisconnection.onBackHome();
            }
            dismiss();

        } else if (id == R.id.retry_view) {
            if (playDisconnection != null) {
                playDisconnection.onRetry();
            }
            dismiss();

        }
    }

    public void setWindowParams() {
        // Only a missing window is handled; getDialog must be non-null, so call this only after
        // the dialog has been created.
        if (getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // A dim amount of 0.4 takes effect only together with FLAG_DIM_BEHIND, which is added
        // below.
        params.dimAmount = 0.4f;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        //设置点击返回键dialog不消失
        getDialog().setCancelable(false);
        //设置背景变暗
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Committing after the host has saved its state throws IllegalStateException; catching
            // it means the dialog is simply not shown then.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Implemented by the host; each method runs before the dialog dismisses itself.
     */
    public interface PlayDisconnection {

        void onRetry();

        void onBackHome();

    }

}
