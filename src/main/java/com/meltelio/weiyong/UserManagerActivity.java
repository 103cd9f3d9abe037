/*
 * Runs the login screen, by phone number and SMS code or through a third-party platform via the
 * social SDK service. Listeners built in onCreate call back into the package-private methods here.
 * A successful reply reaches handleLoginResponse, which stores the session in AppConstants,
 * preferences and the user database, then asks whether to load the account's apps.
 * requestAccountApps posts that request, and startBackgroundTask parses the reply on a separate
 * thread. The shared handler runs the code countdown and is emptied in onDestroy.
 */
package com.meltelio.weiyong;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.UserInfo;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.utils.OauthHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 登录：手机验证码（A1101/A1102）或微信、QQ（A1103），登录后载入账号中的应用
 */
public class UserManagerActivity extends BaseActivity {

    /**
     * Package-private so the listeners can read the inputs and update the code button during the
     * countdown.
     */
    EditText phoneEdit;
    EditText validateCodeEdit;
    Button validateCodeButton;
    /**
     * Runs CodeCountdownTask on the main thread; onDestroy clears it so no countdown step touches
     * this screen after it is gone.
     */
    Handler handler = new Handler();
    /**
     * Seconds left before a new code can be requested; startCountdown sets it to 60 and
     * CodeCountdownTask reads it.
     */
    int countdownSeconds;

    /**
     * One social service instance, under the login descriptor, serves unbinding, authorization and
     * profile lookups.
     */
    private UMSocialService umService = UMServiceFactory.getUMSocialService("com.umeng.login");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manager);
        phoneEdit = (EditText) findViewById(R.id.user_name_edit);
        validateCodeEdit = (EditText) findViewById(R.id.user_validate_edit);
        validateCodeButton = (Button) findViewById(R.id.validate_codeBtn);
        validateCodeButton.setOnClickListener(new SendCodeListener(this));
        findViewById(R.id.user_loginBtn).setOnClickListener(new VerifyCodeSubmitListener(this));
        findViewById(R.id.user_wxLogin).setOnClickListener(new UserManagerWeixinLoginListener(this));
        findViewById(R.id.user_qqLogin).setOnClickListener(new QqLoginListener(this));
        findViewById(R.id.user_back).setOnClickListener(new UserManagerCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including any queued countdown
        // step.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sets an error on the phone field and returns false on the first failed check, so only one
     * message is shown at a time.
     */
    boolean validatePhone(String phone) {
        if (phone.length() == 0) {
            phoneEdit.setError("请输入手机号");
            return false;
        }
        // matches needs the whole string to fit: exactly 11 digits starting with 1, so 12345 or a
        // number starting with 2 fails, as does any space or + sign.
        if (!phone.matches("1\\d{10}")) {
            phoneEdit.setError("手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Only checks that the code is not empty; its length and digits are left to the server.
     */
    boolean validateCode(String code) {
        if (code.length() == 0) {
            validateCodeEdit.setError("请输入验证码");
            return false;
        }
        return true;
    }

    /** 验证码已发出：按钮倒计时60秒 */
    void startCountdown() {
        // The button stays disabled until the countdown ends, which blocks repeat requests during
        // the 60 seconds.
        countdownSeconds = 60;
        validateCodeButton.setEnabled(false);
        handler.post(new CodeCountdownTask(this));
    }

    /** 登录结果：保存令牌、昵称、头像和uid，再询问是否载入账号中的应用 */
    void handleLoginResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Any code other than 0 is a failure, and the server's msg text is shown as it is.
            if (jsonObject.getInt("code") != 0) {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            // Fields are written one by one, so a missing key further down throws after the
            // earlier fields are already set in AppConstants.
            AppConstants.token = jsonObject.getString("token");
            AppConstants.nickname = jsonObject.getString("nickname");
            // The avatar image is fetched by URL here, on the thread that called this method,
            // before the user row is saved.
            AppConstants.cachedAvatarBytes = AppUtils.downloadBytes(jsonObject.getString("avatar"));
            AppConstants.uid = jsonObject.getString("uid");
            AppUtils.putPref(this, "uid", AppConstants.uid);
            // The one stored user row is read, changed and written back, so the database matches
            // the values in AppConstants.
            DaoManager manager = DaoManager.getInstance(this);
            UserInfo userInfo = manager.findUserInfo();
            userInfo.setToken(AppConstants.token);
            userInfo.setNickname(AppConstants.nickname);
            userInfo.setAvatar(AppConstants.cachedAvatarBytes);
            userInfo.setUid(AppConstants.uid);
            manager.updateUserInfo(userInfo);

            // Loading the account's apps happens only on the positive button; the negative button
            // and a cancel each go to a listener that finishes the screen.
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("登录成功")
                .setMessage("是否载入账号中的应用？")
                .setPositiveButton("载入", new UserManagerDialogClickListener(this))
                .setNegativeButton("取消", new ConfirmFinishListener(this))
                .setOnCancelListener(new CancelFinishListener(this)).show();
        } catch (Exception e) {
            // JSON or download errors are only logged, and no dialog is shown in that case.
            e.printStackTrace();
        }
    }

    /** 第三方登录：仍有旧授权时先解除，再授权 */
    void performUmLogin(h platform) {
        // An existing authorization is removed through PlatformUnbindListener, and
        // authorizePlatform below runs whether or not one existed.
        if (OauthHelper.isAuthenticated(this, platform)) {
            umService.deleteOauth(this, platform, new PlatformUnbindListener(this, platform));
        }
        authorizePlatform(platform);
    }

    void authorizePlatform(h platform) {
        // The tip dialog is shown before authorization starts so the user sees progress while the
        // platform runs.
        AppUtils.showTipDialog(this, true);
        umService.doOauthVerify(this, platform, new ThirdPartyAuthListener(this));
    }

    void requestPlatformInfo(String openId, h platform) {
        // The open id from authorization is passed along so the listener has it together with the
        // profile.
        umService.getPlatformInfo(this, platform, new ThirdPartyUserInfoListener(this, platform, openId));
    }

    /** 取账号中的应用（A2007 不带布局时只返回账号保存的布局） */
    void requestAccountApps() {
        JSONObject object = new JSONObject();
        try {
            // Token and uid are both sent, unlike the submit screen, which sends only one of them.
            object.put("method", "A2007");
            object.put("token", AppConstants.token);
            object.put("uid", AppConstants.uid);
            object = AppUtils.addCommonParams(this, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("data", object.toString()));
        // UserManagerResponseCallback handles the reply, and it can pass the text on to
        // startBackgroundTask.
        HttpTask task = new HttpTask(new UserManagerResponseCallback(this, this, true));
        task.post("http://api.service.example/service", list);
    }

    void startBackgroundTask(String result) {
        // Parsing runs on a new thread so a large app list does not block the main thread.
        new AppListParseThread(this, result).start();
    }
}
