// Stand-in for the Matisse image picker (its picker screen, built in code); only the members this app calls.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists every external-storage image whose MIME type is in the spec, newest first, in one
 * scrolling list with a mark or number per row. The library's picker shows a grid with album
 * switching, preview and a camera cell, and none of these exist here.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final ArrayList<Item> items = new ArrayList<>();
    private final ArrayList<Item> picked = new ArrayList<>();
    private SelectionCreator spec;
    private BaseAdapter adapter;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionCreator.current;
        if (spec == null) {
            finish();
            return;
        }
        setRequestedOrientation(spec.orientation);
        loadItems();
        ListView list = new ListView(this);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return items.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(items.get(position), (LinearLayout) convertView);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(items.get(position));
            }
        });
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        updateDone();
    }

    private void loadItems() {
        String[] cols = {MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA};
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (c == null) return;
        try {
            while (c.moveToNext()) {
                String mime = c.getString(1);
                for (MimeType type : spec.mimeTypes) {
                    if (type.toString().equals(mime)) {
                        items.add(new Item(c.getLong(0), mime, c.getLong(2), c.getString(3)));
                        break;
                    }
                }
            }
        } finally {
            c.close();
        }
    }

    private LinearLayout row(Item item, LinearLayout row) {
        // gridExpectedSize is used here as each thumbnail's side in pixels, with 200 when it is
        // unset. The library uses it only to work out the grid's column count.
        int size = spec.gridExpectedSize > 0 ? spec.gridExpectedSize : 200;
        if (row == null) {
            row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(this);
            text.setPadding(24, 0, 24, 0);
            row.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
            row.addView(new TextView(this));
        }
        ImageView image = (ImageView) row.getChildAt(0);
        int resize = (int) (size * spec.thumbnailScale);
        if (spec.imageEngine != null) {
            ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
            if (item.isGif()) spec.imageEngine.loadGifThumbnail(this, resize, placeholder, image, item.uri);
            else spec.imageEngine.loadThumbnail(this, resize, placeholder, image, item.uri);
        }
        ((TextView) row.getChildAt(1)).setText(item.path == null ? item.uri.toString() : new File(item.path).getName());
        int index = picked.indexOf(item);
        ((TextView) row.getChildAt(2)).setText(index < 0 ? "○" : spec.countable ? String.valueOf(index + 1) : "✓");
        return row;
    }

    private void toggle(Item item) {
        if (!picked.remove(item)) {
            if (picked.size() >= spec.maxSelectable) {
                Toast.makeText(this, "最多只能选择 " + spec.maxSelectable + " 张", Toast.LENGTH_SHORT).show();
                return;
            }
            for (Filter filter : spec.filters) {
                IncapableCause cause = filter.filter(this, item);
                if (cause != null) {
                    // Here every form except NONE becomes a toast, DIALOG included, whereas the
                    // library shows a dialog for DIALOG.
                    if (cause.form != IncapableCause.NONE) Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            picked.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + picked.size() + "/" + spec.maxSelectable + ")");
        done.setEnabled(!picked.isEmpty());
    }

    private void finishWithResult() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : picked) {
            uris.add(item.uri);
            paths.add(item.path);
        }
        setResult(RESULT_OK, new Intent()
                .putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }
}
