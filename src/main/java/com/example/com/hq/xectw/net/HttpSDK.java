/*
 * Runs HTTP requests on a shared pool of five threads and reports their JSON results through
 * ApiCallback on the thread that started each request. Each request method builds an HttpRequest
 * with this object as its listener, attaches a Handler created on the calling thread, and submits
 * the send to the pool. onHttpResponse then posts message 2 with the body text, or message 1 on
 * failure, and the Handler parses the body to choose onSuccess or onFailure. The request methods
 * differ mainly in which JSON fields decide success, and all of them need getInstance to have
 * created the pool first.
 */
package com.example.com.hq.xectw.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each HttpRequest made here gets this instance as its listener, whose onHttpResponse turns the
 * outcome into a message for that request's Handler.
 */
public class HttpSDK implements HttpRequest.HttpRequestListener
{

  /**
   * Static and shared by every request method; it stays null until getInstance sets it to a fixed
   * pool of five threads.
   */
  private static ExecutorService mexecutorService;

  /**
   * Created on the first getInstance call and returned on each later call.
   */
  private static HttpSDK mInstance = null;

  private Activity mCurrentActivity;

  /**
   * Sends param to url on the pool. It reports onSuccess with code 3 when the JSON field "error"
   * equals "0". Network failure, or any other "error" value, gives onFailure with a fixed message
   * and code 1. A body that is not JSON or has no "error" key gives code 4.
   */
  public void getRout(String url, final String param, final ApiCallback callback)
  {
    final HttpRequest httpRequest = new HttpRequest(this);
    httpRequest.setUrl(url);

    // A Handler built without a Looper argument binds to the calling thread's Looper, so the
    // caller's thread must have one, such as the main thread, and the callback then runs there.
    final Handler handler = new Handler()
    {
      @Override
      public void handleMessage(Message message)
      {
        super.handleMessage(message);
        // what 1 is the failure signal from onHttpResponse or from the catch below; what 2 carries
        // the response body text in obj.
        switch (message.what) {
        case 1:
          callback.onFailure("网络连接失败，请检查网络设置！", 1);
          break;
        case 2:
          String res = (String)message.obj;
          // A null body in message 2 produces no callback at all.
          if (res != null)
          {
            try {
              JSONObject json = new JSONObject(res);
              // getString throws JSONException when the key is absent, so a body such as
              // {"code":0} ends in onFailure with code 4.
              String state = json.getString("error");
              if (state.equals("0"))
              {
                callback.onSuccess(res, 3);
              } else {
                callback.onFailure("获取失败！", 1);
              }
            }
            catch (JSONException e)
            {
              callback.onFailure("请求失败", 4);
            }
          }
          break;
        }

      }

    };
    httpRequest.setHandler(handler);
    mexecutorService.submit(new Runnable()
    {
      public void run()
      {
        // The second submit argument is always the empty string in this method.
        String userParam = "";
        try {
          // Any exception thrown by submit on the pool thread becomes message 1, so the caller
          // still receives onFailure with code 1.
          httpRequest.submit(param, userParam);
        } catch (Exception e) {
          Message message = handler.obtainMessage(1);
          handler.sendMessage(message);
        }
      }
    });
  }

