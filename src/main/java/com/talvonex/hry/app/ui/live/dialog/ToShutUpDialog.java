/*
 * Menu for the sender of a chat message. It shows their avatar and name and offers mute and
 * blacklist, plus forbid when the superAdmin argument is true. Each choice opens
 * ConfirmToShutUpDialog with its action code and the same live id and message bean, then closes
 * this menu. The close button only closes it. The arguments are read in onActivityCreated, which
 * also decides whether the forbid row is visible.
 */
package com.talvonex.hry.app.ui.live.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonex.hry.R;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.utils.ToastUtil;

/**
 * 禁言菜单对话框，管理员还有封禁按钮
 */
public class ToShutUpDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Used in setWindowParams; nothing here sets them to false.
     */
    boolean mCancelable = true;
    boolean mCanceledOnTouchOutside = true;

    RadiusImageView mRadiusImageView;
    TextView mUserName;
    LinearLayout mClosedLlView;

    /**
     * Decides whether the forbid row is visible.
     */
    boolean mSuperAdmin; //是否是管理员
    MessageBean messageBean;
    String mLiveID;

    /**
     * The keys "Message", "live_id" and "superAdmin" are read back in onActivityCreated.
     */
    public static ToShutUpDialog newInstance(String id,boolean isSuperAdmin,MessageBean messageBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Message", messageBean);
        bundle.putString("live_id", id);
        bundle.putBoolean("superAdmin", isSuperAdmin);

        ToShutUpDialog dialog = new ToShutUpDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_to_shut_up, container, false);

        mRadiusImageView = view.findViewById(R.id.user_image);
        mUserName = view.findViewById(R.id.user_name);
        mClosedLlView = view.findViewById(R.id.closed_ll_view);

        view.findViewById(R.id.live_close_view).setOnClickListener(this);
        view.findViewById(R.id.determine_view).setOnClickListener(this);
        view.findViewById(R.id.cancel_view).setOnClickListener(this);
        // The whole forbid row is the click target, not a single button inside it.
        mClosedLlView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        //-1 不操作 1禁言 2拉黑 3封禁
        int action = -1;
        // Button to action code: determine_view gives 2 (blacklist), cancel_view gives 1 (mute),
        // closed_ll_view gives 3 (forbid), and live_close_view leaves -1.
        if (id == R.id.live_close_view) {
            //关闭
        } else if (id == R.id.determine_view) {
            action = 2;//拉黑
        } else if (id == R.id.cancel_view) {
            action = 1;//禁言
        } else if (id == R.id.closed_ll_view) {
            //封禁
            action = 3;
        }

        if (action != -1) {
            // Opened through this dialog's fragment manager before the dismiss below, and it
            // passes the same live id and bean on.
            ConfirmToShutUpDialog.newInstance(action,mLiveID,messageBean)
                    .show(getFragmentManager(), "ConfirmToShutUpDialog");
        }

        // Runs for every button, so the menu closes whether or not a confirmation opened.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.LoginError);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            messageBean = (MessageBean) arguments.getSerializable("Message");
            mLiveID = arguments.getString("live_id");
            // A missing "superAdmin" flag reads as false, which hides the forbid row.
            mSuperAdmin = arguments.getBoolean("superAdmin");
        }

        // GONE also removes the row's space from the layout.
        mClosedLlView.setVisibility(mSuperAdmin ? View.VISIBLE : View.GONE);

        // With no bean, the name and avatar stay as the layout defines them.
        if (messageBean != null) {
            mUserName.setText(messageBean.getName());

            GlideUtils.getInstance().load(getActivity(), messageBean.getImImageUrl(), mRadiusImageView);
        }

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
        // Width is 75% of the screen width; the height wraps the content.
        int width = (int) (metrics.widthPixels * 0.75);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // If the manager has already saved its state, this shows a toast instead of throwing.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            ToastUtil.showToast("打开异常");
        }
    }

}
