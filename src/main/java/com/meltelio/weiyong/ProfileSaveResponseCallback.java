/*
 * Applies a successful profile save locally. It clears the activity's avatarChanged flag, copies
 * the current avatar bytes and nickname into AppConstants, writes both into the stored UserInfo
 * through DaoManager, and closes UserModifyActivity with RESULT_OK.
 */
package com.meltelio.weiyong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meltelio.weiyong.common.ResponseHandler;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.dbhelper.UserInfo;

class ProfileSaveResponseCallback extends ResponseHandler {

    final ProfileSaveListener listener;

    ProfileSaveResponseCallback(ProfileSaveListener listener, Context context, boolean isDialogFlag) {
        super(context, isDialogFlag);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(String result) {
        // The flag is cleared before anything else, so it is reset even if a later step throws.
        listener.activity.avatarChanged = false;
        Log.e("img", result);
        super.onSuccess(result);
        UserInfo userInfo = DaoManager.getInstance(listener.activity).findUserInfo();
        try {
            // The avatar is read again from the image view, so the current image is cached and
            // stored even when only the nickname changed.
            AppConstants.cachedAvatarBytes = listener.activity.bitmapToBytes(listener.activity.drawableToBitmap(listener.activity.avatarView.getDrawable()));
            AppConstants.nickname = listener.activity.nameEdit.getText().toString();
            userInfo.setAvatar(AppConstants.cachedAvatarBytes);
            userInfo.setNickname(AppConstants.nickname);
            DaoManager.getInstance(listener.activity).updateUserInfo(userInfo);
            Intent intent = new Intent(listener.activity, MainTabActivity.class);
            listener.activity.setResult(Activity.RESULT_OK, intent);
            listener.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