  /**
   * Same flow as getRout, except that success means the JSON field "status" equals "200" and a
   * rejection reports the server's "msg" text with code 1.
   */
  public void getScene(String url, final String param, final ApiCallback callback)
  {
    final HttpRequest httpRequest = new HttpRequest(this);
    httpRequest.setUrl(url);
    final Handler handler = new Handler()
    {
      public void handleMessage(Message message)
      {
        super.handleMessage(message);
        switch (message.what) {
        case 1:
          callback.onFailure("网络连接失败，请检查网络设置！", 1);
          break;
        case 2:
          String res = (String)message.obj;
          if (res != null)
          {
            try {
              JSONObject json = new JSONObject(res);
              String state = json.getString("status");
              // Read before the status check, so a body without "msg" gives code 4 even when
              // "status" is "200".
              String msg = json.getString("msg");
              if (state.equals("200"))
              {
                callback.onSuccess(res, 3);
              }
              else {
                callback.onFailure(msg, 1);
              }
            }
            catch (JSONException e)
            {
              callback.onFailure("请求失败", 4);
            }
          }
          break;
        }

      }

    };
    httpRequest.setHandler(handler);
    mexecutorService.submit(new Runnable()
    {
      public void run()
      {
        String userParam = "";
        try {
          httpRequest.submit(param, userParam);
        } catch (Exception e) {
          Message message = handler.obtainMessage(1);
          handler.sendMessage(message);
        }
      }
    });
  }

  /**
   * Same flow as getRout, but success also needs a "biz" key, and a rejection reports the server's
   * "msg" text with code 1.
   */
  public void httpRequest(String url, final String param, final ApiCallback callback)
  {
    final HttpRequest httpRequest = new HttpRequest(this);
    httpRequest.setUrl(url);
    final Handler handler = new Handler()
    {
      public void handleMessage(Message message)
      {
        super.handleMessage(message);
        switch (message.what) {
        case 1:
          callback.onFailure("网络连接失败，请检查网络设置！", 1);
          break;
        case 2:
          String res = (String)message.obj;
          if (res != null)
          {
            try {
              JSONObject json = new JSONObject(res);
              String state = json.getString("error");
              // The value is discarded, but getString throws when "biz" is missing, so such a body
              // gives code 4 even when "error" is "0".
              json.getString("biz");
              if (state.equals("0"))
              {
                callback.onSuccess(res, 3);
              } else {
                // Read only on rejection, so a missing "msg" at this point also ends in code 4
                // rather than code 1.
                String msg = json.getString("msg");
                callback.onFailure(msg, 1);
              }
            }
            catch (JSONException e)
            {
              callback.onFailure("请求失败", 4);
            }
          }
          break;
        }

      }

    };
    httpRequest.setHandler(handler);
    mexecutorService.submit(new Runnable()
    {
      public void run()
      {
        String userParam = "";
        try {
          httpRequest.submit(param, userParam);
        } catch (Exception e) {
          Message message = handler.obtainMessage(1);
          handler.sendMessage(message);
        }
      }
    });
  }

  /**
   * Behaves exactly like getRout: "error" equal to "0" gives code 3, anything else a fixed failure
   * message with code 1, and unparsable JSON code 4.
   */
  public void share(String url, final String param, final ApiCallback callback)
  {
    final HttpRequest httpRequest = new HttpRequest(this);
    httpRequest.setUrl(url);
    final Handler handler = new Handler()
    {
      public void handleMessage(Message message)
      {
        super.handleMessage(message);
        switch (message.what) {
        case 1:
          callback.onFailure("网络连接失败，请检查网络设置！", 1);
          break;
        case 2:
          String res = (String)message.obj;
          if (res != null)
          {
            try {
              JSONObject json = new JSONObject(res);
              String state = json.getString("error");
              if (state.equals("0"))
              {
                callback.onSuccess(res, 3);
              }
              else {
                callback.onFailure("获取失败！", 1);
              }
            }
            catch (JSONException e)
            {
              callback.onFailure("请求失败", 4);
            }
          }
          break;
        }

      }

    };
    httpRequest.setHandler(handler);
    mexecutorService.submit(new Runnable()
    {
      public void run()
      {
        String userParam = "";
        try {
          httpRequest.submit(param, userParam);
        } catch (Exception e) {
          Message message = handler.obtainMessage(1);
          handler.sendMessage(message);
        }
      }
    });
  }

