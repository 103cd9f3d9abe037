/*
 * Saves profile edits from UserModifyActivity. It closes the screen when neither the nickname nor
 * the avatar changed, and it rejects an empty or over-long nickname with an error on the field.
 * Otherwise it posts a method "A1104" request that carries only the changed parts. The avatar is
 * sent as Base64 of a JPEG made from the image view, and ProfileSaveResponseCallback stores the
 * result locally.
 */
package com.meltelio.weiyong;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class ProfileSaveListener implements View.OnClickListener {

    final UserModifyActivity activity;

    ProfileSaveListener(UserModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The comparison is against AppConstants.nickname, the value that
        // ProfileSaveResponseCallback writes after a successful save.
        boolean nameUnchanged = activity.nameEdit.getText().toString().equals(AppConstants.nickname);
        // The "nothing changed" check runs before validation, so an unchanged screen closes
        // without any field error.
        if (!activity.avatarChanged && nameUnchanged) {
            activity.finish();
        } else if(activity.nameEdit.length()==0){
            activity.nameEdit.setError("不能为空 ");
        }else if(activity.getByteLength(activity.nameEdit.getText().toString())>16){
            activity.nameEdit.setError("不能超过8个中文或16个英文 ");
        }else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("method", "A1104");
                jsonObject.put("token", AppConstants.token);
                // The nickname is sent only when it differs from the saved one.
                if (!nameUnchanged) {
                    jsonObject.put("nickname", activity.nameEdit.getText());
                }
                if (activity.avatarChanged) {
                    Bitmap bitmap = activity.drawableToBitmap(activity.avatarView.getDrawable());
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // The image is compressed as JPEG at quality 100. Base64 with NO_WRAP produces
                    // one line with no breaks, which fits in a single JSON string.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    byte[] bytes = outputStream.toByteArray();
                    String imageBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    jsonObject.put("file", imageBase64);
                    // The file name is the current time in milliseconds followed by ".jpg".
                    jsonObject.put("file_name", System.currentTimeMillis() + ".jpg");
                }
                jsonObject = AppUtils.addCommonParams(activity, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<NameValuePair> list = new ArrayList<NameValuePair>();
            BasicNameValuePair valuePair = new BasicNameValuePair("data", jsonObject.toString());
            list.add(valuePair);
            ProfileSaveResponseCallback callback = new ProfileSaveResponseCallback(this, activity, true);
            HttpTask task = new HttpTask(callback);
            task.post("http://api.service.example/service", list);
        }
    }

}
