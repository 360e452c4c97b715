/*
 * Lists the user's own live rooms in a paged pull-to-refresh list and routes taps on each row to
 * start, preview, replay, statistics, PC view, delete or share. loadMyRoomList requests page
 * `page` with 10 rooms per page. completeMyRoomList then clears the list on page 1, appends the
 * results, and adds a "no live" placeholder when nothing is left. onResume reloads page 1 each
 * time the screen appears. The shared state is `page`, `arrayList` (the adapter's data source),
 * `liveID` (the last tapped row, read by later async steps) and `tag` (the row index for a pending
 * delete).
 */
package com.talvonex.hry.app.ui.user.liveList;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.base.DIYDivider;
import com.talvonex.hry.app.bean.BaseNullBean;
import com.talvonex.hry.app.bean.BeginLiveBean;
import com.talvonex.hry.app.bean.LiveRoomDetailBean;
import com.talvonex.hry.app.bean.ReplayUrlBean;
import com.talvonex.hry.app.bean.ShareMiniBean;
import com.talvonex.hry.app.bean.ShareTypeBean;
import com.talvonex.hry.app.bean.UserLiveListBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.live.LiveRoomActivity;
import com.talvonex.hry.app.ui.live.notice.AnchorLiveNoticeActivity;
import com.talvonex.hry.app.ui.user.addGoods.select.BaseNullAdapter;
import com.talvonex.hry.app.ui.watchReplay.WatchReplayActivity;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.PermissionVerify;
import com.talvonex.hry.app.widget.LoadDialog;
import com.talvonex.hry.app.widget.ShareMiniView;
import com.talvonex.hry.app.widget.ShareView;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveListActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView, View.OnClickListener, PermissionVerify.PermissionCallbacks {

    public static final int Permission_Request_Code = 1001;
    public static final int Set_Request_Code = 1002;
    public static final int AddGoodsCode = 1003;
    /**
     * Request_Code_Back and Request_live_Code are both 1004, so a result for a request started
     * with Request_Code_Back reaches the Request_live_Code case in onActivityResult.
     */
    public static final int Request_Code_Back = 1004;
    public static final int Request_live_Code = 1004;//  开播跳转返回
    @BindView(R.id.user_live_recycler_view)
    RecyclerView mUserLiveRecyclerView;
    @BindView(R.id.live_list_refresh_layout)
    SmartRefreshLayout mLiveSmartRefreshLayout;
    PermissionVerify permissionVerify;
    /**
     * A 1-based page number: refresh and onResume reset it to 1, load-more raises it before the
     * request, and a failed load above page 1 lowers it again so the next attempt asks for the
     * same page.
     */
    int page = 1;
    DelegateAdapter delegateAdapter;
    ArrayList<Object> arrayList;
    /**
     * The list index of the row chosen for deletion, read from the delete button's tag;
     * completeDelete removes this position once the server confirms.
     */
    int tag;
    /**
     * Checked before the preview (status 102) flow opens the notice screen.
     */
    String[] perms = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Set on every row-layout tap and read later by watchReplay, toWatchReplay and
     * onPermissionsGranted, which run after async steps and so cannot take the tapped bean
     * directly.
     */
    String liveID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        permissionVerify = new PermissionVerify(this)
                .message("APP需要授予权限才能进行下一步，请到 “应用信息 -> 权限”" +
                        " 中开启[存储][相机][麦克风]权限授予！");
        arrayList = new ArrayList<>();
        delegateAdapter = new DelegateAdapter();
        delegateAdapter.delegateManager.addDelegate(new UserLiveListAdapter(this));
        // Registered next to the room delegate so the list can also hold the BaseNullBean
        // placeholder added by completeMyRoomList and completeDelete.
        delegateAdapter.delegateManager.addDelegate(new BaseNullAdapter());
        Y_Divider yiiDivider = new Y_DividerBuilder()
                .setTopSideLine(true, 0xffF6F6F6, 12, 0, 0)
                .setRightSideLine(true, 0xffF6F6F6, 12, 0, 0)
                .setLeftSideLine(true, 0xffF6F6F6, 12, 0, 0)
                .create();
        mUserLiveRecyclerView.addItemDecoration(new DIYDivider(this, yiiDivider));
        mUserLiveRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mUserLiveRecyclerView.setAdapter(delegateAdapter);
        delegateAdapter.setDataSource(arrayList);
        mLiveSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more, which an empty page or an empty list turns off in
                // completeMyRoomList and completeDelete.
                mLiveSmartRefreshLayout.setEnableLoadMore(true);
                page = 1;
                loadMyRoomList();
            }
        });
        mLiveSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; onError undoes this on failure.
                page++;
                loadMyRoomList();
            }
        });
    }


    private void loadMyRoomList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", "10");
        // Both callbacks dismiss the loading indicator shown here.
        onLoading();
        HttpHelper.obtain().get("https://api.livehub.example/lives/rooms/myRoomList", params, new DefaultCallback<ArrayList<UserLiveListBean>>() {
            @Override
            public void onSuccess(ArrayList<UserLiveListBean> response) {
                onDismissLoading();
                completeMyRoomList(response);
                // Both finishers are called because the callback doesn't know whether a refresh or
                // a load-more started the request.
                mLiveSmartRefreshLayout.finishLoadMore();
                mLiveSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                onDismissLoading();
                // The error handler runs before the page rollback, so it sees the failed page. For
                // example, a failed page 2 shows a toast and then page drops to 1, while a failed
                // page-1 refresh stays silent.
                LiveListActivity.this.onError(e);
                if (page > 1) {
                    page--;
                }
                mLiveSmartRefreshLayout.finishLoadMore();
                mLiveSmartRefreshLayout.finishRefresh();
            }
        });
    }


    private void loadDeleteLive(String liveID) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", liveID);
        onLoading();
        // The response body is not used; success alone triggers the local removal.
        HttpHelper.obtain().post("https://api.livehub.example/lives/rooms/destroy", params, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList response) {
                onDismissLoading();
                completeDelete();
            }

            @Override
            public void onError(Throwable e) {
                onDismissLoading();
                ToastUtil.showToast(e.getMessage());
            }
        });

    }

    /**
     * Removes the row locally by its index instead of reloading the list. Because tag is an int,
     * remove(int) drops that position. When the last room goes, the placeholder is added and
     * load-more is turned off.
     */
    private void completeDelete() {
        arrayList.remove(tag);
        if (arrayList.size() == 0) {
            arrayList.add(new BaseNullBean("暂无直播"));
            mLiveSmartRefreshLayout.setEnableLoadMore(false);
        }
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Worked cases: page 1 with 10 rooms clears the list and shows 10. A later page with 0 rooms
     * adds nothing, shows the "no more data" toast and disables load-more. Page 1 with 0 rooms
     * gets the placeholder and also the toast. A null response adds nothing and shows no toast,
     * but on page 1 it still leaves the placeholder.
     */
    private void completeMyRoomList(ArrayList<UserLiveListBean> arrayList1) {
        if (page == 1) {
            arrayList.clear();
        }
        if (arrayList1 != null) {
            arrayList.addAll(arrayList1);
        }
        if (arrayList.size() == 0) {
            arrayList.add(new BaseNullBean("暂无直播"));
            mLiveSmartRefreshLayout.setEnableLoadMore(false);
        }

        //没有数据
        if (arrayList1 != null && arrayList1.size() == 0) {
            ToastUtil.showToast("暂无更多数据了");
            mLiveSmartRefreshLayout.setEnableLoadMore(false);
        }
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_list_view_layout:
                // Here the clicked view's tag is read as the room bean; the delete button instead
                // carries an Integer index.
                UserLiveListBean bean = (UserLiveListBean) v.getTag();
                liveID = bean.getId();
                int live_status = bean.getLive_status();
                // Status values other than 101, 102 and 103 do nothing.
                switch (live_status) {
                    case 101:  //  直播中开播
                        onInitLive(bean.getId());
                        break;
                    case 102:  //  预热
                        // The outcome arrives later in onPermissionsGranted or
                        // onPermissionsDenied, which use the liveID set above.
                        permissionVerify.checkPermission(perms, Permission_Request_Code, Set_Request_Code);
                        break;
                    case 103:   //  录屏
                        watchReplay();
                        break;
                }
                break;
            case R.id.data_image:
                Intent intent = LiveEndDataActivity.toLiveEndDataActivity(((UserLiveListBean) v.getTag()).getId());
                // The factory intent has no target class, so it is set here before starting.
                intent.setClass(this, LiveEndDataActivity.class);
                startActivity(intent);
                break;
            case R.id.data_pc_image:   //  电脑页面
                Intent playPcActivity = PlayPcActivity.toPlayPcActivity((UserLiveListBean) v.getTag());
                playPcActivity.setClass(this, PlayPcActivity.class);
                startActivity(playPcActivity);
                break;
            case R.id.delete_image:  //  删除
                tag = (Integer) v.getTag();
                // The bounds check skips a stale index. The bean is read now and captured by the
                // dialog callback, so confirming deletes the id the user saw.
                if (arrayList.size() > tag) {
                    UserLiveListBean userLiveListBean = (UserLiveListBean) arrayList.get(tag);
                    new NoticeBuilder().content("确定删除吗").cancel("取消").determine("确定").onDetermine(new DetermineCallback() {
                        @Override
                        public void onDetermine() {
                            loadDeleteLive(userLiveListBean.getId());
                        }

                    }).build().show(getSupportFragmentManager(), "UserLiveListBean");

                }
                break;
            case R.id.share_image:   //  分享
                getShareType(((UserLiveListBean) v.getTag()).getId());
                break;
        }
    }

    public void getShareType(final String liveID) {
        // Sends no parameters. A share type of "2" selects the mini-program code share, and any
        // other value selects ShareView. A null response or an error does nothing.
        HttpHelper.obtain().get("https://api.livehub.example/lives/other/getShareSetting", null, new DefaultCallback<ShareTypeBean>() {
            @Override
            public void onSuccess(ShareTypeBean response) {
                if (response != null) {
                    if ("2".equals(response.getType())) {
                        onRoomsShare(liveID);
                    } else {
                        showShare(liveID);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 分享小程序码
     */
    private void onRoomsShare(String liveID) {
        // An empty id returns before any request is made.
        if (TextUtils.isEmpty(liveID)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", liveID);
        HttpHelper.obtain().post("https://api.livehub.example/lives/rooms/share", params, new DefaultCallback<ShareMiniBean>() {
            @Override
            public void onSuccess(ShareMiniBean response) {
                // Skips showing the dialog when the response arrives after the activity has
                // started finishing.
                if (response != null && !isFinishing()) {
                    ShareMiniView.newInstance(response).show(getSupportFragmentManager(), "ShareMiniView");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }


    private void showShare(String liveID) {
        if (TextUtils.isEmpty(liveID)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", liveID);
        HttpHelper.obtain().get("https://api.livehub.example/lives/rooms/getDetail", params, new DefaultCallback<LiveRoomDetailBean>() {
            @Override
            public void onSuccess(LiveRoomDetailBean response) {
                if (response != null) {
                    // The anchor id is turned into a String with String.valueOf before it is
                    // passed to ShareView.
                    new ShareView(LiveListActivity.this, String.valueOf(response.getAnchor_id()), response.getCover_img(), liveID)
                            .showView();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //  看录屏
    private void watchReplay() {
        HashMap<String, Object> params = new HashMap<>();
        // Uses the liveID field set by the row tap, since this method takes no id parameter.
        params.put("id", liveID);
        HttpHelper.obtain().get("https://api.livehub.example/lives/rooms/watchReplay", params, new DefaultCallback<ReplayUrlBean>() {
            @Override
            public void onSuccess(ReplayUrlBean response) {
                if (response != null) {
                    toWatchReplay(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    private void toWatchReplay(ReplayUrlBean replayUrlBean) {
        Intent intent = WatchReplayActivity.toWatchReplay(replayUrlBean.getReplay_url(), liveID);
        intent.setClass(this, WatchReplayActivity.class);
        startActivity(intent);
    }


    /**
     * 开播
     */
    private void onInitLive(final String id) {
        // The LoadDialog is dismissed in both callbacks; showLoading itself is empty in this
        // class.
        LoadDialog.show(this, true);
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.obtain().get("https://api.livehub.example/lives/rooms/beginLive", params, new DefaultCallback<BeginLiveBean>() {
            @Override
            public void onSuccess(BeginLiveBean response) {
                LoadDialog.dismiss(LiveListActivity.this);
                toLiveRoomActivity(response.getPush_url(), id, response.getChatRoomId());
            }

            @Override
            public void onError(Throwable e) {
                LoadDialog.dismiss(LiveListActivity.this);
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 开始直播成功  进入直播页面
     */
    public void toLiveRoomActivity(String push_url, String liveID, String chatRoomId) {
        Intent intent = LiveRoomActivity.toLiveRoom(push_url, liveID, chatRoomId, null);
        intent.setClass(this, LiveRoomActivity.class);
        // finish() removes the list screen right after the live room starts, so going back from
        // the room does not return to this list.
        startActivityForResult(intent, Request_Code_Back);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d("onActivityResult>>LiveRoomActivity>>>>" + requestCode);
        // Set_Request_Code is the return from the settings screen and checks the permissions
        // again. The 1004 case reloads the list from page 1.
        switch (requestCode) {
            case Set_Request_Code:
                permissionVerify.checkPermission(perms, Permission_Request_Code, Set_Request_Code);
                break;
            case Request_live_Code:
                page = 1;
                loadMyRoomList();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so PermissionVerify can decide between its granted and denied
        // callbacks.
        permissionVerify.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView loads nothing, so this is also the first load. Returning from any screen
        // started here refreshes the list from page 1.
        page = 1;
        loadMyRoomList();
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        // Only failures beyond the first page show a toast; page-1 loads from onResume or refresh
        // fail silently.
        if (page != 1) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    @Override
    public void onPermissionsGranted() {
        // Uses the room from the last row-layout tap; an empty id opens nothing.
        if (!TextUtils.isEmpty(liveID)) {
            Intent intent = AnchorLiveNoticeActivity.toAnchorLiveNotice(liveID);
            intent.setClass(this, AnchorLiveNoticeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied() {
        ToastUtil.showToast("未同意授权无法直播");
    }
}
