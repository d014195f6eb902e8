/*
 * Checkout screen inside the cart tab: it shows the total passed in by the caller, loads the
 * user's delivery addresses into a pop-up list and pays through the Alipay SDK. Pressing pay first
 * asks the server to create an order for the chosen address id. The returned id becomes
 * out_trade_no, the order string is built and RSA-signed, and PayTask runs on a worker thread. Its
 * result comes back as a message to mHandler on the UI thread, which resets the stored cart count,
 * broadcasts toDetailAct and swaps the cart tab's content to OrderAct. Adid and mOrderID are the
 * state shared between the address callbacks, the list adapter and the payment steps.
 */
package com.example.com.hq.xectw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.com.hq.xectw.bean.AdsBean;
import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.listener.ListenerManager;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;
import com.example.com.hq.xectw.paytools.PayResult;
import com.example.com.hq.xectw.paytools.PayStr;
import com.example.com.hq.xectw.paytools.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderAct extends BaseAct implements View.OnClickListener{
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Bound to the thread that created the activity, so the worker threads in pay and check hand
	 * their results here instead of touching views themselves. The message's what picks the
	 * branch; obj carries either the raw result string or the Boolean from the account check.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回的支付结果
				String resultInfo = payResult.getResult();

				// 9000 is treated as success. 8000 only shows a pending toast and leaves the
				// screen as it is. Any other status is reported as cancelled but takes the same
				// cart-reset and navigation path as success.
				String resultStatus = payResult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(ConfirmOrderAct.this, "支付成功", Toast.LENGTH_SHORT)
							.show();
					// Writing "0" under nums in NumInfo resets the stored cart count; commit
					// writes it synchronously, before the broadcast goes out.
					sp_num = getSharedPreferences("NumInfo", 0);
					SharedPreferences.Editor editor_num = sp_num.edit();
					editor_num.putString("nums", "0");
					editor_num.commit(); // 提交  
					ListenerManager.getInstance().sendBroadCast("toDetailAct");
					Intent intent = new Intent(ConfirmOrderAct.this,OrderAct.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("Type", "toCar");	
			       	// Navigation goes through the cart tab's LocalActivityManager instead of
			       	// startActivity: the new activity's decor view replaces the group's content.
			       	// CarTab.group must therefore be non-null here.
			       	Window window = CarTab.group.getLocalActivityManager().startActivity("OrderAct", intent);
			   		View view = window.getDecorView();
			   		CarTab.group.setContentView(view);
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(ConfirmOrderAct.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值视为支付未完成
						Toast.makeText(ConfirmOrderAct.this, "支付已取消",
								Toast.LENGTH_SHORT).show();
						sp_num = getSharedPreferences("NumInfo", 0);
						SharedPreferences.Editor editor_num = sp_num.edit();
						editor_num.putString("nums", "0");
						editor_num.commit(); // 提交  
						ListenerManager.getInstance().sendBroadCast("toDetailAct");
						Intent intent = new Intent(ConfirmOrderAct.this,OrderAct.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("Type", "toCar");	
				       	Window window = CarTab.group.getLocalActivityManager().startActivity("OrderAct", intent);
				   		View view = window.getDecorView();
				   		CarTab.group.setContentView(view);

					}
				}
				break;
			}
			// Only reached through check(). msg.obj is the Boolean from checkAccountIfExist,
			// turned into text by the string concatenation.
			case SDK_CHECK_FLAG: {
				Toast.makeText(ConfirmOrderAct.this, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};
	/**
	 * PARTNER and SELLER are inserted, in quotes, into every order string built by getOrderInfo.
	 * The two keys are read from PayStr once, when the class is initialised.
	 */
	public static final String PARTNER = "YOUR_PARTNER_ID";
	// 商户PID
	public static final String SELLER = "seller@shop.example";
	// 商户收款账号
	public static final String RSA_PRIVATE = PayStr.getstr_pkcs8();
	// 商户私钥
	public static final String RSA_PUBLIC = PayStr.getstr_pay();
	// 支付宝公钥

	private SharedPreferences sp_user;
	Intent intent;
	View view;
	Window window;
	/**
	 * Passed to pay by getOrderID; pay does not read its argument.
	 */
	protected View v;
	
	
	private ImageView mBack;
	private TextView mPrice,mAds;
	private Button mPay;
	private ListView mList;
	private Adapter adapter;
	private SharedPreferences sp_num;
	
	/**
	 * Set from the server's accountSet value in getOrderID just before pay runs; getOutTradeNo
	 * returns it as out_trade_no.
	 */
	private String mOrderID = "";
	private String userToken = "";
	/**
	 * Comes from the caller's TotalPrice extra and is handed on to AddAct, so the amount survives
	 * the trip to add an address.
	 */
	private String TotalPrice = "";
	



	/**
	 * init must run before the price is shown, and initList before getAdsList, because getAdsList
	 * calls adapter.notifyDataSetChanged and writes to mAds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_confirm_order);
		init();
		TotalPrice = getIntent().getStringExtra("TotalPrice");
		mPrice.setText(TotalPrice);
		initList();		
		getAdsList();
	}
	
	/**
	 * Reads userToken once; each server request in this class appends it as token.
	 */
	public void init(){
		sp_user = getSharedPreferences("userInfo", 0);
		userToken = sp_user.getString("userToken", "");
		mBack = (ImageView)findViewById(R.id.back);
		mPrice = (TextView)findViewById(R.id.price);
		mAds = (TextView)findViewById(R.id.orderAds);
		mPay = (Button)findViewById(R.id.pay);
		
		mBack.setOnClickListener(this);
		mAds.setOnClickListener(this);
		mPay.setOnClickListener(this);
	}
	
	public void initList(){
		mList = (ListView)findViewById(R.id.list);
		// Tapping the header hides the list again; tapping the footer opens AddAct inside the cart
		// tab, passing along the total and a comeFrom marker.
		View headerView = View.inflate(this, R.layout.headview_add_ads, null);
		View footView = View.inflate(this,R.layout.foot_add_ads, null);
	    mList.addFooterView(footView);  
	    mList.addHeaderView(headerView);  
		adapter = new Adapter(this);
		mList.setAdapter(adapter);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mList.setVisibility(View.INVISIBLE);
			}
		});
		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConfirmOrderAct.this,AddAct.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("TotalPrice", TotalPrice);
				intent.putExtra("comeFrom", "toConfirmOrderAct");
		       	Window window = CarTab.group.getLocalActivityManager().startActivity("AddAct", intent);
		   		View view = window.getDecorView();
		   		CarTab.group.setContentView(view);
			}
		});
	}
	private ArrayList<AdsBean> adsBeans = new ArrayList<AdsBean>();
	private AdsBean adsBean;
	private String defaultAD = "";
	/**
	 * Rebuilds a new list of maps from adsBeans on each call, so the adapter reads the current
	 * beans. AT_Id holds the address id and AT_Name holds its content text.
	 */
	private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < adsBeans.size(); i++) {			
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("AT_Id", adsBeans.get(i).getAD_Id());
				map.put("AT_Name", adsBeans.get(i).getAD_Content());
				listItem.add(map);			
		}
		return listItem;
	}
	
	private class Adapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public Adapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// The count follows adsBeans, so clearing the beans and notifying empties the list.
			return getData().size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Recycled rows reuse the ViewHolder kept in their tag. The position here is relative to
		 * the adapter, so the ListView header does not shift it.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.item_add_ads, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String StrdefaultAD = getData().get(position).get("AT_Id").toString();
			// Drawing the row for the default address also writes its text into mAds.
			if(defaultAD.equals(StrdefaultAD)){
				mAds.setText(getData().get(position).get("AT_Name").toString());
			}
			holder.text.setText(getData().get(position).get("AT_Name").toString());			
			holder.text.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					String adsText = getData().get(position).get("AT_Name").toString();	
					String adsId = getData().get(position).get("AT_Id").toString();	
					 // Tapping a row makes its id the address sent with the next ACCOUNT_ADD
					 // request and closes the list.
					 Adid = adsId;
					mAds.setText(adsText);
					mList.setVisibility(View.INVISIBLE);
				}

			});
			return convertView;
		}

	}
	public final class ViewHolder {
		private TextView text;
	}
	
	/**
	 * Builds the order from the on-screen total, signs it, URL-encodes the signature and appends
	 * sign and sign_type. The blocking PayTask.pay call then runs on a new thread and posts
	 * SDK_PAY_FLAG with the result string.
	 */
	@SuppressLint("SimpleDateFormat") 
	public void pay(View v) {

	    // Only the time of day goes into the body, e.g. 14:05:09 gives the fixed order title
	    // followed by 14:05:09.
	    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String Total = mPrice.getText().toString();
		// 订单
		String orderInfo = getOrderInfo("小二餐厅网外卖订单", "小二餐厅网外卖订单"+sdf.format(new Date()), Total);
		
		// 对订单做RSA 签名
		String sign = sign(orderInfo);
		// If encoding throws, the stack trace is printed and the raw signature is sent.
		try {
			// 对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 完整的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(ConfirmOrderAct.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);
				// The raw result string is parsed into status and info by PayResult in the
				// handler.
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 在子线程中调用支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Runs PayTask.checkAccountIfExist off the UI thread and posts the Boolean as SDK_CHECK_FLAG
	 * for the handler to show.
	 */
	public void check(View v) {
		Runnable checkRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask payTask = new PayTask(ConfirmOrderAct.this);
				// 调用查询接口，获取查询结果
				boolean isExist = payTask.checkAccountIfExist();
				Message msg = new Message();
				msg.what = SDK_CHECK_FLAG;
				msg.obj = isExist;
				mHandler.sendMessage(msg);
			}
		};

		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();

	}

	/**
	 * get the sdk version. 获取SDK版本号
	 * 
	 */
	public void getSDKVersion() {
		// Calls PayTask on the calling thread and shows the version string in a toast.
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\""
				+ "http://203.0.113.10:8888/notify_url.php" + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"1m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// Fields are joined with & in a fixed order, each value in double quotes. pay signs
		// exactly this string, so only sign and sign_type may be appended after signing.
		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 获取外部订单号
	 * 
	 */
	public String getOutTradeNo() {
		// Returns the id that getOrderID last stored.
		String key = mOrderID;
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs with the RSA_PRIVATE key; getSignType then labels the result as RSA in the pay
		// string.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	@Override
	public void onClick(View arg0) {
		// back returns the cart tab to CarAct, pay starts the order-request chain, and the address
		// label reloads the addresses and shows the list.
		switch(arg0.getId()){
		case R.id.back:
			Intent intent = new Intent(ConfirmOrderAct.this, CarAct.class)
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       	Window window = CarTab.group.getLocalActivityManager().startActivity("CarAct", intent); 				
	   		View view = window.getDecorView();
	   		CarTab.group.setContentView(view);  
			break;
		case R.id.pay:
			// Payment does not start here: the success callback in getOrderID calls pay once the
			// server returns an order id.
			getOrderID();
			break;
		case R.id.orderAds:
			getAdsList();
			mList.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * The response's msg field is itself a JSON string. It holds AD, a JSON array string, and
	 * defaultAD, the default address id. Each array entry becomes an AdsBean, and the entry whose
	 * id matches defaultAD sets both mAds and Adid.
	 */
	private void getAdsList() {
		CustomProgressDialog.showProgressDialog(this, true, "正在获取数据");
		// Clearing and notifying before the request empties the visible list while it loads.
		adsBeans.clear();
		adapter.notifyDataSetChanged();
		String url = HttpUrl.getUrl();
		String param = "action=USER_ADDRESS_LIST&token=" + userToken;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				JSONObject json;
				try {
					json = new JSONObject(content);
					String status = json.getString("status");
					String msg = json.getString("msg");
					JSONObject jsObject_msg = new JSONObject(msg);
					String AD = jsObject_msg.getString("AD");
					defaultAD = jsObject_msg.getString("defaultAD");
					JSONArray jsonArray = new JSONArray(AD);
					// Cleared again here, so two overlapping reloads do not both append.
					adsBeans.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						String AD_Id = jsonObjarry.getString("AD_Id");
						String AD_Content = jsonObjarry.getString("AD_Content");
						String AD_Receive = jsonObjarry.getString("AD_Receive");
						String AD_Phone = jsonObjarry.getString("AD_Phone");
						String AD_CreatTime = jsonObjarry.getString("AD_CreatTime");
						
						adsBean = new AdsBean();
						adsBean.setAD_Id(AD_Id);
						adsBean.setAD_Content(AD_Content);
						adsBean.setAD_Receive(AD_Receive);
						adsBean.setAD_Phone(AD_Phone);
						adsBean.setAD_CreatTime(AD_CreatTime);
						adsBeans.add(adsBean);
						if (defaultAD.equals(AD_Id)) {
							mAds.setText(AD_Content);
							Adid = AD_Id;
						}	
				}
				adapter.notifyDataSetChanged();
				CustomProgressDialog.hideProgressDialog();
			} catch (JSONException e) {
				e.printStackTrace();
			}	
			}
			@Override
			public void onFailure(String content, int code) {
				// A failure only hides the dialog, so the list stays empty after the earlier
				// clear.
				CustomProgressDialog.hideProgressDialog();
					}
				});		
			}
	/**
	 * Address id sent as adid. It is set by the default from the address response or by tapping a
	 * row.
	 */
	private String Adid = "";
	/**
	 * Requests ACCOUNT_ADD with the token and the chosen address. The order id comes back as
	 * accountSet inside the msg JSON string; it is stored in mOrderID and then pay starts. On
	 * failure the response content is shown in a toast.
	 */
	private void getOrderID(){
		String url = HttpUrl.getUrl();
		String param = "action=ACCOUNT_ADD&token=" + userToken
				+"&adid="+Adid;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				JSONObject json;
				try {
					json = new JSONObject(content);
					String status = json.getString("status");
					String msg = json.getString("msg");
					JSONObject jsObject_msg = new JSONObject(msg);
					
					String accountSet = jsObject_msg.getString("accountSet");
					mOrderID = accountSet;
					pay(v);
					
			} catch (JSONException e) {
				e.printStackTrace();
			}	
			}
			@Override
			public void onFailure(String content, int code) {
				Toast.makeText(ConfirmOrderAct.this, content, Toast.LENGTH_SHORT).show();
					}
				});	
	}
}
