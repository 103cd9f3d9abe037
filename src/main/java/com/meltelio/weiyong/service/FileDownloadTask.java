/*
 * Downloads one file over HTTP into an .apk under the weiyong folder of external storage and
 * reports through DownloadService.handler. Message what 3 carries throttled percentage progress, 2
 * the finished File, and 4 an error text; each puts the task id in arg1 and most add the display
 * name under "name". The static DownloadService.cancelled flag is polled for every chunk. When it
 * is set, the loop stops and the partial file is deleted without a completion message.
 */
package com.meltelio.weiyong.service;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 文件下载线程
 * 
 */
final class FileDownloadTask implements Runnable {
	final String url;
	final int taskId;
	final String fileName;

	FileDownloadTask(String downloadUrl, int taskId,String fileNameStr) {
		this.url = downloadUrl;
		this.taskId = taskId;
		this.fileName = fileNameStr;
	}

	@Override
	public void run() {
		HttpResponse response;
		File outputFile = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();// 文件长度
			InputStream is = entity.getContent();// 文件流
			if (is != null) {
				File dir = new File(
						Environment.getExternalStorageDirectory(),
						"/weiyong");
				if (!dir.exists() && !dir.isDirectory()) {// 检测并创建目录
					dir.mkdir();
				}

				// The name joins the current millisecond time and the task id, so separate runs of
				// the same task get separate files; the exists check only matters for a clash
				// within one millisecond.
				outputFile = new File(Environment.getExternalStorageDirectory(),"/weiyong/"+ System.currentTimeMillis() + "_" + this.taskId + ".apk");// save to
																		// local
				if (outputFile.exists()) {
					outputFile.delete();
				}
				outputFile.createNewFile();

				/*
				 * 循环读取文件
				 */
				BufferedInputStream bis = new BufferedInputStream(
						is);

				FileOutputStream fout = new FileOutputStream(outputFile);

				BufferedOutputStream bos = new BufferedOutputStream(fout);

				long sum = 0;

				int len = 0;

				byte[] b = new byte[1024];

				while ((len = bis.read(b)) != -1) {
					if(!DownloadService.cancelled){
						bos.write(b, 0, len);
						sum += len;
						// 因为长度大于int的范围，所以要用double转换下
						int progress = (int) (((double) sum / length * 100));
						// A message goes out only when the percentage has risen at least one point
						// since the last report, so one download sends at most about a hundred.
						// progressMap must already hold an entry for this task id, since unboxing
						// a missing value throws. Example: length 4096 and sum 1536 give 37; if
						// the map holds 36, 37 is stored and sent.
						if (progress - DownloadService.progressMap.get(this.taskId) >= 1) {
							DownloadService.progressMap.put(this.taskId, progress);
							Message msg = DownloadService.handler
									.obtainMessage(3, progress);
							Bundle bd=new Bundle();
    		    			bd.putString("name", this.fileName);
    		    			msg.setData(bd);
    		    			msg.arg1 = this.taskId;
							DownloadService.handler.sendMessage(msg);
						}
					}else{
						break;
					}
				}
				bos.flush();
				bos.close();

				fout.flush();
				fout.close();

				is.close();

				bis.close();
			}
			// A cancelled run reaches here after the break, and its file is removed instead of
			// reported.
			if(!DownloadService.cancelled){
				Message msg = DownloadService.handler.obtainMessage(2,
						outputFile);
				msg.arg1 = this.taskId;
				Bundle bd=new Bundle();
				bd.putString("name", fileName);
				msg.setData(bd);
				DownloadService.handler.sendMessage(msg);
			}else{
				outputFile.delete();
			}
		} catch (ClientProtocolException e) {
			if (outputFile != null) {
				if (outputFile.exists()) {
					outputFile.delete();
				}
			}
			Message msg = DownloadService.handler.obtainMessage(4,fileName+"下载失败：网络异常！");
			msg.arg1 = this.taskId;
			DownloadService.handler.sendMessage(msg);
		} catch (IOException e) {
			if (outputFile != null) {
				if (outputFile.exists()) {
					outputFile.delete();
				}
			}
			Message msg = DownloadService.handler.obtainMessage(4,fileName+"下载失败：文件传输异常");
			msg.arg1 = this.taskId;
			DownloadService.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			if (outputFile != null) {
				if (outputFile.exists()) {
					outputFile.delete();
				}
			}
			Message msg = DownloadService.handler.obtainMessage(4,fileName+"下载失败，请检查网络或者下载地址！");
			msg.arg1 = this.taskId;
			DownloadService.handler.sendMessage(msg);
		}
	}
}
