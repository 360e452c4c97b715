/*
 * Shows a centred modal notice that playback has ended, with a single button that reports the end
 * to a registered PlayEnd callback and then closes the dialog. Neither the back key nor a touch
 * outside dismisses it, so the user can leave only through that button. Window settings are
 * applied once the host activity exists, and show ignores IllegalStateException, so a show at a
 * disallowed moment is dropped.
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

public class PlayEndDialog extends DialogFragment {

    PlayEnd playEnd;

    /**
     * Returns nothing, so unlike the disconnection dialog's setter it cannot be chained. The
     * callback is not saved with the fragment and is null after re-creation.
     */
    public void setPlayEnd(PlayEnd playEnd) {
        this.playEnd = playEnd;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_play_end, container, false);
        ButterKnife.bind(this, root);
        return root;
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
        initView();
    }

    private void initView() {

    }

    @OnClick({R.id.play_end_view})
    public void OnClick(View view) {
        int id = view.getId();
        // The id check means a click from any other view is ignored.
        if (id == R.id.play_end_view) {
            if (playEnd != null) {
                playEnd.onPlayEnd();
            }
            // Dismisses even when no callback is set, so the dialog closes after every tap on the
            // button.
            dismiss();

        }
    }

    public void setWindowParams() {
        // getDialog must be non-null here; only a missing window causes an early return.
        if (getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.4f;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        //设置点击返回键dialog不消失
        getDialog().setCancelable(false);
        //设置点击外部不消失
        getDialog().setCanceledOnTouchOutside(false);
        //设置背景变暗
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An IllegalStateException, as thrown after the host has saved its state, is swallowed
            // and the dialog does not appear.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    public interface PlayEnd {

        void onPlayEnd();

    }

}
