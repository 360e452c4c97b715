package com.talvonex.hry.app.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonex.hry.app.Api;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Test support for the create-live, goods, my-lives and blacklist screens. */
final class AnchorKit {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every view of type c under root, in layout order. */
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> all(View root, Class<T> c, List<T> out) {
        if (c.isInstance(root)) out.add((T) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), c, out);
        return out;
    }

    /** The TextView showing exactly s under root (null if none). */
    static TextView find(View root, String s) {
        for (TextView t : all(root, TextView.class, new ArrayList<>())) if (s.contentEquals(t.getText())) return t;
        return null;
    }

    /** The latest dialog once it shows s. */
    static Dialog dialogWith(String s) {
        Api.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks, in the latest dialog, each text in turn. */
    static void pick(String... texts) {
        for (String s : texts) click(find(dialogWith(s).getWindow().getDecorView(), s));
    }

    /** Lays the list out and gives the view id of row i. */
    static View row(RecyclerView rv, int i, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    static List<String> rows(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(((TextView) row(rv, i, id)).getText().toString());
        return out;
    }

    static JsonObject room(String id) {
        for (JsonElement e : Api.server.state().getAsJsonArray("rooms"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }
}
