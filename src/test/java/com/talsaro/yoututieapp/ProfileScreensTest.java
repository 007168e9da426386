/*
 * Drives the profile screen, first as a signed-in user and then as a user who signed in with the
 * QQ button and has no phone. Values are typed into the screen's fields. The car and the avatar
 * come back as activity results handed to the screen through receiveResult. Each save press is
 * idled so the toast or result code can be read. The camera test writes through the content URI
 * the screen hands out, as a camera app would, and checks that the cropped file built from it is
 * what gets uploaded.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.started;
import static com.talsaro.yoututieapp.Screens.text;
import static com.talsaro.yoututieapp.Screens.title;
import static com.talsaro.yoututieapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.GetListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.model.bmob.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The profile: loading, checking, saving what changed, the car and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Test
    public void theProfileShowsTheUserChecksTheFieldsAndSavesOnlyWhatChanged() {
        Screens.login();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("个人信息", title(info));
        assertEquals("138****8000", text(info, R.id.id_user_name));
        assertEquals("13800138000", text(info, R.id.id_user_mobile));
        assertEquals("大众 朗逸", text(info, R.id.id_user_car));
        assertEquals("粤A12345", text(info, R.id.id_user_car_num));
        // A user who already has a phone sees neither the code field nor the password field.
        assertEquals(View.GONE, info.findViewById(R.id.id_test_code_layout).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.id_psd_layout).getVisibility());

        type(info, R.id.id_user_name, "");
        assertToastOnSave(info, "昵称不能为空");
        // The nickname is put back so that the next check reaches the car number.
        type(info, R.id.id_user_name, "138****8000");
        type(info, R.id.id_user_car_num, "");
        assertToastOnSave(info, "车牌号不能为空");

        // Changes the stored user's nickname while the screen is open. Because the save sends only
        // the fields that changed, the stored nickname survives and comes back in the current
        // user.
        User elsewhere = new User();
        elsewhere.setNickname("别处改的");
        elsewhere.update(info, "userClient", Screens.quiet());
        chooseCar(info, "carToyota", "丰田 卡罗拉");
        type(info, R.id.id_user_car_num, "粤B66666");
        save(info);
        // 513 is the result code of a successful save, which also closes the screen.
        assertEquals(513, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
        User saved = App.getInstance().getCurrentUser();
        assertEquals("粤B66666", saved.getCarNumber());
        assertEquals("丰田 卡罗拉", saved.getCarString());
        assertEquals("别处改的", saved.getNickname());
    }

    @Test
    public void aUserWithoutPhoneBindsOneWithItsCodeAndSetsAnAvatar() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The QQ button signs in a user with no phone, who then gets the code and password fields.
        login.findViewById(R.id.id_qq).performClick();
        Screens.idle();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.id_test_code_layout).getVisibility());

        // Each press fails on the first empty or invalid field, in this order: phone, code,
        // password, password length, nickname, car, car number, avatar.
        assertToastOnSave(info, "手机号不能为空");
        type(info, R.id.id_user_mobile, "13700137000");
        assertToastOnSave(info, "验证码不能为空");
        type(info, R.id.id_input_test_code, "000000");
        assertToastOnSave(info, "密码不能为空");
        type(info, R.id.id_psd_et, "abc");
        // "abc" has 3 characters and the minimum is six, so "abcdef" passes.
        assertToastOnSave(info, "密码长度最少为6个字符");
        type(info, R.id.id_psd_et, "abcdef");
        assertToastOnSave(info, "昵称不能为空");
        type(info, R.id.id_user_name, "新车主");
        assertToastOnSave(info, "车型不能为空");
        chooseCar(info, "carVW", "大众 朗逸");
        assertToastOnSave(info, "车牌号不能为空");
        type(info, R.id.id_user_car_num, "粤A00001");
        assertToastOnSave(info, "请选择头像");

        info.findViewById(R.id.id_head_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_pic).performClick();
        Intent gallery = started(info);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery answers with a content URI, which the screen passes on to the crop screen.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        cropAndUpload(info);
        assertEquals(View.VISIBLE, info.findViewById(R.id.id_user_photo).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.id_user_photo_text).getVisibility());
        assertNotNull(App.getInstance().getCurrentUser().getPhoto());

        // Every field passes now, but "000000" was not a code requested for this phone, so binding
        // fails with error 207.
        assertToastOnSave(info, "请求失败，错误码：207");
        info.findViewById(R.id.id_get_test_code).performClick();
        Screens.idle();
        // Requests a code, then types the one the server issued for that number.
        type(info, R.id.id_input_test_code, Screens.smsCode("13700137000"));
        save(info);
        assertEquals(513, shadowOf(info).getResultCode());
        User saved = App.getInstance().getCurrentUser();
        assertEquals("13700137000", saved.getMobilePhoneNumber());
        assertEquals("新车主", saved.getNickname());
        assertEquals("粤A00001", saved.getCarNumber());
    }

    @Test
    public void theCameraWritesThePhotoThroughTheAppsFileProviderAndItIsCroppedAndUploaded() throws Exception {
        Screens.login();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.id_head_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic).performClick();
        Intent camera = started(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera must be granted write access to the output URI, which the screen takes from
        // the app's file provider.
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ParcelFileDescriptor given = info.getContentResolver().openFileDescriptor(photo, "w"); // as the camera app writes
        try (OutputStream out = new FileOutputStream(given.getFileDescriptor())) {
            out.write(new byte[] {1, 2, 3});
        }
        // The camera answers with no data, so the screen has to use the output URI it chose
        // itself.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // The crop screen's input is the camera's file, and the three bytes written above are
        // found in it.
        assertEquals(3, new File(cropAndUpload(info).getData().getPath()).length());
        // What was uploaded is the cropped file, whose name ends in "_crop".
        assertTrue(App.getInstance().getCurrentUser().getPhoto().endsWith("_crop"));
    }

    /** The crop screen writes the cropped picture where it was asked to; it is uploaded and saved. */
    private static Intent cropAndUpload(UserInfoActivity info) throws Exception {
        Intent crop = started(info);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes an 8×8 PNG to the crop's output path as a crop app would, then answers OK with no
        // data. The idle lets the upload and the user update finish.
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        Screens.idle();
        return crop;
    }

    private static void chooseCar(UserInfoActivity info, String carId, String label) {
        info.findViewById(R.id.id_user_car_layout).performClick();
        Intent select = started(info);
        assertEquals(CarSelectActivity.class.getName(), select.getComponent().getClassName());
        Car[] car = new Car[1];
        // Fetches the stored Car row so that the result carries a real object.
        new BmobQuery<Car>().getObject(info, carId, new GetListener<Car>() {
            @Override
            public void onSuccess(Car found) {
                car[0] = found;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        Screens.idle();
        // Answers the car select screen with code 519, the car and its label, which the profile
        // then shows.
        shadowOf(info).receiveResult(select, 519, new Intent().putExtra("key_bean", car[0]).putExtra("key_text", label));
        assertEquals(label, text(info, R.id.id_user_car));
    }

    private static void assertToastOnSave(UserInfoActivity info, String message) {
        // Saves, then expects the latest toast to be exactly this message.
        save(info);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static void save(UserInfoActivity info) {
        // The save button is the title bar's right-hand layout; idling lets validation, the
        // request and the update complete.
        info.findViewById(R.id.ll_right_layout).performClick();
        Screens.idle();
    }
}
