/*
 * Account settings screen that shows the stored user's nickname, sex, phone and birthday and lets
 * each row edit one of them. Each clickLinearLayout handler opens a permission request, picker,
 * popup or dialog, and its callback sends a request through HttpUtils with this fragment as the
 * first argument. Methods such as showNick, onUploadAvatarSuccess, onSendDestroyCodeResult and
 * onDestroyAccountSuccess accept the results and update the screen or session. The user field is
 * shared state: initContent reloads it from UserManager on every onResume2, and the password,
 * phone and deletion flows return early or read the cellphone from it. Changing the avatar takes
 * three steps: storage permission, the image picker with request code 23, then a square crop whose
 * output path is uploaded.
 */
package com.valvavia.iyoucloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.internetbar.sdk.ValvaviaSdk;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.valvavia.iyoucloud.widget.DestroyAccountPopup;
import com.valvavia.iyoucloud.widget.DestroyPhoneCodePopup;
import com.valvavia.iyoucloud.widget.UpdateNickPopup;
import com.valvavia.iyoucloud.widget.UpdatePhonePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CaptureStrategy;
import unnamed.ChannelUtils;
import unnamed.CropHelper;
import unnamed.DialogHelper;
import unnamed.FileNames;
import unnamed.ImageEngine;
import unnamed.ImagePicker;
import unnamed.MimeTypeSet;
import unnamed.OnOptionsSelectListener;
import unnamed.OnTimeSelectListener;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.PermissionAction;
import unnamed.PermissionRequest;
import unnamed.PickerOptions;
import unnamed.Permissions;
import unnamed.TimeFormatter;
import unnamed.TimePickerBuilder;
import com.valvavia.iyoucloud.util.UserManager;

public class AccountSettingFragment extends BaseFragment {
    public TextView mNick;
    public TextView mBindPhone;
    public TextView mSex;
    public TextView mBirthday;
    /**
     * Cached copy of UserManager's user, refreshed by initContent. It is null when nothing is
     * stored, and the password, phone and deletion handlers then return without doing anything.
     */
    public User user;