  /**
   * Behaves exactly like getRout, with the same success field, messages and codes.
   */
  public void store(String url, final String param, final ApiCallback callback)
  {
    final HttpRequest httpRequest = new HttpRequest(this);
    httpRequest.setUrl(url);
    final Handler handler = new Handler()
    {
      public void handleMessage(Message message)
      {
        super.handleMessage(message);
        switch (message.what) {
        case 1:
          callback.onFailure("网络连接失败，请检查网络设置！", 1);
          break;
        case 2:
          String res = (String)message.obj;
          if (res != null)
          {
            try {
              JSONObject json = new JSONObject(res);
              String state = json.getString("error");
              if (state.equals("0"))
              {
                callback.onSuccess(res, 3);
              }
              else {
                callback.onFailure("获取失败！", 1);
              }
            }
            catch (JSONException e)
            {
              callback.onFailure("请求失败", 4);
            }
          }
          break;
        }

      }

    };
    httpRequest.setHandler(handler);
    mexecutorService.submit(new Runnable()
    {
      public void run()
      {
        String userParam = "";
        try {
          httpRequest.submit(param, userParam);
        } catch (Exception e) {
          Message message = handler.obtainMessage(1);
          handler.sendMessage(message);
        }
      }
    });
  }

  /**
   * Behaves exactly like getRout, with the same success field, messages and codes.
   */
  public void getSceneComment(String url, final String param, final ApiCallback callback)
  {
    final HttpRequest httpRequest = new HttpRequest(this);
    httpRequest.setUrl(url);
    final Handler handler = new Handler()
    {
      public void handleMessage(Message message)
      {
        super.handleMessage(message);
        switch (message.what) {
        case 1:
          callback.onFailure("网络连接失败，请检查网络设置！", 1);
          break;
        case 2:
          String res = (String)message.obj;
          if (res != null)
          {
            try {
              JSONObject json = new JSONObject(res);
              String state = json.getString("error");
              if (state.equals("0"))
              {
                callback.onSuccess(res, 3);
              }
              else {
                callback.onFailure("获取失败！", 1);
              }
            }
            catch (JSONException e)
            {
              callback.onFailure("请求失败", 4);
            }
          }
          break;
        }

      }

    };
    httpRequest.setHandler(handler);
    mexecutorService.submit(new Runnable()
    {
      public void run()
      {
        String userParam = "";
        try {
          httpRequest.submit(param, userParam);
        } catch (Exception e) {
          Message message = handler.obtainMessage(1);
          handler.sendMessage(message);
        }
      }
    });
  }

  /**
   * Behaves exactly like getRout, with the same success field, messages and codes.
   */
  public void getRelate(String url, final String param, final ApiCallback callback)
  {
    final HttpRequest httpRequest = new HttpRequest(this);
    httpRequest.setUrl(url);
    final Handler handler = new Handler()
    {
      public void handleMessage(Message message)
      {
        super.handleMessage(message);
        switch (message.what) {
        case 1:
          callback.onFailure("网络连接失败，请检查网络设置！", 1);
          break;
        case 2:
          String res = (String)message.obj;
          if (res != null)
          {
            try {
              JSONObject json = new JSONObject(res);
              String state = json.getString("error");
              if (state.equals("0"))
              {
                callback.onSuccess(res, 3);
              }
              else {
                callback.onFailure("获取失败！", 1);
              }
            }
            catch (JSONException e)
            {
              callback.onFailure("请求失败", 4);
            }
          }
          break;
        }

      }

    };
    httpRequest.setHandler(handler);
    mexecutorService.submit(new Runnable()
    {
      public void run()
      {
        String userParam = "";
        try {
          httpRequest.submit(param, userParam);
        } catch (Exception e) {
          Message message = handler.obtainMessage(1);
          handler.sendMessage(message);
        }
      }
    });
  }

