/*
 * Runs one HTTP request on a worker thread and reports progress to a Handler as messages. execute
 * stores the method, the resolved URL and the parameters, then hands the task to TaskQueue, which
 * later calls run on a new thread. run posts what code 0 and performs the request. It then posts 2
 * with the body string or Bitmap, 4 with the error body for a non-200 status, 3 on a connect
 * timeout, or 1 on any other exception, and finally reports back to TaskQueue. ResponseHandler is
 * built for these codes, and messages are processed on the Handler's thread.
 */
package com.meltelio.weiyong.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.meltelio.weiyong.MainTabActivity;
import com.meltelio.weiyong.config.AppConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpTask implements Runnable {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;
    public static final int METHOD_PUT = 2;
    public static final int METHOD_DELETE = 3;
    public static final int METHOD_IMAGE = 4;

    /**
     * run compares method against these values in its switch, so each MODE value must equal the
     * matching METHOD value passed to execute.
     */
    private static final int MODE_GET = 0;
    private static final int MODE_POST = 1;
    private static final int MODE_PUT = 2;
    private static final int MODE_DELETE = 3;
    private static final int MODE_IMAGE = 4;

    private String url;
    private int method;
    private List<? extends NameValuePair> params;
    private Handler handler;
    private HttpClient client;

    private static final String TAG = HttpTask.class.getSimpleName();

    public HttpTask() {
        // Handler() binds to the calling thread's Looper, so this constructor must run on a thread
        // that has one; messages are then handled on that thread.
        this(new Handler());
    }

    public HttpTask(Handler handler) {
        this.handler = handler;
    }

    /**
     * run reads these fields later on another thread, so a second execute on the same instance
     * before that run starts changes what it sends.
     */
    public void execute(int method, String url, List<? extends NameValuePair> params) {
        this.method = method;
        this.url = ServiceUrls.resolve(url);
        this.params = params;
        TaskQueue.getInstance().enqueue(this);
    }

    public void get(String url, List<? extends NameValuePair> params) {
        execute(METHOD_GET, url, params);
    }

    public void post(String url, List<? extends NameValuePair> params) {
        execute(METHOD_POST, url, params);
    }

    public void put(String url, List<? extends NameValuePair> params) {
        execute(METHOD_PUT, url, params);
    }

    public void delete(String url) {
        execute(METHOD_DELETE, url, null);
    }

    public void fetchImage(String url) {
        execute(METHOD_IMAGE, url, null);
    }

    @Override
    public void run() {
        HttpResponse response = null;
        // Code 0 lets the receiver show a progress indicator before the request starts.
        handler.sendMessage(Message.obtain(handler, 0));
        client = new DefaultHttpClient();
        // The connect timeout is 4000 ms and the socket read timeout 5000 ms; only a connect
        // timeout is reported as code 3, while a read timeout falls to the generic catch as code
        // 1.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 4000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 5000);
        try {
            switch (method) {
            case MODE_GET:
                if (params != null && params.size() > 0) {
                    Logger.d("dev", url+"?"+params);
                    // Parameters go into the query string, URL-encoded as UTF-8; for example, a
                    // base "/a" with name=x and page=2 becomes "/a?name=x&page=2".
                    url = url + "?" + URLEncodedUtils.format(params, HTTP.UTF_8);
                }
                response = client.execute(new HttpGet(url));
                break;
            case MODE_POST:
                HttpPost request = new HttpPost(url);
                if (params != null && params.size() > 0) {
                    // POST, and PUT below, send parameters as a form-urlencoded UTF-8 body; with
                    // null or empty params no body is set.
                    request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                    Logger.d("dev", ""+params);
                }
                response = client.execute(request);
                break;
            case MODE_PUT:
                HttpPut put = new HttpPut(url);
                if (params != null && params.size() > 0) {
                    put.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                }
                response = client.execute(put);
                break;
            case MODE_DELETE:
                HttpDelete delete = new HttpDelete(url);
                response = client.execute(delete);
                break;
            case MODE_IMAGE:
                HttpGet get = new HttpGet(url);
                response = client.execute(get);
                // The image branch posts its own result and skips the status check below, so a
                // non-200 response is still handed to the bitmap decoder.
                decodeBitmap(response.getEntity());
                break;
            }

            // For methods below MODE_IMAGE, status 200 posts the body as code 2 through readBody,
            // and any other status posts it as code 4.
            if (method < MODE_IMAGE) {
                if (response.getStatusLine().getStatusCode() == 200) {
                    readBody(response.getEntity());
                } else {
                    // A 401 also clears the token and the cached avatar bytes held in the config
                    // AppConstants and sets MainTabActivity.needsUserRefresh, then still reports
                    // the body as code 4.
                    if( response.getStatusLine().getStatusCode()==401){ //Token expired!
                        AppConstants.token = null;
                        AppConstants.cachedAvatarBytes = null;
                        MainTabActivity.needsUserRefresh = true;
                    }

                    String resultStr = EntityUtils.toString(response.getEntity(), "UTF-8");
                    Message msg = Message.obtain(handler, 4, resultStr);
					handler.sendMessage(msg);
                }
            }
        } catch (ConnectTimeoutException e) {
            // The exception object itself is sent as obj, not a string.
            handler.sendMessage(Message.obtain(handler, 3, e));
        } catch (Exception e) {
            handler.sendMessage(Message.obtain(handler, 1, e));
        }
        // This runs after both success and failure because the catches do not rethrow;
        // onTaskFinished then frees this task's slot in TaskQueue so the next pending task can
        // start.
        client.getConnectionManager().shutdown();

        TaskQueue.getInstance().onTaskFinished(this);
    }

    private void decodeBitmap(HttpEntity entity) throws IOException {
        Bitmap bmp;
        // Buffering reads the whole body into memory before decoding; BitmapFactory.decodeStream
        // returns null for data it cannot decode, so code 2 may carry a null Bitmap.
        HttpEntity bufferedEntity = new BufferedHttpEntity(entity);
        InputStream in = bufferedEntity.getContent();
        bmp = BitmapFactory.decodeStream(in);
        handler.sendMessage(Message.obtain(handler, 2, bmp));
    }

    private void readBody(HttpEntity entity) throws ParseException, IOException {
        String resultStr = EntityUtils.toString(entity, "UTF-8");
        Message msg = Message.obtain(handler, 2, resultStr);
        handler.sendMessage(msg);
    }
}
