/*
 * A gallery picker built in code. onCreate reads the limit and mode from the intent, loads every
 * image path from MediaStore newest first, and shows them in a three-column grid above a done
 * button. Taps change the shared mSelected list, which the adapter uses to dim chosen cells and
 * updateDoneButton uses for its count and enabled state. finishWithResult returns the selected
 * paths under EXTRA_RESULT with RESULT_OK. In single mode the first tap does this at once and the
 * button stays hidden.
 */
package com.lab.widget.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图: 多选模式下最多选max_select_count张, 点确定后以select_result返回图片路径
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_MULTI = 1;

    private static final int COLUMNS = 3;

    private final List<String> mImages = new ArrayList<String>();
    private final ArrayList<String> mSelected = new ArrayList<String>();
    private int mMaxCount;
    private boolean mMultiMode;
    private Button mDoneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the limit is 1 and multi mode is on, since the mode defaults to
        // MODE_MULTI.
        mMaxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 1);
        mMultiMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final GridView gridView = new GridView(this);
        gridView.setNumColumns(COLUMNS);
        final BaseAdapter adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                // In multi mode a tap on a chosen path deselects it. A new path is added only
                // while fewer than mMaxCount are chosen, so with a limit of 9 a tenth tap does
                // nothing.
                if (!mMultiMode) {
                    mSelected.add(path);
                    finishWithResult();
                } else if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() < mMaxCount) {
                    mSelected.add(path);
                }
                // Redraws the cells so the tapped cell's alpha updates, then refreshes the
                // counter.
                adapter.notifyDataSetChanged();
                updateDoneButton();
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mDoneButton = new Button(this);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        mDoneButton.setVisibility(mMultiMode ? View.VISIBLE : View.GONE);
        root.addView(mDoneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateDoneButton();
    }

    private void loadImages() {
        // Only the DATA column is requested, so column 0 holds the file path; sorting by
        // DATE_ADDED descending puts the newest images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mImages.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    private void updateDoneButton() {
        // Shows the platform OK label with a count such as "OK (2/9)", and disables the button
        // while nothing is chosen.
        mDoneButton.setText(getString(android.R.string.ok) + " (" + mSelected.size() + "/" + mMaxCount + ")");
        mDoneButton.setEnabled(!mSelected.isEmpty());
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, mSelected));
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(MultiImageSelectorActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The cell height is a third of the screen width, so each cell is about square in
                // the three-column grid.
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.getScreenWidth() / COLUMNS));
                imageView.setPadding(ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1));
            }
            String path = mImages.get(position);
            ImageLoaderUtils.displayPlaceholder("file://" + path, imageView, null);
            // 选中的图片变暗
            imageView.setAlpha(mSelected.contains(path) ? 0.4f : 1f);
            return imageView;
        }
    }
}