  public void requestData(String url)
  {
    HttpRequest httpRequest = new HttpRequest(this);
    httpRequest.setUrl(url);
    final Handler handler = new Handler()
    {
      public void handleMessage(Message message)
      {
        super.handleMessage(message);
        switch (message.what) {
        case 2:
          String res = (String)message.obj;
          if (res != null)
          {
            try {
              JSONObject json = new JSONObject(res);
              String state = json.getString("error");
              if (state.equals("0"));
            }
            catch (JSONException e)
            {
            }
          }
          break;
        }

      }
    };
    httpRequest.setHandler(handler);
    mexecutorService.submit(new Runnable()
    {
      public void run()
      {
        try {
          String imageUrl = "http://img.sample.example/upload/00fb1548405f9a04.jpg";
          HttpSDK.this.returnBitMap(imageUrl);
        } catch (Exception e) {
          Message message = handler.obtainMessage(1);
          handler.sendMessage(message);
        }
      }
    });
  }

  /**
   * Downloads url on the calling thread and decodes it with BitmapFactory. It returns null when
   * the connection or read throws, or when the bytes are not a decodable image. On Android the
   * main thread rejects network calls, and that exception is caught here too, so call this from a
   * worker thread.
   */
  public Bitmap returnBitMap(String url)
  {
    URL myFileUrl = null;
    Bitmap bitmap = null;
    try {
      myFileUrl = new URL(url);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    try {
      HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();

      conn.setDoInput(true);
      conn.connect();
      InputStream is = conn.getInputStream();
      bitmap = BitmapFactory.decodeStream(is);
      is.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  /**
   * Wraps the body stream in a GZIPInputStream when the Content-Encoding header is "gzip" in any
   * letter case, so callers read decompressed bytes. A missing or different header returns the raw
   * stream.
   */
  public InputStream getResponseInputStream(HttpURLConnection mConnection)
    throws IOException
  {
    InputStream is = null;
    String encoding = mConnection.getHeaderField("Content-Encoding");
    if ((encoding != null) && (encoding.equalsIgnoreCase("gzip")))
      is = new GZIPInputStream(mConnection.getInputStream());
    else {
      is = mConnection.getInputStream();
    }
    return is;
  }

  /**
   * True only for status codes 200 through 299. For example, 204 gives true, while 304 or 404 give
   * false. An exception from getResponseCode is printed and gives false.
   */
  public boolean getStatusSuccess(HttpURLConnection mConnection)
  {
    int code = 0;
    boolean flag = false;
    try {
      code = mConnection.getResponseCode();
      if ((code >= 200) && (code < 300)) {
        flag = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return flag;
  }

  private static void setExecutorService(ExecutorService executorService)
  {
    mexecutorService = executorService;
  }

  private ExecutorService getExecutorService() {
    return mexecutorService;
  }

  public Context getCurrentActivity()
  {
    return this.mCurrentActivity;
  }

  public void setCurrentActivity(Activity currentActivity)
  {
    this.mCurrentActivity = currentActivity;
  }

  /**
   * Only posts messages rather than calling ApiCallback, so parsing and the callback happen on the
   * Handler's thread. A failed status check or an exception from readData sends message 1;
   * otherwise message 2 carries the text readData returned.
   */
  @Override
  public void onHttpResponse(HttpRequest httpRequest, Handler handler)
  {
    Message message;
    if (httpRequest.getStatusSuccess())
    {
      try
      {
        String res = httpRequest.readData();
        message = handler.obtainMessage(2);
        message.obj = res;
        handler.sendMessage(message);
      }
      catch (Exception e) {
        message = handler.obtainMessage(1);
        handler.sendMessage(message); } 
    }
    else {
      message = handler.obtainMessage(1);
      handler.sendMessage(message);
    }
  }

  /**
   * Every request method submits to mexecutorService, so getInstance must run at least once before
   * any request is made.
   */
  public static HttpSDK getInstance()
  {
    if (mInstance == null)
      mInstance = new HttpSDK();
    // Checked separately from mInstance, so the pool is created on the first call here even if an
    // instance already exists.
    if (mexecutorService == null) {
      setExecutorService(Executors.newFixedThreadPool(5));
    }
    return mInstance;
  }
}
