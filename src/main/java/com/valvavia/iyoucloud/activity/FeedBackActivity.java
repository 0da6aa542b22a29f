/*
 * Collects feedback text, a contact string and at most one photo, then submits them. The picker
 * and preview screens return the chosen paths through onActivityResult, which replaces
 * selectedPaths and the adapter's data. clickSubmit checks both text fields and encodes the first
 * photo with ImageUtils.encodeImage. It then sends everything through AccountApi.submitFeedback,
 * and onSubmitResponse closes the screen on success.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.adapter.PhotoAdapter;
import com.valvavia.iyoucloud.bean.BaseBean;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.http.ResponseItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import com.valvavia.iyoucloud.util.UserManager;
import unnamed.ImageUtils;
import unnamed.ImagePicker;
import unnamed.ImagePreview;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.nav_title)
    TextView mNavTitle;
    @BindView(R.id.image_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.contact)
    EditText mContact;
    @BindView(R.id.imgv)
    ImageView mImgv;

    private PhotoAdapter photoAdapter;
    /**
     * Paths of the chosen photos. Each picker or preview result replaces the whole list, and the
     * preview click reads this field at the time of the tap, so it always sees the latest list.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public boolean shouldShowLoading(int loaderId) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        mNavTitle.setText(getResources().getString(R.string.suggest_feedback));

        // Four photo cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        photoAdapter = new PhotoAdapter(R.layout.feedback_add_image_footer, selectedPaths);

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePreview.getInstance().setImages(selectedPaths).setPosition(position).start(FeedBackActivity.this);
            }
        });

        // The add-photo tile is inflated against the list's parent only for layout params and is
        // not attached there.
        View view = LayoutInflater.from(this).inflate(R.layout.feedback_add_image_footer,
                (ViewGroup) mRecyclerView.getParent(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the picker to one photo with the camera shown and GIFs hidden, and
                // pre-selects the current choice.
                ImagePicker.getInstance().setMaxCount(1).setShowCamera(true).setShowGif(false)
                        .setSelected(selectedPaths).start(FeedBackActivity.this);

            }
        });

        photoAdapter.addFooterView(view);

        // Lays the footer out as a grid cell after the photos instead of as a full-width row.
        photoAdapter.setFooterViewAsFlow(true);
        mRecyclerView.setAdapter(photoAdapter);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }


    @OnClick
    void clickBack() {
        finish();
    }

    @OnClick
    void clickSubmit() {
        User user = UserManager.getInstance(this).getUser();
        // Content is checked before contact, so when both are empty only the content prompt
        // appears.
        if (TextUtils.isEmpty(mContent.getText().toString())) {
            showToast(getResources().getString(R.string.feedback_content));
            return;
        }
        if (TextUtils.isEmpty(mContact.getText().toString())) {
            showToast(getResources().getString(R.string.contact_info));
            return;
        }
        try {
            List<String> images = new ArrayList<>();
            // Only the first photo is encoded; with no photos the list holds a single null and is
            // not sent.
            String image = photoAdapter.getData().size() == 0 ? null : ImageUtils.encodeImage(photoAdapter.getData().get(0));
            images.add(image);

            // A logged-out user sends a null token. The images argument is a one-element JSON
            // array string, or null when there are no photos.
            AccountApi.submitFeedback(this, user == null ? null : UserManager.getInstance(this).getToken(), mContent.getText().toString(),
                    photoAdapter.getData().size() == 0 ? null : new Gson().toJson(images), mContact.getText().toString());
        } catch (IOException e) {
            e.printStackTrace();
            showToast(e.getMessage() != null ? e.getMessage() : e.toString());
        }

    }

    public void onSubmitResponse(ResponseItem<BaseBean> item) {
        if (item.isSuccess()) {
            showToast(getResources().getString(R.string.submit_feedback_success));
            finish();
        } else {
            showToast(item.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // results of picking or previewing photos
            if (requestCode == 233 || requestCode == 666) {
                if (data != null) {
                    // Without result data the previous selection is kept and simply re-applied to
                    // the adapter.
                    selectedPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                photoAdapter.replaceData(selectedPaths);
            }
        }
    }
}
