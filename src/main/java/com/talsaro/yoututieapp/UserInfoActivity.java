/*
 * Edits the current user's profile and, for a new user, also binds a mobile number with an SMS
 * code and password. loadUserInfo fills the fields from App's current user and hides the code and
 * password rows once a number is stored. Taps on the photo or car rows open the photo dialog or
 * CarSelectActivity, and camera or gallery results go through a square crop and then an upload.
 * The title-bar listeners call submitForm, which validates, then either verifies the SMS code
 * first or goes straight to saveUser, which sends only changed fields.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.BmobSMS;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.app.AppConfig;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.UserModel;
import com.talsaro.yoututieapp.model.advert.UserRepository;
import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.ShareUtils;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.view.PhotoSelectDialog;
import com.talsaro.yoututieapp.view.RoundImageView;

import java.io.File;

/**
 * This Activity is used for modifying the usr profile.
 * It is also used as registration page for new user.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, PhotoSelectDialog.OnPhotoSelectListener {

    private TextView carText;
    TextView photoText;

    /**
     * Car returned by CarSelectActivity; it is saved together with carString, and only when the
     * car label changes.
     */
    private Car selectedCar;
    
    /**
     * Base name of the current photo file, a millisecond timestamp plus .jpg; the crop writes to
     * this name plus _crop.
     */
    private String photoFileName;

    private PhotoSelectDialog photoDialog;

    private EditText nameEdit;
    private EditText carNumberEdit;
    private EditText idNumberEdit;
    private EditText vinEdit;
    private EditText mobileEdit;
    private EditText testCodeEdit;
    private EditText passwordEdit;
    
    RoundImageView photoView;
    
    int avatarSize = ViewUtils.scale(140, ViewUtils.Axis.W);

    private int textColor = Color.parseColor("#574d4c");

    boolean isActive = true;

    /**
     * Snapshot of App's current user taken in loadUserInfo; saveUser compares against it to decide
     * what changed.
     */
    User currentUser;
    /**
     * validateInput accepts a user without a stored photo only when this is true.
     */
    boolean hasNewPhoto;
    /**
     * Car label shown in carText. It is loaded from the user, replaced by CarSelectActivity's
     * result, and required to be non-blank by validateInput.
     */
    private String carString;
    
    /**
     * Backed by UserRepository and used for SMS code requests and profile updates.
     */
    UserModel userManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View viewHelper = new HeadViewHelper()
                .showTitleWithRightTextAndListeners("个人信息", "完成", new UserInfoClickListener(this), new PhoneBindClickListener(this));

        initContentView(viewHelper, false, false, false, R.layout.activity_user_info);
        
        // Models must exist before setListeners, which registers on photoDialog. loadUserInfo must
        // come after findViews because it writes into the found views.
        initModels();
        findViews();
        setListeners();

        loadUserInfo();
    }

    private void initModels() {
        loadingDialog.setMessage("上传信息中..");
        userManager = new UserRepository();
        photoDialog = new PhotoSelectDialog(context);
    }

    @Override
    protected void findViews() {

        testCodeEdit = findView(R.id.id_input_test_code);
        passwordEdit = findView(R.id.id_psd_et);
        mobileEdit = findView(R.id.id_user_mobile);
        nameEdit = findView(R.id.id_user_name);
        carText = findView(R.id.id_user_car);
        photoText = findView(R.id.id_user_photo_text);
        photoView = findView(R.id.id_user_photo);
        carNumberEdit = findView(R.id.id_user_car_num);
        idNumberEdit = findView(R.id.id_user_flag);
        vinEdit = findView(R.id.id_car_jia_num);
    }

    @Override
    protected void setListeners() {

        photoDialog.setOnPhotoSelectListener(this);

        findView(R.id.id_get_test_code).setOnClickListener(this);
        findView(R.id.id_get_test_code).setOnClickListener(this);
        findViewById(R.id.id_head_layout).setOnClickListener(this);
        findViewById(R.id.id_user_car_layout).setOnClickListener(this);
    }

    @Override
    public void onTakePic() {
        // A timestamp name keeps each capture in its own file under IMAGE_DIR; the same name is
        // used again after request 1 to start the crop.
        photoFileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this FileProvider URI, which needs the
        // write-permission flag added below.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "com.talsaro.yoututieapp.fileprovider", new File(AppConfig.IMAGE_DIR, photoFileName)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onPickPic() {
        // Picking sets the name too, since the crop output under request 3 is derived from it.
        photoFileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    public void uploadImage(String path) {
        ShareUtils.uploadFile(context, path, new FileUploadListener(this, path));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_get_test_code:
                String num = mobileEdit.getText().toString();
                // Accepts only an 11-digit number starting with 1; anything else toasts and sends
                // no SMS request.
                if (StringUtils.isNotEmpty(num) && num.matches("[1]\\d{10}")) {
                    userManager.requestSmsCode(activity, (Button) view
                            , num);
                } else {
                    ToastUtils.showShort(context, "请输入合法的手机号码");
                }
                break;
            case R.id.id_head_layout:
                photoDialog.show();
                break;
            case R.id.id_user_car_layout:
                // Request code 263 is matched in onActivityResult against result 519 from
                // CarSelectItemClickListener.
                IntentUtils.startActivityForResult(this, CarSelectActivity.class, 263);
                break;
        }
    }

    /**
     * Opens EditInfoActivity for one field. The hint goes in key_text and cached text in key_text2
     * only when non-empty, and the request code is passed both as key_int and as the launch's
     * request code.
     */
    private void startEditActivity(String hint, String cacheText, int requestCode) {
        Intent infoIntent = new Intent(this, EditInfoActivity.class);
        if (StringUtils.isNotEmpty(cacheText)) {
            infoIntent.putExtra("key_text2", cacheText);
        }
        infoIntent.putExtra("key_text", hint);
        infoIntent.putExtra("key_int", requestCode);
        IntentUtils.startActivityForResult(this, infoIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 263 is car select, 1 camera, 2 gallery and 3 crop. Codes 1 and 2 lead to
        // a crop, and code 3 uploads the cropped file.
        if (requestCode == 263 && resultCode == 519 && data != null) {
            //Bind the data backed from the callback
            selectedCar = (Car) data.getSerializableExtra("key_bean");
            carString = data.getStringExtra("key_text");
            setTextIfNotEmpty(carText, textColor, carString);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            startCrop(Uri.fromFile(new File(AppConfig.IMAGE_DIR, photoFileName)), 480);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // Only content URIs are cropped. Any other gallery result is rerouted as a cancelled
            // crop, which matches no branch and so only reaches super.
            if (uri != null && uri.toString().contains("content://")) {
                startCrop(uri, 480);
            } else {
                onActivityResult(3, RESULT_CANCELED, null);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The path is IMAGE_DIR, a separator, the timestamp name and _crop, which is the same
            // file startCrop told the cropper to write.
            uploadImage(AppConfig.IMAGE_DIR + File.separator + photoFileName + "_crop");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to size by size (480 here). The output
     * is written as PNG to the _crop file instead of being returned in the intent.
     */
    private void startCrop(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                AppConfig.IMAGE_DIR, photoFileName + "_crop")));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 3);

    }

    /**
     * 点击确定提交
     */
    void submitForm(boolean isNewUser, boolean needValidate) {

        String nickname = nameEdit.getText().toString().trim();
        String carNumber = carNumberEdit.getText().toString().trim();
        String idnumber = idNumberEdit.getText().toString().trim();
        String vin = vinEdit.getText().toString().trim();

        String password = passwordEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String code = testCodeEdit.getText().toString().trim();

        // With needValidate false, the input goes through without any checks.
        if (!needValidate || validateInput(isNewUser, nickname, mobile, code, password, carNumber)) {
            // New users must pass SMS verification before VerifyCodeListener continues with the
            // captured values; existing users save directly with hasChanges false.
            if (isNewUser) {//完善用户信息同时绑定手机号码，有短信验证码
                BmobSMS.verifySmsCode(context, mobile, code, new VerifyCodeListener(this, isNewUser, nickname,
                    carNumber, idnumber, vin, password));
            } else {//个人信息
                saveUser(isNewUser, false, nickname, carNumber, idnumber, vin, password);
            }
        }
    }

    /**
     * Builds a User holding only the fields that differ from currentUser and sends it with
     * currentUser's object id; if nothing differs, it finishes at once. A new user always counts
     * as changed because the verified mobile and password are set. Nickname and car number are
     * compared even when empty, while car label, id number and VIN are sent only when non-empty,
     * so clearing those never erases a stored value.
     */
    final void saveUser(boolean isNewUser, boolean hasChanges,
                        String nickname, String carNumber, String idnumber, String vin
            , String password) {

        User indexUser = new User();
        if (isNewUser) {
            indexUser.setMobilePhoneNumber(mobileEdit.getText().toString());
            indexUser.setMobilePhoneNumberVerified(true);
            indexUser.setPassword(password);
            hasChanges = true;
        }

        if (!nickname.equals(currentUser.getNickname())) {
            indexUser.setNickname(nickname);
            hasChanges = true;
        }
        if (StringUtils.isNotEmpty(carString)) {
            if (!carString.equals(currentUser.getCarString())) {
                indexUser.setCarString(carString);
                // The car object travels with its label; a label equal to the stored one sends
                // neither.
                indexUser.setCar(selectedCar);
                hasChanges = true;
            }
        }

        if (!carNumber.equals(currentUser.getCarNumber())) {
            indexUser.setCarNumber(carNumber);
            hasChanges = true;
        }
        if (StringUtils.isNotEmpty(idnumber)) {
            if (!idnumber.equals(currentUser.getIdnumber())) {
                indexUser.setIdnumber(idnumber);
                hasChanges = true;
            }
        }
        if (StringUtils.isNotEmpty(vin)) {
            if (!vin.equals(currentUser.getVIN())) {
                indexUser.setVIN(vin);
                hasChanges = true;
            }
        }

        //Some info is updated
        if (hasChanges) {
            userManager.updateUser(indexUser, currentUser.getObjectId(), new UserInfoUpdateListener(this));
        } else {
            finishWithResult();
        }
    }

    /**
     * 上次信息前验证合法性
     */
    private boolean validateInput(boolean isNewUser, String nickname, String mobile, String code,
            String password, String carNumber) {
        // Returns false at the first failing check after toasting its message. New users are first
        // checked for mobile, code and a password of at least 6 characters, so "12345" fails and
        // "123456" passes. After that, every user needs a nickname, a car label, a car number and
        // a photo.
        boolean valid = false;
        
        if (isNewUser) {
            if (isBlank(mobile)) {
                ToastUtils.showShort(context, "手机号不能为空");
                return valid;
            }else if (isBlank(code)) {
                ToastUtils.showShort(context, "验证码不能为空");
                return valid;
            }else if (isBlank(password)) {
                ToastUtils.showShort(context, "密码不能为空");
                return valid;
            }else if (password.length() < 6) {
                ToastUtils.showShort(context, "密码长度最少为6个字符");
                return valid;
            }
        }


        if (isBlank(nickname)) {
            ToastUtils.showShort(context, "昵称不能为空");
        }else if (isBlank(carString)) {
            ToastUtils.showShort(context, "车型不能为空");
        } else if (isBlank(carNumber)) {
            ToastUtils.showShort(context, "车牌号不能为空");
        } else if (!hasNewPhoto && currentUser.getPhoto() == null) {
            ToastUtils.showShort(context, "请选择头像");
        } else {
            valid = true;
        }

        return valid;
    }

    private boolean isBlank(String input) {
        return TextUtils.isEmpty(input);
    }

    /**
     * Bind UI interaction back button
     */
    @Override
    public void onBackPressed() {
        // Back always goes through finishWithResult, so a pending refresh is reported.
        finishWithResult();
    }

    final void finishWithResult() {
        // Result 513 is set only when App.needRefresh is true, as EditInfoUpdateListener sets
        // after a save; otherwise the activity closes with no explicit result.
        if (App.getInstance().needRefresh) {
            setResult(513);
        }
        closeActivity();
    }

    private void loadUserInfo() {
        currentUser = App.getInstance().getCurrentUser();
        //Load avatar
        if (StringUtils.isNotEmpty(currentUser.getPhoto())) {
            ViewUtils.show(photoView);
            ViewUtils.hide(photoText);
            ImageLoader.load(photoView, currentUser.getPhoto());
        }

        setTextIfNotEmpty(nameEdit, textColor, currentUser.getNickname());
        setTextIfNotEmpty(mobileEdit, textColor, currentUser.getMobilePhoneNumber());
        setTextIfNotEmpty(carNumberEdit, textColor, currentUser.getCarNumber());
        setTextIfNotEmpty(idNumberEdit, textColor, currentUser.getIdnumber());
        setTextIfNotEmpty(vinEdit, textColor, currentUser.getVIN());
        setTextIfNotEmpty(carText,textColor, currentUser.getCarString());

        // A stored number locks the mobile field and hides the SMS code and password rows, which
        // validateInput checks only on the new-user path.
        if (!TextUtils.isEmpty(currentUser.getMobilePhoneNumber())) {
            ViewUtils.hide(new View[] {findView(R.id.id_test_code_layout)
                    , findView(R.id.id_psd_layout)});
            mobileEdit.setEnabled(false);
            mobileEdit.setFocusable(false);
        }
        // Seeds carString so that an untouched car label is not counted as changed in saveUser.
        carString = currentUser.getCarString();
    }

    /**
     * Null or empty text leaves the view and its color untouched.
     */
    private void setTextIfNotEmpty(View tv, int color, String text){
        if (StringUtils.isNotEmpty(text)) {
            if (tv instanceof TextView) {
                ((TextView) tv).setTextColor(color);
                ((TextView) tv).setText(text);
            }else if (tv instanceof EditText) {
                ((EditText) tv).setText(text);
            }
        }
    }
}
