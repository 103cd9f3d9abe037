/*
 * Sends the registration request from a worker thread. It prepares a Looper, issues the request
 * through HttpTask with a RegisterResponseHandler, and then loops so the reply is handled on this
 * thread. The loop, and with it the thread, ends only when that handler quits the Looper.
 */
package com.meltelio.weiyong.push;

import android.os.Looper;

import com.meltelio.weiyong.common.HttpTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class RegisterClientTask implements Runnable {
	final PushRequestReceiver receiver;
	RegisterClientTask(PushRequestReceiver pushRequestReceiver) {
		receiver = pushRequestReceiver;
	}
	@Override
	public void run() {
		Looper.prepare();
		JSONObject jdata = new JSONObject();

		try {
			jdata.put("method", "A1501");
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("data", jdata.toString()));
		new HttpTask(new RegisterResponseHandler(this, receiver.context, false))
				.get("http://api.service.example/service", params);	
		Looper.loop();
	}
}
