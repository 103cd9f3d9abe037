/*
 * Handles push broadcasts by switching on the integer "action" extra. One case opens
 * MainTabActivity with the pass-through payload as a site URL. The other stores the assigned
 * client id under the "cid" preference, which PushRequestReceiver checks before it registers.
 */
package com.meltelio.weiyong.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.meltelio.weiyong.MainTabActivity;
import com.meltelio.weiyong.common.PrefsUtil;

/**
 * 接收个推透传消息及分配的cid
 */
public class PersonalPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String clientId=null;
		switch (bundle.getInt("action")) {
		case 10001:// 获取透传消息
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				// The bytes are decoded with the platform default charset; a payload that trims to
				// empty starts nothing.
				String data = new String(payload);
				Log.e("透传消息的内容", "data=" + data);
				if (!data.trim().equals("")) {
					Log.e("传递url", data.trim());
					Intent mainIntent = new Intent(context,MainTabActivity.class);
					// A receiver context is not an Activity, so NEW_TASK is required for
					// startActivity to work from here.
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); 
					Bundle mbundle=new Bundle();
					mbundle.putString("site_url",data.trim());
					mainIntent.putExtras(mbundle);	
					context.startActivity(mainIntent);
				}
			}
			break;
		case 10002:
			// 获取ClientID(CID)
			clientId=bundle.getString("clientid");
			Log.e("个推分配cid", "cid="+clientId);
			// PushRequestReceiver registers the client only once a cid is stored
			PrefsUtil.putValue(context, "cid", clientId);
			break;
		default:
			break;
		}
	}
}
