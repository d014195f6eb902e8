/*
 * Wraps HttpURLConnection for one request at a time: a caller sets a URL and handler, then calls a
 * submit, request or request* method, which opens a connection and stores it in mConnection.
 * Status checks, getResponseInputStream and readData all read that stored connection, so they must
 * run after a request and always see the most recent one. The submit methods hand control
 * synchronously to the HttpRequestListener, while requestPic and requestData return a response
 * stream or null.
 */
package com.example.com.hq.xectw.net;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class HttpRequest {

	/**
	 * Handed unchanged to the listener by both submit methods; this class never posts to it
	 * itself.
	 */
	private  Handler mHandler;

	/**
	 * Caller-defined tag stored and returned through setType and getType; nothing in this class
	 * reads it.
	 */
	private  int mType;

	/**
	 * 保存网络连接
	 */
	private  HttpURLConnection mConnection;

	/**
	 * 请求地址
	 */
	private  String mUrl;

	/**
	 * 发送的数据
	 */
	private  String mData;

	/**
	 * 监听网络返回
	 */
	HttpRequestListener mListener;

	private static Thread mThread = null;
	
	/**
	 * Set only by requestPic from the response's Content-Length header; it stays 0 until then, and
	 * the platform reports -1 when the header is absent.
	 */
	private int mContentLength;
	
	/**
	 * Both submit methods call mListener without a null check, so an instance built with the
	 * no-argument constructor needs setListener before submitting.
	 */
	public HttpRequest(HttpRequestListener listener)
	{
		mListener = listener;
	}
	
	public HttpRequest()
	{
		
	}
	/**
	 * 设置url地址
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		mUrl = url;
	}

	public String getUrl() {
		return mUrl;
	}

	/**
	 * 以post形式发送数据
	 * 
	 */
	public void setPostData() {

	}

	/**
	 * 以get形式发送数据
	 * 
	 * @param data
	 */
	public void setGetData(String data) {
		mData = data;
	}

	public String getData() {
		return mData;
	}

	/**
	 * 设置返回数据到handler
	 * 
	 * @param handler
	 */
	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * 添加数据
	 */
	public void addData(OutputStream out, File file) {
		// Copies the file into out in chunks of up to 1024 bytes and leaves out open; a missing
		// file writes nothing, and read errors are printed and saved through
		// AppCaughtException.save rather than thrown.
		int ch;
		byte[] b = new byte[1024];
		if (file.exists()) {
			try {
				FileInputStream fs = new FileInputStream(file);
				while ((ch = fs.read(b)) != -1) {
					// Only the ch bytes just read are written, because the last chunk is usually
					// short: a 2500-byte file goes out as 1024, 1024 and 452.
					out.write(b, 0, ch);
				}
				fs.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				AppCaughtException.save(e);
			} catch (IOException e) {
				e.printStackTrace();
				AppCaughtException.save(e);
			}
		}
	}

	public void setListener(HttpRequestListener listener)
	{
		mListener = listener;
	}
	
	public HttpURLConnection getConnection()
	{
		return mConnection;
	}

	/**
	 * 发送请求
	 * 
	 * @throws Exception
	 */
	public void submit(String msg, String x_user) throws Exception {

		// Posts msg as a form-encoded body, then passes control to the listener, which reads the
		// response through this object.
		URL url = new URL(mUrl);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		mConnection = connection;
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setReadTimeout(60000);
		connection.setConnectTimeout(60000);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
		// Getting the output stream already opens the connection, so the later connect() call has
		// no further effect; msg is encoded with the platform default charset.
		connection.getOutputStream().write(msg.getBytes());
		connection.getOutputStream().flush();
		connection.getOutputStream().close();
		// System.setProperty is process-wide, so this changes keep-alive for connections opened
		// later anywhere in the app.
		System.setProperty("http.keepAlive", "false");
		connection.connect();
		
		// Runs on the caller's thread before any response is read, so the listener itself drives
		// getStatusSuccess and readData.
		mListener.onHttpResponse(this, mHandler);
	}
	
	/**
	 * Same POST as submit(msg, x_user) plus an X_USER header, but no listener is called; the
	 * caller reads the response from this object afterward.
	 */
	public void request(String msg, String x_user) throws Exception {

		URL url = new URL(mUrl);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		mConnection = connection;
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setReadTimeout(60000);
		connection.setConnectTimeout(60000);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
		connection.setRequestProperty("X_USER", x_user);
		connection.getOutputStream().write(msg.getBytes());
		connection.getOutputStream().flush();
		connection.getOutputStream().close();
		System.setProperty("http.keepAlive", "false");
		connection.connect();
	}
	
	/**
	 * 获取网络图片的输入流
	 */
	public InputStream getBitMap(String url) {
		// Opens a default GET connection and returns its raw, unwrapped input stream, or null on
		// any exception; mConnection is not updated, so the status methods still see the previous
		// request.
		InputStream is = null;
        try{
            URL myFileUrl = new URL(url);
            HttpURLConnection conn= (HttpURLConnection)myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            conn.getContentLength();
            System.out.println();
        }catch(Exception e){
            e.printStackTrace();
            }
		return is;
	}
	
	/**
	 * 发送请求
	 * 
	 */
	public InputStream requestPic(String url) {
		// Sends a POST with an empty body. On a 2xx status it returns the body, gunzipped if
		// needed, and records its length. On a 302 it retries once with GET at the Location
		// header. On any other status or exception it returns null.
		InputStream is = null;
		try {
			URL requestUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
			mConnection = connection;
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setReadTimeout(60000);
			connection.setConnectTimeout(60000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
			connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
			connection.getOutputStream().flush();
			connection.getOutputStream().close();
			connection.connect();
			// setFollowRedirects is static and runs after the request was made, so it only affects
			// connections created later.
			HttpURLConnection.setFollowRedirects(true);
			
			if (getStatusSuccess()) // 连接成功
            {
                is = getResponseInputStream();
                // The Content-Length header describes the encoded body, so with gzip this is the
                // compressed size, and it is -1 when unknown.
                int length = connection.getContentLength();
                setContentLength(length);
            }
            else if (mConnection.getResponseCode() == 302) // 重定向
            {
                // 获取重定向的地址
                String urlStr = mConnection.getHeaderField("Location");
                // Only one hop is followed: if the redirect target answers 302 again, is stays
                // null.
                URL redirectUrl = new URL(urlStr);
                HttpURLConnection conn = (HttpURLConnection) redirectUrl.openConnection();
                // 此方法与上面方法几乎一样
                mConnection = conn;
                conn.setDoInput(true);
              conn.setReadTimeout(60000);
                conn.setConnectTimeout(60000);
                conn.setRequestMethod("GET");
                conn.connect();
                HttpURLConnection.setFollowRedirects(true); // 设置是否自动重定向
                // getStatusSuccess and getResponseInputStream read mConnection, which now points
                // to the redirected connection, so this check applies to conn rather than to the
                // first response.
                if (getStatusSuccess()) 
                {
                    is = getResponseInputStream();
                    int length = conn.getContentLength();
                    setContentLength(length);
                }
            }			
		} catch (Exception e) {
			System.out.println("e");
		}

		return is;
	}
	
	/**
	 * 发送请求
	 * 
	 */
	public InputStream requestData(String path) {
		// Works like requestPic but records no length, and the redirect is re-sent as an empty
		// POST rather than a GET.
		InputStream is = null;
		
		try {
			URL requestUrl = new URL(path);
			HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
			mConnection = connection;
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setReadTimeout(60000);
			connection.setConnectTimeout(60000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
			connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
			connection.getOutputStream().flush();
			connection.getOutputStream().close();
			connection.connect();
			HttpURLConnection.setFollowRedirects(true);	
			if (getStatusSuccess()) // 连接成功
			{
                is = getResponseInputStream();
            }
			else if (connection.getResponseCode()==302) // 重定向
            {
                // 获取重定向的地址
                String urlStr = connection.getHeaderField("Location");
                URL redirectUrl = new URL(urlStr);
                HttpURLConnection conn = (HttpURLConnection) redirectUrl.openConnection();
                // 此方法与上面方法几乎一样
                mConnection = conn;
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setReadTimeout(60000);
                conn.setConnectTimeout(60000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
                conn.getOutputStream().flush();
                conn.getOutputStream().close();
                conn.connect();
                HttpURLConnection.setFollowRedirects(true); // 设置是否自动重定向
                if (getStatusSuccess()) 
                {
                    is = getResponseInputStream();
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("");
		}
		return is;
	}
	
	/**
	 * 发送请求
	 * 
	 * @throws Exception
	 */
	public void submit() throws Exception {

		// Issues a GET to mUrl with no body, then hands the open connection to the listener, as
		// the other submit does.
		URL url = new URL(mUrl);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		mConnection = connection;
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setReadTimeout(60000);
		connection.setConnectTimeout(60000);
		connection.setRequestMethod("GET");
		connection.connect();

		mListener.onHttpResponse(this, mHandler);
	}

	/**
	 * Disconnects only the most recent connection stored in mConnection; before any request it
	 * does nothing.
	 */
	public void cancel() {
		if (mConnection != null) {
			mConnection.disconnect();
		}
	}

	/**
	 * 获得连接的状态码
	 */
	public int getStatusCode() {
		// Returns 0 when reading the status throws an IOException; with no prior request
		// mConnection is null and the call fails outside that catch.
		int result = 0;
		try {
			result = mConnection.getResponseCode();
		} catch (IOException e) {
			e.printStackTrace();
			AppCaughtException.save(e);
		}
		return result;
	}

	/** 连接返回是否成功 */
	public boolean getStatusSuccess() {
		boolean result = false;
		try {
			int statusCode = mConnection.getResponseCode();
			// Any 2xx counts: for example, 200 or 204 gives true while 302 or 404 gives false. An
			// exception also yields false after being saved.
			result = statusCode >= 200 && statusCode < 300;
		} catch (Exception e) {
			AppCaughtException.save(e);
		}
		return result;
	}

	/** 连接返回是否重定向 */
	public boolean isRedirect() {
		boolean result = false;
		try {
			int statusCode = mConnection.getResponseCode();
			// Only 302 is recognised; 301, 303 and 307 return false.
			result = statusCode == 302;
		} catch (Exception e) {
			AppCaughtException.save(e);
		}
		return result;
	}

	/** 返回InputStream */
	public InputStream getResponseInputStream() throws IOException { 
		mConnection.setInstanceFollowRedirects(false); // 取消自动重定向
		// Only a gzip Content-Encoding, matched case-insensitively, is unwrapped; any other
		// encoding is returned exactly as received.
		String encoding = mConnection.getHeaderField("Content-Encoding");
		if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
			return (new GZIPInputStream(mConnection.getInputStream()));
		}
		return (mConnection.getInputStream());
	}

	private String readData(InputStream in) throws Exception {
		String result = null;

		StringBuilder builder = new StringBuilder();
		
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(in));

		String tempString = bufferedReader.readLine();

		while (tempString != null) {
			builder.append(tempString);
			tempString = bufferedReader.readLine();
		}

		result = builder.toString();
		return result;
	}

	/** 读取返回数据 */
	public String readData() throws Exception {
		// Reads the whole body through getResponseInputStream, so gzip is handled, and closes the
		// stream when done.
		InputStream is = getResponseInputStream();
		
		StringBuilder builder = new StringBuilder();
		
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(is));

		String tempString = bufferedReader.readLine();

		// Lines are appended without separators, so a body of a, newline, b comes back as ab;
		// bytes are decoded with the platform default charset.
		while (tempString != null) {
			builder.append(tempString);
			tempString = bufferedReader.readLine();
		}

		String result = builder.toString();
		
		if (is != null)
		{
		   is.close();
		}
		return result;
	}

	/**
	 * 获取发送类型
	 */
	public int getType() {
		return mType;
	}

	/**
	 * 设置发送类型
	 * 
	 * @param type
	 */
	public void setType(int type) {
		mType = type;
	}
	
	/**
	 * Called synchronously from both submit methods on the caller's thread, with this request and
	 * its stored handler.
	 */
	public interface HttpRequestListener {
		/**
		 * 当接收到网络返回时
		 * 
		 * @param request
		 * @param handler
		 */
		public void onHttpResponse(HttpRequest request, Handler handler);
	}

	/**
	 * Reflects only the last requestPic call that got a 2xx status; other methods leave it
	 * unchanged.
	 */
	public int getContentLength() {
		return mContentLength;
	}

	public void setContentLength(int contentLength) {
		this.mContentLength = contentLength;
	}

}
