/*
 * A feedback form with contact text, content text and an optional horizontal strip of picked
 * images. The add button at the end of the strip asks for storage permission and opens an image
 * picker only if permission is granted. The picker's result replaces the adapter's list.
 * Submitting checks that both text fields are non-blank and then sends them with that list.
 * onSubmitSuccess shows a message and pops the screen. The fields are assigned by
 * FeedbackFragment_ViewBinding before initContent uses them.
 */
package com.valvavia.iyoucloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.FeedbackImageAdapter;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.CaptureStrategy;
import unnamed.DialogHelper;
import unnamed.ImagePicker;
import unnamed.MimeTypeSet;
import unnamed.PermissionAction;
import unnamed.Permissions;
import unnamed.ImageEngine;
import unnamed.PickerOptions;
import unnamed.PreviewImageLoader;

public class FeedbackFragment extends BaseFragment {

    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    EditText mInputContact;

    EditText mInputContent;

    RecyclerView mRecyclerView;

    /**
     * Its data list of image paths is both what the strip shows and what submitFeedback sends.
     */
    private FeedbackImageAdapter imageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initContent() {
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The strip scrolls sideways, one image item after another.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerView.setLayoutManager(manager);

        // Starts empty, so at first only the add-image footer is visible.
        imageAdapter = new FeedbackImageAdapter(R.layout.feedback_image_item, new ArrayList<String>());
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a viewer on the tapped thumbnail, showing the path stored at that
                // position.
                new DialogHelper.DialogBuilder(getContext())
                        .imageViewer((ImageView) view, imageAdapter.getData().get(position), new PreviewImageLoader())
                        .show();
            }
        });

        // 列表末尾的添加图片按钮，授权后打开图片选择
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.feedback_image_item, (ViewGroup) mRecyclerView.getParent(), false);
        // The add button reuses the item layout. Granting the storage permissions opens the
        // picker; denying them only shows a message.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Permissions.with(getContext()).runtime().permission(Permissions.STORAGE_PERMISSIONS).onGranted(new PermissionAction<List<String>>() {

                    @Override
                    public void onAction(List<String> data) {
                        openImagePicker();
                    }
                }).onDenied(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        showMessage("该功能需要授予权限才能使用哦！");
                    }
                }).start();
            }
        });

        // Added as a footer, so it stays after the images when replaceData swaps the list.
        imageAdapter.addFooterView(headerView);

        mRecyclerView.setAdapter(imageAdapter);
    }

    void clickBack() {
        onBackPressedSupport();
    }

    void clickSubmit() {
        // trim makes whitespace-only input count as empty. Contact is checked first, so one click
        // shows at most one message.
        if(TextUtils.isEmpty(mInputContact.getText().toString().trim())) {
            showMessage(getResources().getString(R.string.feedback_contact));
            return ;
        }

        if(TextUtils.isEmpty(mInputContent.getText().toString().trim())) {
            showMessage(getResources().getString(R.string.feedback_content));
            return ;
        }

        submitFeedback();
    }

    private void submitFeedback() {
        // Sends the untrimmed text and the current path list, which may be empty.
        HttpUtils.requestSubmitFeedback(this,
                mInputContact.getText().toString(),
                mInputContent.getText().toString(),
                imageAdapter.getData()
        );
    }

    private void openImagePicker() {
        // Sets the picker options one by one before forResult. The request code passed there is
        // the one onActivityResult checks.
        PickerOptions picker = ImagePicker.from(this)
                .choose(MimeTypeSet.ofImage());
        picker.theme(R.style.Matisse_Dracula);

        picker.countable(true);
        picker.captureConfig(new CaptureStrategy(true, b.getPackageName() + ".fileprovider", "exampleco"));

        picker.capture(true);
        picker.maxSelectable(3);
        picker.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        picker.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        picker.thumbnailScale(0.85f);
        picker.originalEnable(true);
        picker.maxOriginalSize(10);
        picker.imageEngine(new ImageEngine());

        picker.forResult(23);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold, so a cancelled pick or another request code leaves the
        // current images untouched.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            // Replaces rather than appends, so picking again drops the earlier selection.
            imageAdapter.replaceData(ImagePicker.obtainPaths(data));
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    public void onSubmitSuccess(ResponseItem<JsonObject> o) {
        showMessage("恭喜您，信息提交成功");

        // Reuses the back handling to pop this screen once the submit succeeds.
        onBackPressedSupport();
    }

    @Override
    public boolean isProgressEnabled(int flag) {
        // Returns true whatever flag is passed.
        return true;
    }
}
