/*
 * Runs the live player's report flow in Robolectric against the test server that Api.start()
 * brings up. The report button on a playing room opens the reason screen, which must finish and
 * hand over to the image-and-description screen, whose submit stores one report in the server's
 * state. pick and images are the grid helpers: pick relies on the add cell being the grid's last
 * child, and images counts only children holding an image view, so the add cell is never counted.
 */
package com.talvonex.hry.app.ui.player;

import static com.talvonex.hry.app.Api.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /** Taps the grid's add cell and returns n new images from the picker. */
    static void pick(Activity a, RecyclerView grid, int n) throws Exception {
        text(grid);
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.report_add_view));
        pickImages(a, n);
    }

    static int images(RecyclerView grid) {
        text(grid);
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) if (grid.getChildAt(i).findViewById(R.id.report_image) != null) n++;
        return n;
    }

    @Test
    public void reportPicksReasonsAddsUpToSixImagesUploadsThemAndSubmits() throws Exception {
        Api.start();
        TexturePlayerActivity a = watch("1001").get();
        click(a, R.id.report_view);
        assertEquals(View.VISIBLE, a.findViewById(R.id.player_report_view).getVisibility());
        click(a, R.id.player_report_view);
        PlayerReportActivity r = launch(PlayerReportActivity.class, next(a, PlayerReportActivity.class));
        // Cancelling the prompt that opens with the report screen must leave that screen running.
        click(fragment(r, PromptDialog.class).getView().findViewById(R.id.cancel_view));
        assertFalse(r.isFinishing());

        click(r, R.id.next_report);
        // With no reason chosen, next only shows this toast and starts no activity.
        assertEquals("未选择举报类型", toast());
        assertNull(shadowOf(r).getNextStartedActivity());
        RecyclerView reasons = r.findViewById(R.id.report_recycler_view);
        // Row 0 is tapped twice and ends unselected, so only rows 1 and 4 stay chosen; the server
        // later records them as type "2,5".
        for (int row : new int[]{1, 0, 4, 0}) {
            text(reasons);
            click(reasons.getChildAt(row).findViewById(R.id.report_view));
        }
        click(r, R.id.next_report);
        // Going on to the second step finishes the reason screen.
        assertTrue(r.isFinishing());
        NextReportActivity n = launch(NextReportActivity.class, next(r, NextReportActivity.class));

        click(n, R.id.next_report);
        assertEquals("未选择举报图片", toast());
        RecyclerView grid = n.findViewById(R.id.report_image_recycler);
        pick(n, grid, 2);
        await(() -> images(grid) == 2);
        pick(n, grid, 4);
        // With two images already in the grid, the second picker run is limited to 6 - 2 = 4.
        assertEquals(4, SelectionCreator.current.maxSelectable);
        await(() -> images(grid) == 6);
        // At six images the add cell is no longer in the grid.
        assertNull(grid.findViewById(R.id.report_add_view));
        click(grid.getChildAt(0).findViewById(R.id.report_delete_view));
        assertEquals(5, images(grid));
        // The description stops at the counter's 150.
        String desc = "Fake goods" + new String(new char[150]).replace('\0', '!');
        ((EditText) n.findViewById(R.id.desc_view)).setText(desc);
        // "Fake goods" is 10 characters plus 150 marks, 160 in all, yet the counter reads 150/150
        // and the server receives only the first 150.
        assertEquals("150/150", text(n, R.id.text_number_view));

        click(n, R.id.next_report);
        await(() -> fragment(n, ReportSuccessDialog.class) != null);
        JsonObject report = Api.server.state().getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("1001", report.get("id").getAsString());
        assertEquals("2,5", report.get("type").getAsString());
        assertEquals(desc.substring(0, 150), report.get("description").getAsString());
        String[] credential = report.get("credential").getAsString().split(",");
        // The five remaining images go out as one comma-joined credential string, and each file
        // the server recorded as uploaded must appear in it.
        assertEquals(5, credential.length);
        for (JsonElement e : Api.server.state().getAsJsonArray("uploads"))
            assertTrue(report.get("credential").getAsString().contains(e.getAsJsonObject().get("filename").getAsString()));
        // Confirming the success dialog closes the second screen.
        click(fragment(n, ReportSuccessDialog.class).getView().findViewById(R.id.determine_view));
        assertTrue(n.isFinishing());
    }
}
