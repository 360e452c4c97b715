/*
 * Shows ten fixed report categories for a room, lets the user toggle any number of them, and moves
 * on to NextReportActivity with the chosen ids. onCreate reads the room id, binds views and builds
 * the list. The activity is the click listener for both the category rows and the next button.
 * Selection state lives in the PlayerReportModel objects in arrayList, which the adapter renders.
 * A notice about needing screenshots opens on entry, and its return button closes the activity.
 */
package com.talvonex.hry.app.ui.player.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.base.LineDivider;
import com.talvonex.hry.app.bean.PlayerReportModel;
import com.talvonex.hry.app.widget.dialog.CancelCallback;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.app.widget.dialog.PromptDialog;
import com.talvonex.hry.utils.ToastUtil;

import java.util.ArrayList;

public class PlayerReportActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView, View.OnClickListener {
    @BindView(R.id.report_recycler_view)
    RecyclerView mReportRecyclerView;

    @BindView(R.id.next_report)
    TextView mNextReport;
    PromptDialog promptDialog;

    DelegateAdapter adapter;
    /**
     * Holds the category models in display order; row position tags index into it, and appendID
     * reads their selection flags from it.
     */
    ArrayList<Object> arrayList;
    /**
     * Room id read once from the Room_ID extra and passed on to the next screen; null if the extra
     * is absent.
     */
    String roomID;

    /**
     * The returned Intent names no target class, so the caller must set one before starting it, as
     * onClick does for the next screen.
     */
    public static Intent toPlayerReportActivity(String id) {
        Intent intent = new Intent();
        intent.putExtra("Room_ID", id);
        return intent;
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks views up in it, and binding
        // must come before initView, which uses the RecyclerView.
        setContentView(R.layout.activity_player_report);
        roomID = getIntent().getStringExtra("Room_ID");
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        arrayList = new ArrayList<>();
        // Each model pairs a numeric id, which appendID joins into the result, with the label
        // shown in its row.
        arrayList.add(new PlayerReportModel(1, "淫秽色情内容"));
        arrayList.add(new PlayerReportModel(2, "非法政治内容"));
        arrayList.add(new PlayerReportModel(3, "出售违禁品（保护动植物/枪支弹药/危险武器/军警用品/假币假证等）"));
        arrayList.add(new PlayerReportModel(4, "引导线下转账交易"));
        arrayList.add(new PlayerReportModel(5, "多账号同时直播相同内容"));
        arrayList.add(new PlayerReportModel(6, "主播头像、封面图、内容涉嫌侵权"));
        arrayList.add(new PlayerReportModel(7, "长时间空镜头挂机"));
        arrayList.add(new PlayerReportModel(8, "出售假冒商品"));
        arrayList.add(new PlayerReportModel(9, "直播期间抽烟、饮酒等违规行为"));
        arrayList.add(new PlayerReportModel(10, "其他违规行为"));
        adapter = new DelegateAdapter();
        // Passing this makes row clicks arrive in onClick under the report_view case.
        adapter.delegateManager.addDelegate(new PlayerReportAdapter(this));
        mReportRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mReportRecyclerView.addItemDecoration(new LineDivider(this));

        mReportRecyclerView.setAdapter(adapter);
        adapter.setDataSource(arrayList);
        adapter.notifyDataSetChanged();

        showNotice();
    }

    private void showNotice() {
        promptDialog = new NoticeBuilder().content("举报需要相关截图作为凭证请事先准备").determine("返回")
                .cancel("准备好了")
                .onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        // promptDialog is assigned from build() before any button can be pressed.
                        // Return closes both the dialog and the activity, while the other button
                        // closes only the dialog.
                        promptDialog.dismiss();
                        finish();
                    }
                })
                .onCancel(new CancelCallback() {
                    @Override
                    public void onCancel() {
                        promptDialog.dismiss();

                    }
                })
                .build();
        promptDialog.show(getSupportFragmentManager(), "NoticeBuilder");
    }

    @OnClick({R.id.next_report})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_report:
                // appendID returns an empty string when nothing is selected and null if reading
                // the list throws; isEmpty treats both as no selection.
                String id = appendID(arrayList);
                if (TextUtils.isEmpty(id)){
                    ToastUtil.showToast("未选择举报类型");
                }else {
                    Intent intent = NextReportActivity.toNextReport(id, roomID);
                    intent.setClass(this, NextReportActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.report_view:
                // The tag is the adapter position set in PlayerReportAdapter.onBindViewHolder,
                // unboxed here; the size check skips positions past the list.
                int posotion = (int) v.getTag();
                if (arrayList.size() > posotion) {
                    PlayerReportModel model = (PlayerReportModel) arrayList.get(posotion);
                    model.setSelect(!model.isSelect());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 拼接字符串
     */
    private String appendID(ArrayList<Object> arrayList) {
        try {
            StringBuilder appendID = new StringBuilder();
            for (int i = 0; i < arrayList.size(); i++) {
                PlayerReportModel model = (PlayerReportModel) arrayList.get(i);
                if (model.isSelect()){
                    appendID.append(model.getId()).append(",");
                }
            }
            // Example: with ids 2 and 5 selected the builder holds "2,5,", and cutting at the last
            // comma gives "2,5"; with none selected the empty string is returned unchanged.
            String id = appendID.toString();
            if (!TextUtils.isEmpty(id)) {
                int index = id.lastIndexOf(",");
                id = id.substring(0, index);
            }
            return id;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