    public static AccountSettingFragment newInstance() {
        Bundle args = new Bundle();

        AccountSettingFragment fragment = new AccountSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isProgressEnabled(int id) {
        return true;
    }

    public void clickBack(){
        onBackPressed();
    }

    public void clickLinearLayout01(){
        // First step of the avatar flow. The picker opens only after the storage permissions are
        // granted; a denial just shows a message and stops.
        PermissionRequest.with(getContext())
                .runtime()
                .permission(Permissions.STORAGE_PERMISSIONS)
                .onGranted(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(List<String> granted) {
                        openImagePicker(AccountSettingFragment.this);
                    }
                })
                .onDenied(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(List<String> denied) {
                        showMessage("该功能需要授予权限才能使用哦！");
                    }
                })
                .start();
    }

    /**
     * This and the other static forwarders below let anonymous callbacks reach the instance
     * methods through an explicit fragment reference.
     */
    public static void openImagePicker(AccountSettingFragment fragment) {
        fragment.openImagePicker();
    }

    public final void openImagePicker() {
        // maxSelectable(1) keeps the selection to one image, which matches onActivityResult
        // reading only element 0 of the result. The capture authority is the package name plus
        // ".fileprovider", so it must match a FileProvider authority declared for the app.
        PickerOptions builder = ImagePicker.from(this)
                .mimeTypes(MimeTypeSet.ofImage())
                .themeId(R.style.Matisse_Dracula)
                .countable(true)
                .captureStrategy(new CaptureStrategy(true,
                        activity.getPackageName() + ".fileprovider", "valvavia"))
                .singleSelection(false)
                .maxSelectable(1)
                .gridSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .orientation(0)
                .thumbnailScale(0.85f)
                .showCapture(true)
                .maxCount(10);
        builder.imageEngine(new ImageEngine());
        // Request code 23 must match the first branch of onActivityResult, which starts cropping.
        builder.forResult(23);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Second step: the first picked image is cropped at a 1:1 aspect ratio into a new file in
        // the external cache directory named from FileNames.timestamp of the current time plus
        // ".jpg". The branch for request code 69 below then reads the crop output.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            CropHelper.Options options = new CropHelper.Options();
            options.setHideBottomControls(true);
            options.setFreeStyle(true);
            options.setShowCropGrid(true);
            CropHelper.of(ImagePicker.obtainResult(data).get(0),
                    Uri.fromFile(new File(activity.getExternalCacheDir(),
                            String.format("%s.jpg", FileNames.timestamp(new Date())))))
                    .withAspectRatio(1.0f, 1.0f)
                    .withOptions(options)
                    .start(getContext(), this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            // Third step: the cropped file's local path goes to uploadAvatar, and
            // onUploadAvatarSuccess reports success.
            Uri output = CropHelper.getOutput(data);
            uploadAvatar(output.getPath());
        } else if (resultCode == 96) {
            // This branch checks only resultCode 96, for any requestCode, and shows the message
            // from the error CropHelper extracts.
            Throwable e = CropHelper.getError(data);
            showMessage(e.getMessage());
        }
    }

    public final void uploadAvatar(String path) {
        HttpUtils.requestUploadAvatar(this, path);
    }

    public static void updateNick(AccountSettingFragment fragment, String result) {
        fragment.updateNick(result);
    }

    /**
     * Only sends the new nickname; the label changes through showNick, not here.
     */
    public final void updateNick(String result) {
        HttpUtils.requestUpdateNick(this, result);
    }

    public static void updateSex(AccountSettingFragment fragment, int result) {
        fragment.updateSex(result);
    }

    /**
     * Receives the 1-based sex code built in clickLinearLayout05.
     */
    public final void updateSex(int result) {
        HttpUtils.requestUpdateSex(this, result);
    }

    public static void updateBirthday(AccountSettingFragment fragment, String result) {
        fragment.updateBirthday(result);
    }

    public static User getUser(AccountSettingFragment fragment) {
        return fragment.user;
    }

    /**
     * birthday is the TimeFormatter string produced in clickLinearLayout06.
     */
    public final void updateBirthday(String birthday) {
        HttpUtils.requestUpdateBirthday(this, birthday);
    }

    public void clickLinearLayout02(){
        //修改昵称
        UpdateNickPopup updateNickPopup = new UpdateNickPopup(getContext(),
                user != null ? user.getNickname() : "");
        // The popup starts with the current nickname, or an empty string when no user is loaded,
        // and hands the edited text to updateNick.
        updateNickPopup.setOnModifyListener(new UpdateNickPopup.OnModifyListener() {
            @Override
            public void onModify(String result) {
                updateNick(AccountSettingFragment.this, result);
            }
        });
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(getContext());
        builder.setView(updateNickPopup);
        updateNickPopup.show();
    }

    public void showNick(String nick) {
        mNick.setText(nick);
    }

    /**
     * Opens password setting for the stored cellphone; nothing happens when no user is loaded.
     */
    public void clickLinearLayout03(){
        if (user == null) {
            return;
        }
        startFragment(SettingPasswordFragment.newInstance(user.getCellphone()));
    }

    public void clickLinearLayout04(){
        //修改手机号
        if (user == null) {
            return;
        }
        UpdatePhonePopup popup = new UpdatePhonePopup(getContext());
        popup.setOnUpdateListener(new UpdatePhonePopup.OnUpdateListener() {
            @Override
            public void onUpdate() {
                // The cellphone is read from user when the popup confirms, not when it was opened.
                startFragment(UpdatePhoneFragment.newInstance(getUser(AccountSettingFragment.this).getCellphone()));
            }
        });
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(getContext());
        builder.setView(popup);
        popup.show();
    }

    public void clickLinearLayout05(){
        //选择性别
        OptionsPickerBuilder builder = new OptionsPickerBuilder(getContext(),
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        // option1 is the list index, so 男 at index 0 sends 1 and 女 at index 1
                        // sends 2.
                        updateSex(AccountSettingFragment.this, option1 + 1);
                    }
                });
        builder.setBgColor(getResources().getColor(R.color.pick_bg_color));
        builder.setTitleBgColor(getResources().getColor(R.color.pick_title_bg_color));
        OptionsPickerView build = builder.build();
        List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        build.setPicker(sexList);
        build.show();
    }

    public void showSex(int sex) {
        // Formats sex through ChannelUtils.format, the same call initContent uses, so both paths
        // render the label the same way.
        mSex.setText(ChannelUtils.format(sex));
    }

    public void clickLinearLayout06(){
        //选择生日
        TimePickerBuilder builder = new TimePickerBuilder(getContext(),
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is formatted with TimeFormatter before it is sent.
                        updateBirthday(AccountSettingFragment.this, TimeFormatter.format(date));
                    }
                });
        builder.setBgColor(getResources().getColor(R.color.pick_bg_color));
        builder.setTitleBgColor(getResources().getColor(R.color.pick_title_bg_color));
        // Enables only the first three of the six picker fields.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.build().show();
    }

    public void showBirthday(String birthday) {
        mBirthday.setText(birthday);
    }

    public void clickLinearLayout07(){
        //注销账户
        if (user == null) {
            return;
        }
        final DestroyAccountPopup popup = new DestroyAccountPopup(getContext());
        popup.setOnClickListener(new DestroyAccountPopup.AgreeClickListener() {
            @Override
            public void onClick(View view) {
                // The first code request passes a null popup, which onSendDestroyCodeResult treats
                // as the signal to open the code-entry dialog.
                sendDestroyCode(null);
            }
        });
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(getContext());
        // Turns off cancel and outside-touch dismissal for the deletion popup, as is done again
        // for the code popup.
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false);
        builder.setView(popup);
        popup.show();
    }

    public static void sendDestroyCode(AccountSettingFragment fragment, DestroyPhoneCodePopup popup) {
        fragment.sendDestroyCode(popup);
    }

    /**
     * Requires a non-null user, which clickLinearLayout07 checks before the flow starts. popup is
     * null for the first send and the code dialog itself for resends.
     */
    public final void sendDestroyCode(DestroyPhoneCodePopup popup) {
        HttpUtils.requestSendDestoryCode(this, user.getCellphone(), popup);
    }

    public void onSendDestroyCodeResult(ResponseItem<JsonObject> result, final DestroyPhoneCodePopup popup) {
        // A null popup means the first send, so the code-entry dialog is built and shown.
        // Otherwise the dialog already exists and only a success message appears.
        if (popup == null) {
            final DestroyPhoneCodePopup codePopup = new DestroyPhoneCodePopup(getContext(), user.getCellphone());
            codePopup.setOnClickListener(new DestroyPhoneCodePopup.SendCodeListener() {
                @Override
                public void onSend(View v, String code) {
                    // get_code_tv starts the countdown and resends with codePopup, so a result
                    // call carrying that popup takes the message branch; sure submits the typed
                    // code for deletion.
                    switch (v.getId()){
                        case R.id.get_code_tv:
                            codePopup.startCountdown();
                            sendDestroyCode(AccountSettingFragment.this, codePopup);
                            break;
                        case R.id.sure:
                            destroyAccount(AccountSettingFragment.this, code);
                            break;
                        default:
                            break;
                    }
                }
            });
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(getContext());
            builder.setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            builder.setView(codePopup);
            codePopup.show();
        } else {
            showMessage("验证码发送成功");
        }
    }

    public static void destroyAccount(AccountSettingFragment fragment, String code) {
        fragment.destroyAccount(code);
    }

    public final void destroyAccount(String code) {
        // Sends the stored cellphone together with the entered verification code.
        HttpUtils.requestUserDestory(this, user.getCellphone(), code);
    }

    public void onDestroyAccountSuccess(ResponseItem<JsonObject> result) {
        // Uninitializes the SDK and clears the stored user and token before refreshing the host.
        // The casts that follow require the host activity to be MainActivity, otherwise they throw
        // ClassCastException.
        ValvaviaSdk.unInitalize();
        UserManager.getInstance(getContext()).setUser(null);
        UserManager.getInstance(getContext()).setToken(null);
        ((MainActivity) activity).refreshSignButton();
        ((MainActivity) activity).clickSign();
    }

    public void onUploadAvatarSuccess(ResponseItem<JsonObject> result) {
        showMessage("恭喜您，用户头像修改成功");
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // Reloads the user on every resume, so the labels and the user field follow whatever
        // UserManager holds at that time.
        initContent();
    }

    @Override
    public boolean onBackPressed() {
        popBack();
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_setting;
    }

    @Override
    public void initContent() {
        // If nothing is stored, returns with user null and the labels untouched, which also
        // disables the guarded handlers.
        user = UserManager.getInstance(getContext()).getUser();
        if (user == null) {
            return;
        }
        // TextUtils.isEmpty covers both null and "", so either case shows the 未填写 placeholder.
        if (TextUtils.isEmpty(user.getNickname())) {
            mNick.setText("未填写");
        } else {
            mNick.setText(user.getNickname());
        }
        // Sex and cellphone go through ChannelUtils.format rather than being shown raw.
        mSex.setText(ChannelUtils.format(user.getSex()));
        mBindPhone.setText(ChannelUtils.format(user.getCellphone()));
        // Birthday follows the same placeholder rule as the nickname.
        if (TextUtils.isEmpty(user.getBirthday())) {
            mBirthday.setText("未填写");
        } else {
            mBirthday.setText(user.getBirthday());
        }
    }
}
