/*
 * A full-screen share sheet that renders a card from a ShareMiniBean. It can share the card to a
 * WeChat chat or Moments, save it to the gallery, or send it as a WeChat mini-program card. The
 * bean must arrive through newInstance, because onActivityCreated reads it from the arguments
 * before filling the views. Each click sets shareType, which later asynchronous steps read to pick
 * the target. For codes 1 to 3, the card view is drawn to a bitmap and written as a PNG on a
 * worker thread, and the path comes back through HandlerMessage to onShareAction. For code 0, the
 * cover image is downloaded and compressed with Luban, and the resulting file becomes the
 * mini-program thumbnail.
 */
package com.talvonex.hry.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.bean.ShareMiniBean;
import com.talvonex.hry.app.bean.WeixinMiniShareBean;
import com.talvonex.hry.app.config.ProjectInit;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.utils.Md5;
import com.talvonex.hry.utils.SDFileHelper;
import com.talvonex.hry.utils.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShareMiniView extends DialogFragment {

    /**
     * Key of the serialized bean in the fragment arguments.
     */
    public static final String Share_Mini = "ShareMiniBean";

    /**
     * Keeping the bean in the arguments bundle lets it survive fragment recreation;
     * onActivityCreated reads it back under Share_Mini.
     */
    public static ShareMiniView newInstance(ShareMiniBean shareMiniBean) {
        Bundle args = new Bundle();
        ShareMiniView fragment = new ShareMiniView();
        args.putSerializable(Share_Mini, shareMiniBean);
        fragment.setArguments(args);

        return fragment;
    }

    Context mContext;
    @BindView(R.id.share_avatar)
    RadiusImageView mShareAvatarView;
    @BindView(R.id.share_cover_img)
    RadiusImageView mShareCoverImg;
    @BindView(R.id.share_name)
    TextView mShareName;
    @BindView(R.id.share_desc)
    TextView mShareDesc;

    @BindView(R.id.share_weixin_code)
    ImageView mShareWeiXinCode;

    @BindView(R.id.share_view)
    LinearLayout mShareView;
    private SDFileHelper mSDFileHelper;

    WeixinMiniShareBean mini;
    ShareMiniBean mShareMiniBean;



    /**
     * Cover image address. The mini-program path uses it as the download URL and, after MD5
     * hashing, as the cached file name.
     */
    String imgUrl;
    /**
     * Target code: 0 mini-program, 1 WeChat chat, 2 Moments, 3 save to gallery. onClick writes it
     * before the asynchronous save or download, and HandlerMessage and onShareAction read it when
     * that work completes. A second click in between therefore changes the target of the first.
     */
    int shareType;
    /**
     * Created on the main thread in onActivityCreated, so the worker thread in savePathBitmap can
     * hand its result back to the UI through it.
     */
    HandlerMessage handlerMessage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_mini, container, false);
        ButterKnife.bind(this, view);
        // Kept for setWindowParams, which needs it to read the screen size.
        mContext = getContext();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveGoodsListDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here because it needs the activity, which is attached by this point in the
        // lifecycle.
        mSDFileHelper=new SDFileHelper(getActivity());
        handlerMessage=new HandlerMessage(ShareMiniView.this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShareMiniBean = (ShareMiniBean) bundle.getSerializable(Share_Mini);
            if (mShareMiniBean != null) {
              imgUrl=  mShareMiniBean.getCover_img();
                mini=mShareMiniBean.getMini();
                AppLog.d("mini>>>>>>>"+mini.toString());
                setInitView();
            }
        }
        // Runs even when no bean was supplied, so the window is still sized and made full screen.
        setWindowParams();
    }

    private void setInitView() {
        if (mShareMiniBean == null) {
            return;
        }

        // Avatar and cover are loaded asynchronously; the card snapshot taken on a later click
        // shows whatever has finished loading by then.
        GlideUtils.getInstance().load(getActivity(), mShareMiniBean.getAnchor_avatar(), mShareAvatarView);
        GlideUtils.getInstance().load(getActivity(), mShareMiniBean.getCover_img(), mShareCoverImg);

        mShareName.setText(mShareMiniBean.getAnchor_name());
        mShareDesc.setText(mShareMiniBean.getDesc());

        // The QR code arrives as a Base64 string. A decode failure is swallowed, leaving the code
        // image unset while the rest of the card still shows.
        try {
            byte[] bytes = Base64.decode(mShareMiniBean.getWeixin_code(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            mShareWeiXinCode.setImageBitmap(bitmap);
        } catch (Exception e) {
        }


    }

    public void setWindowParams() {
        final Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The window takes the full screen size and sits at the bottom, so the sheet covers the
        // whole display.
        int height = ScreenUtil.getScreenHeight(mContext);
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.height = height;
        windowParams.width = ScreenUtil.getScreenWidth(mContext);
        windowParams.gravity = Gravity.BOTTOM;

        getDialog().getWindow().setAttributes(windowParams);
        // Neither an outside touch nor the back key closes the dialog. It closes only through the
        // close targets in onClick or at the end of onShareAction.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        //给window背景添加变灰Flag,屏幕变灰
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // API 12 to 18 hides the status and navigation bars. From API 19, the sticky immersive
        // flag makes bars that were swiped into view hide again on their own.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }


        // Re-applies the same flags whenever system UI visibility changes, so the sheet returns to
        // full screen after the bars reappear.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        });
    }

    @OnClick({R.id.share_mini_view, R.id.weixin_view, R.id.weixin_quan_view, R.id.xiazai_view, R.id.image_close_view,R.id.weixin_mini_view})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the background area and the close icon just dismiss the sheet.
            case R.id.share_mini_view:
            case R.id.image_close_view:
                 dismiss();
                break;
            case R.id.weixin_view:
                //分享到微信
                shareType = 1;

                // All three image targets snapshot mShareView into the same file name, so each
                // save overwrites the previous one.
                savePathBitmap("ShareCode", createViewBitmap(mShareView));
                break;
            case R.id.weixin_quan_view:
                //分享到微信朋友圈
                shareType = 2;
                savePathBitmap("ShareCode", createViewBitmap(mShareView));
                break;
            // Same save path as the WeChat targets; onShareAction then only triggers a media scan
            // and a toast for code 3.
            case R.id.xiazai_view:
                shareType = 3;
                savePathBitmap("ShareCode", createViewBitmap(mShareView));


                break;

            case R.id.weixin_mini_view:
                //微信小程序分享
                shareType = 0;
                // The listener is replaced on each click. The downloaded file goes to Luban before
                // anything is shared.
                mSDFileHelper.setOnDownloadFinishListener(new SDFileHelper.OnDownloadFinishListener() {
                    @Override
                    public void onDownloadFinish(String filePath) {
                       initLuban(filePath);
                    }
                });
                // The file name is the MD5 of imgUrl plus ".jpg", so the same cover always maps to
                // the same local file.
                mSDFileHelper.savePicture(Md5.MD5(imgUrl)+".jpg",imgUrl,false);
                break;
        }
    }

    private void initLuban(String filePath) {

      // ignoreBy(120) makes Luban skip compression for files under 120 KB. onSuccess passes the
      // result on to onShareAction, while onError does nothing, leaving the sheet open with
      // nothing shared.
      Luban.with(getActivity()).load(filePath).ignoreBy(120).setCompressListener(new OnCompressListener() {
          @Override
          public void onStart() {

          }

          @Override
          public void onSuccess(File file) {
              if (file!=null){
                  AppLog.d("Luban>>>>>"+file.getAbsolutePath());
                  onShareAction(file.getAbsolutePath());
              }


          }

          @Override
          public void onError(Throwable e) {

          }
      }).launch();
    }

    /**
     * 得到整个View的视图截图
     */
    public Bitmap createViewBitmap(View v) {
        // Draws the view as currently laid out into an ARGB_8888 bitmap of the same size. The view
        // must have a non-zero width and height, since createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    public void savePathBitmap(final String bitName, final Bitmap mShareBitmap) {
        // File writing runs off the main thread. Success is reported through sendMessage and
        // failure through a posted toast, both on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The target is the external storage root plus "/DCIM/Camera/" plus bitName and
                // ".png". createNewFile leaves an existing file in place, and the output stream
                // then overwrites it.
                File defaultDir = Environment.getExternalStorageDirectory();
                String path = defaultDir.getPath();
                // 最后保存图片到SD卡上
                File file = new File(path + "/DCIM/Camera/" + bitName + ".png");
                try {
                    file.createNewFile();// 创建文件
                    FileOutputStream fos = new FileOutputStream(file);
                    // 写入SD卡
                    mShareBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    // 通知系统相册刷新
                    sendMessage(0, file.getPath());
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // The failure toast is posted to the main thread and uses the application
                    // context; in that case no share follows.
                    handlerMessage.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ProjectInit.getApplicationContext(), "图片保存失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    public void sendMessage(int what, Object str) {
        // Message.obtain reuses a pooled message. what 0 is the only code that handleMessage acts
        // on.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = str;
        handlerMessage.sendMessage(msg);
    }


    /**
     * 分享路径
     *
     * @param savedFilePath
     */


    public void onShareAction(String savedFilePath) {
        // Dispatches on shareType and then always dismisses, including for codes outside 0 to 3.
        if (shareType == 3) {
            //保存到图库
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedFilePath)));
            Toast.makeText(getContext(), "图片保存图库成功", Toast.LENGTH_LONG).show();
        } else if (shareType == 1 || shareType == 2) {
            SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            switch (shareType) {
                case 0:
                    break;
                case 1:
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    break;
                case 2:
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
            }
            AppLog.d("ImagePath>>>>>" + savedFilePath);
            // The image is built from the saved file and set as its own thumbnail.
            UMImage thumb = new UMImage(getActivity(), new File(savedFilePath));
            thumb.setThumb(thumb);
            // The Umeng share callbacks only log the outcome, so the sheet is already dismissed
            // whatever the result.
            new ShareAction(getActivity())
                    .setPlatform(shareMedia)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA shareMedia) {
                            AppLog.d("onStart>>>>>" + shareMedia);
                        }

                        @Override
                        public void onResult(SHARE_MEDIA shareMedia) {
                            AppLog.d("onResult>>>>>" + shareMedia);
                        }

                        @Override
                        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                            AppLog.d("onError>>>>>" + shareMedia + "throwable>>>>" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA shareMedia) {
                            AppLog.d("onCancel>>>>>" + shareMedia);
                        }
                    })
                    .withMedia(thumb)
                    .share();
        } else if (shareType == 0) {
            // Code 0 reaches this point through the Luban output, so savedFilePath is the
            // compressed cover, not the card snapshot.
            wxLaunchMiniSceneSession(savedFilePath, mini);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending save results and posted toasts, so none reach a destroyed fragment.
        if (handlerMessage != null) {
            handlerMessage.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive.
     * A cleared reference makes handleMessage do nothing.
     */
    private static class HandlerMessage extends Handler {
        private WeakReference<ShareMiniView> mWeakReference;

        public HandlerMessage(ShareMiniView shareMiniView) {
            mWeakReference = new WeakReference<>(shareMiniView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShareMiniView miniView = mWeakReference.get();
            if (miniView == null) {
                return;
            }
            if (msg.what==0){
                String path = (String) msg.obj;
                // The last path segment becomes the gallery title; for example,
                // ".../DCIM/Camera/ShareCode.png" gives "ShareCode.png".
                String[] split = path.split("/");
                String s = split[split.length - 1];
                try {
                    // Codes 1 and 2 insert the PNG into the media store. Code 3 relies on the scan
                    // broadcast in onShareAction instead.
                    if (miniView.shareType != 3) {
                        MediaStore.Images.Media.insertImage(ProjectInit.getApplicationContext().getContentResolver(), path, s, null);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                miniView.onShareAction(path);
            }

        }
    }


    /**
     * 微信小程序分享
     *
     * @param path
     * @param shareBean
     */
    private void wxLaunchMiniSceneSession(String path, WeixinMiniShareBean shareBean) {
        // The WeChat app id is read from the "WeChatAppID" preference.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), SPUtils.getPrefString(getActivity(), "WeChatAppID", ""));
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // The bean supplies the fallback web page, the mini-program user name and the page path to
        // open.
        miniProgramObj.webpageUrl = shareBean.getWebpageUrl();
        miniProgramObj.userName = shareBean.getUsername();
        miniProgramObj.path = shareBean.getShare_url();
        WXMediaMessage wxMediaMessage = new WXMediaMessage(miniProgramObj);
        wxMediaMessage.title = shareBean.getTitile();
        wxMediaMessage.description = shareBean.getContent();

        // The Luban output is read whole into thumbData.
        byte[] mByteThumb = File2byte(new File(path));
        AppLog.d("mByteThumb>>>>>>>" + mByteThumb.length);
        wxMediaMessage.thumbData = mByteThumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        // WXSceneSession sends the card to a chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = wxMediaMessage;
        wxapi.sendReq(req);
    }

    /**
     * Compresses at quality 100 and then lowers quality by 5 per pass (100, 95, 90 and so on)
     * while the output is over 120 KB. The integer division means output below 121 KB, that is
     * 123904 bytes, passes. A null bitmap gives null.
     */
    private byte[] bitmap2Bytes(Bitmap bm, Bitmap.CompressFormat format) {
        if (bm == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bm.compress(format, options, baos);
        while (baos.toByteArray().length / 1024 > 120) {
            baos.reset();
            options = options > 10 ? options - 5 : options;
            bm.compress(format, options, baos);

        }
        return baos.toByteArray();
    }


    /**
     * 文件转byte
     *
     * @param file
     * @return
     */
    public byte[] File2byte(File file) {
        // Reads the file in 1 KB chunks into memory. If the file cannot be opened, or a read fails
        // before the copy completes, the result is null.
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int len = -1;
            while ((len = fis.read(b)) != -1) {
                bos.write(b, 0, len);
            }
            buffer = bos.toByteArray();
            fis.close();
            bos.close();

            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ex) {
            //ignore...
        }
    }
}
