package com.talvonex.hry.app.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.player.report.NextReportActivity;
import com.talvonex.hry.app.ui.player.report.PlayerReportActivity;
import com.talvonex.hry.app.ui.player.report.ReportSuccessDialog;
import com.talvonex.hry.app.widget.dialog.PromptDialog;
import com.zhihu.matisse.SelectionCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    int shots;

    /** Taps the grid's add cell and returns n new images from the picker. */
    void pick(Activity a, RecyclerView grid, int n) throws Exception {
        Watch.text(grid);
        Watch.click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.report_add_view));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(a.getCacheDir(), "shot" + shots++ + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add(Uri.fromFile(f));
            paths.add(f.getPath());
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("extra_result_selection", uris).putStringArrayListExtra("extra_result_selection_path", paths));
    }

    static int images(RecyclerView grid) {
        Watch.text(grid);
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) if (grid.getChildAt(i).findViewById(R.id.report_image) != null) n++;
        return n;
    }

    @Test
    public void reportPicksReasonsAddsUpToSixImagesUploadsThemAndSubmits() throws Exception {
        Api.start();
        TexturePlayerActivity a = Watch.open("1001").get();
        Watch.click(a, R.id.report_view);
        assertEquals(View.VISIBLE, a.findViewById(R.id.player_report_view).getVisibility());
        Watch.click(a, R.id.player_report_view);
        PlayerReportActivity r = Robolectric.buildActivity(PlayerReportActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Watch.click(Watch.find(r, PromptDialog.class).getView().findViewById(R.id.cancel_view));
        assertFalse(r.isFinishing());

        Watch.click(r, R.id.next_report);
        assertEquals("未选择举报类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(r).getNextStartedActivity());
        RecyclerView reasons = r.findViewById(R.id.report_recycler_view);
        for (int row : new int[]{1, 0, 4, 0}) {
            Watch.text(reasons);
            Watch.click(reasons.getChildAt(row).findViewById(R.id.report_view));
        }
        Watch.click(r, R.id.next_report);
        assertTrue(r.isFinishing());
        NextReportActivity n = Robolectric.buildActivity(NextReportActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();

        Watch.click(n, R.id.next_report);
        assertEquals("未选择举报图片", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = n.findViewById(R.id.report_image_recycler);
        pick(n, grid, 2);
        Api.await(() -> images(grid) == 2);
        pick(n, grid, 4);
        assertEquals(4, SelectionCreator.current.maxSelectable);
        Api.await(() -> images(grid) == 6);
        assertNull(grid.findViewById(R.id.report_add_view));
        Watch.click(grid.getChildAt(0).findViewById(R.id.report_delete_view));
        assertEquals(5, images(grid));
        ((EditText) n.findViewById(R.id.desc_view)).setText("Fake goods");
        assertEquals("10/150", Watch.text(n, R.id.text_number_view));

        Watch.click(n, R.id.next_report);
        Api.await(() -> Watch.find(n, ReportSuccessDialog.class) != null);
        JsonObject report = Api.server.state().getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("1001", report.get("id").getAsString());
        assertEquals("2,5", report.get("type").getAsString());
        assertEquals("Fake goods", report.get("description").getAsString());
        String[] credential = report.get("credential").getAsString().split(",");
        assertEquals(5, credential.length);
        for (JsonElement e : Api.server.state().getAsJsonArray("uploads"))
            assertTrue(report.get("credential").getAsString().contains(e.getAsJsonObject().get("filename").getAsString()));
        Watch.click(Watch.find(n, ReportSuccessDialog.class).getView().findViewById(R.id.determine_view));
        assertTrue(n.isFinishing());
    }
}
