/*
 * Fills in the create-live form one field at a time, checking each time that release is refused
 * with the message for the first field still missing, then releases the live and goes on air. The
 * cover passes through the storage permission, the image picker, uCrop and the upload, with an
 * unreadable crop and a deleted cover along the way. The finished room is then read back from the
 * server state field by field. The last steps deny camera and microphone, open the settings
 * screen, grant the permissions there and reach the pre-live page for the new room.
 */
package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.user.AnchorKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.live.notice.AnchorLiveNoticeActivity;
import com.talvonex.hry.app.ui.user.addGoods.AddGoodsActivity;
import com.talvonex.hry.app.ui.user.releaseLive.ReleaseLiveActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReleaseLiveTest {

    private ReleaseLiveActivity a;

    @Before
    public void setUp() {
        Api.start();
        // The anchor centre's "create a live" entry: new Intent(this, ReleaseLiveActivity.class).
        a = Robolectric.buildActivity(ReleaseLiveActivity.class).setup().get();
    }

    /**
     * Refusals come in a fixed order, each naming the first gap: cover, start time, category, a
     * time in the past, title, description, place.
     */
    private void release(String refusal) {
        click(a, R.id.live_release);
        assertEquals(refusal, toast());
    }

    /** Opens the picker (asking for storage the first time), picks an image and gives the crop request. */
    private IntentForResult pickCover() throws IOException {
        click(a, R.id.open_image_view);
        if (a.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            assertEquals(ReleaseLiveActivity.Permission_Request_Code, answer(a, true));
        pickImages(a, 1);
        return nextForResult(a, UCropActivity.class);
    }

    private void time(int minutes) {
        click(a, R.id.open_time_view);
        Calendar t = Calendar.getInstance();
        t.add(Calendar.MINUTE, minutes);
        // The date dialog's four number pickers are taken as month, day, hour and minute; Calendar
        // months start at 0, hence the +1. time(-5) sets the clock five minutes back.
        List<NumberPicker> p = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        p.get(0).setValue(t.get(Calendar.MONTH) + 1);
        p.get(1).setValue(t.get(Calendar.DAY_OF_MONTH));
        p.get(2).setValue(t.get(Calendar.HOUR_OF_DAY));
        p.get(3).setValue(t.get(Calendar.MINUTE));
        pick("确定");
    }

    /** Picks, crops and uploads a cover, until the release asks for the next field. */
    private void upload() throws IOException {
        IntentForResult cropIntent = pickCover();
        // UCropActivity is created from the recorded crop intent, and whatever result it set is
        // handed back to the form.
        ActivityController<UCropActivity> crop = Robolectric.buildActivity(UCropActivity.class, cropIntent.intent).create();
        shadowOf(a).receiveResult(cropIntent.intent, shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
        // Release is clicked repeatedly until its refusal moves on to the start time, which shows
        // the cover has been uploaded.
        await(() -> {
            click(a, R.id.live_release);
            return "未选择开播时间".equals(toast());
        });
    }

    @Test
    public void createLiveFromEveryFieldThenGoLiveNow() throws Exception {
        release("未上传封面");

        // Cover: storage permission, picker, crop, compression, upload. A crop that cannot be
        // read is told and nothing is uploaded.
        shadowOf(a).receiveResult(pickCover().intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(new File(a.getCacheDir(), "gone.jpg"))));
        // The crop result pointed at a file that does not exist: the toast names it, no preview
        // shows and no upload is recorded.
        await(() -> toast().contains("gone.jpg"));
        assertFalse(a.findViewById(R.id.show_image_view).isShown());
        JsonArray uploads = Api.server.state().getAsJsonArray("uploads");
        upload();
        assertTrue(a.findViewById(R.id.show_image_view).isShown());
        // A deleted cover is gone: the live can't be released until another is uploaded.
        click(a, R.id.delete_image_view);
        release("未上传封面");
        upload();
        // Both uploads come from upload(); the unreadable crop added none.
        assertEquals(2, uploads.size());

        time(-5);
        release("未选择开播类目");
        click(a, R.id.open_category_view);
        pick("Fashion", "确定");
        assertEquals("Fashion", text(a.getWindow().getDecorView(), R.id.live_category_tv));
        // The time five minutes back was accepted by the dialog and is refused only here, after
        // the category check.
        release("不能小于当期时间");
        time(10);
        release("未填写直播标题");
        ((EditText) a.findViewById(R.id.live_title_view)).setText("Spring sale");
        release("未填写内容简介");
        ((EditText) a.findViewById(R.id.desc_view)).setText("New dresses");
        // The counter shows the description's length over its limit: "New dresses" has 11
        // characters.
        assertEquals("11/150", text(a.getWindow().getDecorView(), R.id.text_number_view));
        release("未选择直播地点");
        click(a, R.id.open_address);
        pick("广东省", "深圳市", "福田区", "确定");
        assertEquals("广东省 深圳市 福田区", text(a.getWindow().getDecorView(), R.id.live_address_tv));

        click(a, R.id.add_goods_view);
        IntentForResult goods = nextForResult(a, AddGoodsActivity.class);
        // The goods screen's answer is faked with two comma-separated ids and their count; it
        // shows as two items and is saved as two goods on the room.
        shadowOf(a).receiveResult(goods.intent, Activity.RESULT_OK, new Intent().putExtra("goods_id", "20001,20005").putExtra("Goods_Number", 2));
        assertEquals("2 个宝贝", text(a.getWindow().getDecorView(), R.id.goods_id_view));
        ((EditText) a.findViewById(R.id.admi_view)).setText("5566");

        click(a, R.id.live_release);
        await(() -> shown(a, "applyComplete") != null);
        DialogFragment done = shown(a, "applyComplete");
        assertEquals("恭喜您发布成功,是否马上开播", text(done.getView(), R.id.content_message_view));
        JsonArray rooms = Api.server.state().getAsJsonArray("rooms");
        JsonObject r = rooms.get(rooms.size() - 1).getAsJsonObject();
        assertEquals("Spring sale", r.get("title").getAsString());
        assertEquals("New dresses", r.get("introduction").getAsString());
        assertEquals("广东省 深圳市 福田区", r.get("live_place").getAsString());
        assertEquals("2", r.get("live_cid").getAsString());
        assertEquals("5566", r.get("admin_invite_code").getAsString());
        // The cover is the second upload, since the first was deleted from the form.
        assertEquals(uploads.get(1).getAsJsonObject().get("filename"), r.get("cover_img"));
        assertEquals(2, r.getAsJsonArray("goods").size());
        // start_time is in seconds, so it is scaled to milliseconds before the comparison; it was
        // set ten minutes ahead.
        assertTrue(r.get("start_time").getAsLong() * 1000 > System.currentTimeMillis());

        // "Go live now": camera and microphone refused, granted in the settings screen, then the pre-live page.
        click(done.getView().findViewById(R.id.determine_view));
        assertEquals(ReleaseLiveActivity.Permission_Video_Request_Code, answer(a, false));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the refusal, the alert's positive button starts the settings screen for result.
        IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ReleaseLiveActivity.Set_Video_Request_Code, settings.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The settings screen returns RESULT_CANCELED, yet with both permissions now granted the
        // form starts the pre-live page for the new room and finishes.
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Intent notice = next(a, AnchorLiveNoticeActivity.class);
        assertEquals(r.get("id").getAsString(), notice.getStringExtra(AnchorLiveNoticeActivity.ID));
        assertTrue(a.isFinishing());
    }
}
