/*
 * Presents a half-height dialog pinned to the bottom that lists a live room's goods and returns
 * the one the user taps. newInstance packs the goods list and three strings into the arguments.
 * Once the activity exists, the window is sized, then initView reads the arguments, copies the
 * goods into an object list and shows them in a RecyclerView through a DelegateAdapter holding a
 * LivePlayGoodsListAdapter. The dialog itself is that delegate's click listener: a tap on a row
 * hands the row's tagged bean to the PlayGoodsItem callback and dismisses the dialog.
 */
package com.talvonex.hry.app.ui.player.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PlayGoodsListDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys; newInstance writes and initView reads under these same names.
     */
    public static final String LIST = "list";
    public static final String Live_ID = "Live_ID";
    public static final String NaME = "name";
    public static final String MROOMID = "room_ID";
    String LiveID;
    PlayGoodsItem playGoodsItem;

    /**
     * Chainable. The callback is not stored in the arguments, so after re-creation it is null and
     * a tap only dismisses.
     */
    public PlayGoodsListDialog setPlayGoodsItem(PlayGoodsItem playGoodsItem) {
        this.playGoodsItem = playGoodsItem;
        return this;
    }

    @BindView(R.id.dialog_live_recycler_view)
    RecyclerView mDialogLiveRecyclerView;

    DelegateAdapter adapter;

    /**
     * Holds the bean from the most recent row tap.
     */
    GoodsListBean tag;

    ArrayList<GoodsListBean> mGoodsListBeans;

    /**
     * Typed as Object because the delegate adapter's data source can hold items of mixed types.
     */
    ArrayList<Object> arrayList;

    Gson gson = new Gson();

    Context mContext;

    String mName;
    String mRoomID;

    /**
     * The list is stored as Serializable, so each GoodsListBean must itself be serializable when
     * the arguments are saved.
     */
    public static PlayGoodsListDialog newInstance(ArrayList<GoodsListBean> list, String liveId, String name, String room_ID) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, list);
        bundle.putString(Live_ID, liveId);
        bundle.putString(NaME, name);
        bundle.putString(MROOMID, room_ID);
        PlayGoodsListDialog playGoodsListDialog = new PlayGoodsListDialog();
        playGoodsListDialog.setArguments(bundle);
        return playGoodsListDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_play_live_goods_list, container, false);
        ButterKnife.bind(this, root);
        // Set here, before onActivityCreated, because setWindowParams needs it for screen
        // measurements.
        mContext = getContext();
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveGoodsListDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizing runs before initView; by now the dialog, its window and the bound views all
        // exist.
        setWindowParams();

        initView();
    }

    private void initView() {

        Bundle bundle = getArguments();
        // Expects arguments created by newInstance with a non-null list, because the loop below
        // iterates it directly.
        mGoodsListBeans = (ArrayList<GoodsListBean>) bundle.getSerializable(LIST);
        LiveID = bundle.getString(Live_ID);
        mName = bundle.getString(NaME);
        mRoomID = bundle.getString(MROOMID);

        // A new list on each initView, so a re-created dialog starts without leftover items.
        arrayList = new ArrayList<>();
        arrayList.clear();

        // List order is kept, so each row's displayed rank follows its position in the list passed
        // to newInstance.
        for (GoodsListBean mGoodsListBean : mGoodsListBeans) {
            arrayList.add(mGoodsListBean);
        }

        adapter = new DelegateAdapter();
        // Passing this routes every row's tap to onClick below.
        adapter.delegateManager.addDelegate(new LivePlayGoodsListAdapter(this));
        mDialogLiveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        mDialogLiveRecyclerView.setAdapter(adapter);

        adapter.setDataSource(arrayList);
        // The data source is set after the adapter is attached, so this refresh is needed to show
        // the rows.
        adapter.notifyDataSetChanged();
    }

    public void setWindowParams() {
        if (getDialog().getWindow() == null) {
            return;
        }
        // For example, a 1920-pixel-tall screen gives a dialog 960 pixels high, as wide as the
        // screen and pinned to the bottom.
        int height = ScreenUtil.getScreenHeight(mContext);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // With dimAmount 0, the FLAG_DIM_BEHIND added below dims by nothing, so the content behind
        // stays fully visible.
        params.dimAmount = 0.0f;
        params.height = height / 2;
        params.width = ScreenUtil.getScreenWidth(mContext);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        //设置点击外部消失
        getDialog().setCanceledOnTouchOutside(true);
        //设置背景变暗
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only row containers start a selection; their tag is the bean stored during binding.
        if (id == R.id.play_goods_layout) {
            tag = (GoodsListBean) v.getTag();
            if (playGoodsItem != null) {
                playGoodsItem.onItem(tag);
            }
            // Dismisses after a selection whether or not a callback is set.
            dismiss();

        }
    }

    public interface PlayGoodsItem {

        void onItem(GoodsListBean bean);

    }

    @Override
    public void show(FragmentManager manager, String tag) {

        try {
            // An IllegalStateException, as thrown after the host has saved its state, is swallowed
            // and nothing is shown.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

}
