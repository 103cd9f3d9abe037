/*
 * Runs the profile screen for editing the nickname and avatar and for logging out. onCreate fills
 * the fields from AppConstants and hands each control to a listener that calls back into the
 * helpers here. A new avatar comes back through onActivityResult, and the conversion helpers turn
 * the shown image into JPEG bytes. saveUserId clears the logged-in state in AppConstants,
 * preferences and the stored user row, and switches to the uid it is given.
 */
package com.meltelio.weiyong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.UserInfo;

import java.io.ByteArrayOutputStream;

/**
 * 个人设置：昵称、头像（A1104）和注销（A1105）
 */
public class UserModifyActivity extends BaseActivity {

    /**
     * Request codes for the avatar pick; onActivityResult compares against REQUEST_CAMERA to tell
     * the reader where the image came from.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;

    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    EditText nameEdit;
    ImageView avatarView;
    /**
     * Set only once onActivityResult has put a new picture into avatarView.
     */
    boolean avatarChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mod);
        nameEdit = (EditText) findViewById(R.id.user_modname_edit);
        avatarView = (ImageView) findViewById(R.id.user_modImage);
        nameEdit.setText(AppConstants.nickname);
        // A cached avatar is decoded from its bytes; with none, the launcher icon is shown
        // instead.
        if (AppConstants.cachedAvatarBytes != null) {
            avatarView.setImageBitmap(AssetReader.bytesToBitmap(AppConstants.cachedAvatarBytes));
        } else {
            avatarView.setImageResource(R.drawable.ic_launcher);
        }
        findViewById(R.id.user_modtxRelayout).setOnClickListener(new AvatarPickClickListener(this));
        findViewById(R.id.user_modBtn).setOnClickListener(new ProfileSaveListener(this));
        findViewById(R.id.user_logout_text).setOnClickListener(new CancelAccountClickListener(this));
        findViewById(R.id.user_back).setOnClickListener(new UserModifyCloseListener(this));
    }

    /** 相机或相册返回的图片作为新头像 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves the avatar and the flag unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = AssetReader.readPickedImage(this, requestCode == REQUEST_CAMERA, data);
        if (bitmap != null) {
            // The image is scaled to a fixed 160 by 160, so non-square pictures are stretched.
            avatarView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 160, 160, true));
            avatarChanged = true;
        }
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The nickname field's window token is used, so this works while that field is attached.
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }

    /** 中文按2个字节计 */
    int getByteLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Any char above 0xff counts 2, the rest count 1: "ab中" gives 1 + 1 + 2 = 4. An empty
            // string gives 0.
            length += text.charAt(i) > 0xff ? 2 : 1;
        }
        return length;
    }

    Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable gives back the bitmap it already holds rather than a new drawing.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size, which
        // must be positive for createBitmap to accept it.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the most detail but drops any transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return outputStream.toByteArray();
    }

    /** 注销：清除令牌、昵称和头像，改用服务器给的匿名uid */
    void saveUserId(String uid) {
        // Memory, preferences and the stored user row are all cleared below, so each of them
        // agrees on the new anonymous uid.
        AppConstants.token = null;
        AppConstants.nickname = null;
        AppConstants.cachedAvatarBytes = null;
        AppConstants.uid = uid;
        AppUtils.putPref(this, "uid", uid);
        DaoManager manager = DaoManager.getInstance(this);
        UserInfo userInfo = manager.findUserInfo();
        userInfo.setToken(null);
        userInfo.setNickname(null);
        userInfo.setAvatar(null);
        userInfo.setUid(uid);
        manager.updateUserInfo(userInfo);
    }
}
