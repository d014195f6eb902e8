/*
 * Shows the details of one order and lets the user pay for it or cancel it. Each time the screen
 * resumes, onResume reads the saved token and the intent extras, binds the views, then calls
 * getOrder. getOrder fetches the order, fills orderDetBeans and the header views, and shows the
 * buttons that fit the order state; initList then builds the product rows. Paying builds a quoted
 * key=value order string, signs it with RSA and runs PayTask on a worker thread, which posts the
 * result to mHandler. Leaving the screen starts OrderAct inside the CarTab or UserTab group,
 * chosen by the Type extra, and puts its decor view in that group.
 */
package com.example.com.hq.xectw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.com.hq.xectw.bean.OrderDetBean;
import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;
import com.example.com.hq.xectw.paytools.PayResult;
import com.example.com.hq.xectw.paytools.PayStr;
import com.example.com.hq.xectw.paytools.SignUtils;
import com.example.com.hq.xectw.tools.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class OrderDetAct extends BaseAct implements View.OnClickListener {
	/**
	 * Message codes for mHandler: this one carries the raw result String from the pay thread, and
	 * SDK_CHECK_FLAG carries the Boolean from the check thread.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	private ImageView mBack;//返回
	private TextView mOrderID;//订单号
	private TextView mNum;//宝贝数量
	private TextView mPrice;//宝贝总价
	private TextView mName;//收货人
	private TextView mPhone;//手机号码
	private TextView mAds;//收货人地址
	private TextView mTime;//下单时间
	private ListView mList;
	/**
	 * Which of these four buttons is made visible is decided in getOrder from A_State.
	 */
	private Button mCancel;//未支付------->取消订单按钮
	private Button mPay;//未支付------->去支付按钮
	private Button mCancelFinish;//已取消---->已取消按钮
	private Button mPayFinish;//已完成------>已完成按钮
	
	/**
	 * Handed to pay() by onClick; pay does not read its argument.
	 */
	protected View     v;
	private Adapter adapter;
	private SharedPreferences  sp_user;
	/**
	 * A Handler created with no Looper argument binds to the thread that builds the activity, so
	 * handleMessage runs on the UI thread and may touch views and start activities for the worker
	 * threads.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();

				// The resultStatus string picks one of three outcomes: success, pending, or any
				// other value.
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(OrderDetAct.this, "支付成功", Toast.LENGTH_SHORT).show();
					// Type comes from the intent extra read in onResume; a value other than
					// "toCar" or "toUser" leaves the user on this screen after the toast.
					if (Type.equals("toCar")) {
						Intent intent =new Intent(OrderDetAct.this, OrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent .putExtra("Type", Type);
		     			Window window1 = CarTab.group.getLocalActivityManager().startActivity("OrderAct",intent );
						View decorView = window1.getDecorView();
						CarTab.group.setContentView(decorView);
					}
					else if (Type.equals("toUser")) {
						Intent intent =new Intent(OrderDetAct.this, OrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent .putExtra("Type", Type);
		     			Window window1 = UserTab.group.getLocalActivityManager().startActivity("OrderAct",intent );
						View decorView = window1.getDecorView();
						UserTab.group.setContentView(decorView);
					}
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						// In the pending case the user stays on this screen; every other
						// non-success status returns to the order list the same way success does.
						Toast.makeText(OrderDetAct.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						Toast.makeText(OrderDetAct.this, "支付失败", Toast.LENGTH_SHORT).show();
						if (Type.equals("toCar")) {
							Intent intent =new Intent(OrderDetAct.this, OrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent .putExtra("Type", Type);
			     			Window window1 = CarTab.group.getLocalActivityManager().startActivity("OrderAct",intent );
							View decorView = window1.getDecorView();
							CarTab.group.setContentView(decorView);
						}
						else if (Type.equals("toUser")) {
							Intent intent =new Intent(OrderDetAct.this, OrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent .putExtra("Type", Type);
			     			Window window1 = UserTab.group.getLocalActivityManager().startActivity("OrderAct",intent );
							View decorView = window1.getDecorView();
							UserTab.group.setContentView(decorView);
						}
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				// msg.obj is the Boolean posted by check(), shown through string concatenation.
				Toast.makeText(OrderDetAct.this, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		}
	};
	/**
	 * Built in onCreate: the logo drawable stands in while loading, for an empty URI and on
	 * failure; images are cached in memory and on disk, and the rounded displayer uses radius 0.
	 */
	private DisplayImageOptions options;
	/**
	 * Filled only by getOrder's success callback; getData copies it into the maps the adapter
	 * reads.
	 */
	private ArrayList<OrderDetBean> orderDetBeans;
	private OrderDetBean orderDetBean;
	/**
	 * Aid, state, Time and Type start as "" but are overwritten in onResume by intent extras,
	 * which are null when an extra is absent.
	 */
	private String Aid="";
	private String state="";
	private String Time="";
	private String userToken="";
	/**
	 * Total amount as text, set in getOrder and sent as total_fee by pay(); it stays "" until an
	 * order has loaded.
	 */
	private String price="";
	private String Type="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_external);
		orderDetBeans = new ArrayList<OrderDetBean>();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.logo_190_140)
				.showImageForEmptyUri(R.drawable.logo_190_140)
				.showImageOnFail(R.drawable.logo_190_140).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
	}
	/**
	 * Runs on every onResume before getOrder, so the callback can write into these views; the two
	 * finished-state buttons get no click listener.
	 */
	public void init(){
		mBack=(ImageView) findViewById(R.id.back);
		mOrderID=(TextView) findViewById(R.id.orderID);
		mNum=(TextView) findViewById(R.id.num);
		mPrice=(TextView) findViewById(R.id.money);
		mName=(TextView) findViewById(R.id.name);
		mPhone=(TextView) findViewById(R.id.phone);
		mAds=(TextView)findViewById(R.id.ads);
		mTime=(TextView) findViewById(R.id.time);
		mCancel=(Button) findViewById(R.id.cancel_btn);
		mPay=(Button) findViewById(R.id.pay_btn);
		mCancelFinish=(Button) findViewById(R.id.order_cancel);
		mPayFinish=(Button) findViewById(R.id.order_finish);
		
		mBack.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		mPay.setOnClickListener(this);
	}
	/**
	 * Called from getOrder's success path once orderDetBeans is filled; the list getData returns
	 * here is discarded, because the adapter calls getData itself.
	 */
	public void initList(){
		
		getData();
		mList = (ListView) findViewById(R.id.order_det_list);
		adapter=new Adapter(this);
		
		mList.setAdapter(adapter);
		Utility
		.setListViewHeightBasedOnChildren(mList); // 利用扩展方法，控制layout的高度
	}
	
	/**
	 * Builds a new list on every call, one map per bean, with keys id, count, image, iscomment,
	 * name, price, store and unit. An empty orderDetBeans gives an empty list, so the adapter
	 * shows no rows.
	 */
	private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> listItem=new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < orderDetBeans.size(); i++) {
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("id", orderDetBeans.get(i).getP_Id());
			map.put("count", orderDetBeans.get(i).getP_Count());
			map.put("image", orderDetBeans.get(i).getP_ImgPath());
			map.put("iscomment", orderDetBeans.get(i).getP_IsComment());
			map.put("name", orderDetBeans.get(i).getP_Name());
			map.put("price", orderDetBeans.get(i).getP_Price());
			map.put("store", orderDetBeans.get(i).getP_StoreName());
			map.put("unit", orderDetBeans.get(i).getP_Unit());
			listItem.add(map);
		}
		
		return listItem;
	}
	
	/**
	 * PARTNER and SELLER go into the partner and seller_id fields of the order string; RSA_PRIVATE
	 * is the key sign() uses. Both keys are read from PayStr when the class loads.
	 */
	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	public static final String SELLER = "seller@shop.example";
	public static final String RSA_PRIVATE = PayStr.getstr_pkcs8();
	public static final String RSA_PUBLIC = PayStr.getstr_pay();

	/**
	 * Builds the order string, signs it, URL-encodes only the signature, then appends sign and
	 * sign_type; for example orderInfo + &sign="<encoded>"&sign_type="RSA". PayTask.pay then runs
	 * on a new thread.
	 */
	public void pay(View v) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String subject = "小二餐厅网外卖订单";
		// The body ends with the current time; at 14:05:09 it reads "小二餐厅网外卖订单14:05:09".
		String body = "小二餐厅网外卖订单"+sdf.format(new Date());
		String Total=price;
		String orderInfo = getOrderInfo(subject, body,Total);
		String sign = sign(orderInfo);
		try {
			/**
			 * 仅需对sign 做URL编码
			 */
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this catch is not expected
			// to run; if it did, the raw signature would be sent.
			e.printStackTrace();
		}
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"" + "&"
				+ getSignType();

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(OrderDetAct.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);

				// The worker thread hands the result to the UI thread through a Message instead of
				// touching views itself.
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	/**
	 * Asks PayTask on a worker thread whether an account exists on the device and posts the
	 * Boolean as SDK_CHECK_FLAG.
	 */
	public void check(View v) {
		Runnable checkRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask payTask = new PayTask(OrderDetAct.this);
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
	 * Calls PayTask on the calling thread and toasts the version string it returns.
	 */
	public void getSDKVersion() {
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Joins key="value" pairs with &; values are put in as given, with no escaping. For price
	 * "17.5" the result contains total_fee="17.5".
	 */
	public String getOrderInfo(String subject, String body, String price) {

		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// The merchant order number is whatever mOrderID shows, which getOrder sets to A_Id.
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

		orderInfo += "&subject=" + "\"" + subject + "\"";

		orderInfo += "&body=" + "\"" + body + "\"";

		orderInfo += "&total_fee=" + "\"" + price + "\"";

		orderInfo += "&notify_url=" + "\"" + "http://203.0.113.10:8888/notify_url.php"
				+ "\"";

		orderInfo += "&service=\"mobile.securitypay.pay\"";

		orderInfo += "&payment_type=\"1\"";

		orderInfo += "&_input_charset=\"utf-8\"";

		/**
		 * 设置未付款交易的失效时间，一旦超时，该笔交易就会自动被关闭。
		 */
		orderInfo += "&it_b_pay=\"1m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * Reads the text shown on screen, so it is empty until getOrder's success callback has run.
	 */
	public String getOutTradeNo() {
		// 使用订单号作为商户订单号
		String key=mOrderID.getText().toString();
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs the order string with the PKCS8 private key; pay() URL-encodes the result before
		// adding it.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// Declares RSA, which must match the kind of key that sign() uses.
		return "sign_type=\"RSA\"";
	}
	/**
	 * Back repeats the return-to-order-list navigation used after payment; the cancel and pay
	 * buttons start the matching requests.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back:
			if (Type.equals("toCar")) {
				Intent intent =new Intent(OrderDetAct.this, OrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent .putExtra("Type", Type);
     			Window window1 = CarTab.group.getLocalActivityManager().startActivity("OrderAct",intent );
				View decorView = window1.getDecorView();
				CarTab.group.setContentView(decorView);
			}
			else if (Type.equals("toUser")) {
				Intent intent =new Intent(OrderDetAct.this, OrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent .putExtra("Type", Type);
     			Window window1 = UserTab.group.getLocalActivityManager().startActivity("OrderAct",intent );
				View decorView = window1.getDecorView();
				UserTab.group.setContentView(decorView);
			}
			break;
		case R.id.cancel_btn:
			cancel();
			break;
		case R.id.pay_btn:
			pay(v);
			break;

		default:
			break;
		}
	}
	/**
	 * Holds a row's subviews; it is stored as the row's tag so recycled rows skip the findViewById
	 * lookups.
	 */
	public final class ViewHolder {
		private ImageView image;
		private TextView name;
		private TextView storename;
		private TextView price;
		private TextView num;
		private TextView comment;
		private RelativeLayout layout;

	}
	/**
	 * Reads every value through getData(), which rebuilds the maps from orderDetBeans each time,
	 * so rows always match that list's current contents.
	 */
	private class Adapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public Adapter(Context context) {
			this.mInflater = LayoutInflater.from(context);	
		}
		@Override
		public int getCount() {
			// The row count equals orderDetBeans.size(), because getData makes one map per bean.
			return getData().size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;
			// Rows are inflated only when there is no view to recycle; otherwise the holder comes
			// back from the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_orderdet, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.image);
				holder.name = (TextView) convertView
						.findViewById(R.id.name);
				holder.num=(TextView) convertView.findViewById(R.id.num);
				holder.storename=(TextView) convertView.findViewById(R.id.storename);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.layout=(RelativeLayout) convertView.findViewById(R.id.layout);
				holder.comment=(TextView) convertView.findViewById(R.id.comment);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Loads the product image with the shared options; animateFirstListener fades it in on
			// its first display.
			ImageLoader.getInstance().displayImage(
					getData().get(position).get("image").toString(),
					holder.image, options, animateFirstListener);
			holder.name.setText(getData().get(position).get("name").toString());
			holder.storename.setText(getData().get(position).get("store").toString());
			holder.num.setText("x "+getData().get(position).get("count").toString());
			holder.price.setText(getData().get(position).get("price").toString());
			String comment=getData().get(position).get("iscomment").toString();
			// For state "1" the comment flag decides the label and whether the row opens the
			// comment screen; for "2" the label is fixed. For any other state this method does not
			// set the comment text.
			if (state.equals("1")) {
				if (comment.equals("0")) {
					holder.comment.setText("未评论");
					// The listener captures position and looks up the product id when clicked,
					// then opens CommentAct in the same tab group with pid, Aid, state, Type and
					// the shown time.
					holder.layout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String pid=getData().get(position).get("id").toString();
							if (Type.equals("toCar")) {
								Intent intent =new Intent(OrderDetAct.this, CommentAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent .putExtra("pid", pid);
								intent .putExtra("Aid", Aid);
								intent .putExtra("state", state);
								intent .putExtra("Type", Type);
								intent .putExtra("Time", mTime.getText().toString());
				     			Window window1 = CarTab.group.getLocalActivityManager().startActivity("CommentAct",intent );
								View decorView = window1.getDecorView();
								CarTab.group.setContentView(decorView);
							}
							else if (Type.equals("toUser")) {
								Intent intent =new Intent(OrderDetAct.this, CommentAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent .putExtra("pid", pid);
								intent .putExtra("Aid", Aid);
								intent .putExtra("state", state);
								intent .putExtra("Type", Type);
								intent .putExtra("Time", mTime.getText().toString());
				     			Window window1 = UserTab.group.getLocalActivityManager().startActivity("CommentAct",intent );
								View decorView = window1.getDecorView();
								UserTab.group.setContentView(decorView);
							}
						}
					});
				}
				else {
					holder.comment.setText("已评论");
					
				}
				
			}
			else if (state.equals("2")) {
				holder.comment.setText("已评论");
			}

			return convertView;
		}

	}
	/**
	 * The URI list is static and synchronized, so it is shared by every instance: each image URI
	 * fades in over 500 ms once per process, then shows directly.
	 */
	private static class AnimateFirstDisplayListener extends
	SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Null bitmaps are skipped, so a failed load does not mark the URI as displayed.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Loads one order with the ACCOUNT_GET_ONE action. On success it parses the reply, rebuilds
	 * orderDetBeans, fills the views, computes the total, shows the buttons for the state, then
	 * calls initList. A JSONException or a failure hides the dialog and leaves the views unfilled.
	 */
	private void getOrder() {
		// The dialog is attached to the parent activity, the tab group that hosts this activity.
		CustomProgressDialog.showProgressDialog(this.getParent(), true, "正在获取数据");	
		// Cleared before each request so that repeated onResume calls do not add duplicate rows.
		orderDetBeans.clear();
		String url= HttpUrl.getUrl();
		String param="action=ACCOUNT_GET_ONE&aid="+Aid+"&token="+userToken;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(OrderDetAct.this);		
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				JSONObject json;
				try {
					json = new JSONObject(content);
					// getString throws JSONException when a key is missing, so each of these bare
					// reads requires the key even though its value is discarded; one missing key
					// skips everything after it.
					json.getString("status");
					String  msg=json.getString("msg");
					
					// The msg field holds the order object as a JSON string, so it is parsed a
					// second time.
					JSONObject jsonObject = new JSONObject(msg);
			        String A_Id=jsonObject.getString("A_Id");
			        jsonObject.getString("A_Uid");
			        jsonObject.getString("A_Type");
			        String A_ServicePrice=jsonObject.getString("A_ServicePrice");
			        String A_ProductPrice=jsonObject.getString("A_ProductPrice");
			        jsonObject.getString("A_Address");
			        String A_State=jsonObject.getString("A_State");
			        jsonObject.getString("A_CreatTime");
			        jsonObject.getString("AD_Id");
			        jsonObject.getString("AD_Uid");
			        String AD_Content=jsonObject.getString("AD_Content");
			        String AD_Receive=jsonObject.getString("AD_Receive");
			        String AD_Phone=jsonObject.getString("AD_Phone");
			        jsonObject.getString("AD_CreatTime");
			        String A_ProductSet=jsonObject.getString("A_ProductSet");
			        
			        // A_ProductSet is also a string, parsed here into an array of product objects.
			        JSONArray jsonArray=new JSONArray(A_ProductSet);
			        for(int i=0;i<jsonArray.length();i++){
			        	JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
			        	String P_Name=jsonObjarry.getString("P_Name");
			        	String P_Price=jsonObjarry.getString("P_Price");
			        	String P_ImgPath=jsonObjarry.getString("P_ImgPath");
			        	String P_StoreName=jsonObjarry.getString("P_StoreName");
			        	String P_Count=jsonObjarry.getString("P_Count");
			        	String P_Id=jsonObjarry.getString("P_Id");
			        	String P_IsComment=jsonObjarry.getString("P_IsComment");
			        	String P_Unit=jsonObjarry.getString("P_Unit");
			        	orderDetBean=new OrderDetBean();
			        	orderDetBean.setP_Count(P_Count);
			        	orderDetBean.setP_ImgPath(P_ImgPath);
			        	orderDetBean.setP_Name(P_Name);
			        	orderDetBean.setP_Price(P_Price);
			        	orderDetBean.setP_StoreName(P_StoreName);
			        	orderDetBean.setP_Id(P_Id);
			        	orderDetBean.setP_IsComment(P_IsComment);
			        	orderDetBean.setP_Unit(P_Unit);
			        	orderDetBeans.add(orderDetBean);
			        }
			        mOrderID.setText(A_Id);
			        mTime.setText(Time);
			        mName.setText(AD_Receive);
			        mPhone.setText(AD_Phone);
			        mAds.setText(AD_Content);
			        // Shows the number of product lines, not the total of P_Count; lines with
			        // counts 3 and 1 show "2".
			        mNum.setText(String.valueOf(orderDetBeans.size()));
					// Each part is rounded to four decimals. P comes from A_ServicePrice and S
					// from A_ProductPrice; for "2" and "15.5", total is 17.5.
					double P=Math.round(Double.valueOf(A_ServicePrice)*10000)/10000.0;
					double S=Math.round(Double.valueOf(A_ProductPrice)*10000)/10000.0;
					double total=P+S;
					// Rounding again removes floating error from the sum, e.g. 0.1 + 0.2 =
					// 0.30000000000000004 becomes 0.3.
					total=Math.round(total*10000)/10000.0;
					// String.valueOf gives "17.5", not "17.50"; this exact string becomes
					// total_fee when paying.
					price=String.valueOf(total);
			        mPrice.setText("￥  "+price+"(含服务费"+A_ServicePrice+"元)");
			        // State "0" shows pay and cancel, "2" or "3" the finished button, and "-1" the
			        // cancelled button; this method makes no button visible for any other state.
			        if (A_State.equals("0")) {
			        	mPay.setVisibility(View.VISIBLE);
			        	mCancel.setVisibility(View.VISIBLE);
					}
					else if (A_State.equals("3")||A_State.equals("2")) {
						mPayFinish.setVisibility(View.VISIBLE);
					}
					else if (A_State.equals("-1")) {
						mCancelFinish.setVisibility(View.VISIBLE);
					}
					// Runs after orderDetBeans is filled so the adapter and the height calculation
					// see every product.
					initList();
					CustomProgressDialog.hideProgressDialog();
			       
				} catch (JSONException e) {
					e.printStackTrace();
					CustomProgressDialog.hideProgressDialog();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				CustomProgressDialog.hideProgressDialog();
				Toast.makeText(OrderDetAct.this, content, Toast.LENGTH_SHORT).show();
			}

		});
	}
	/**
	 * Sends ACCOUNT_CANCLE for this order and, on a reply that parses, returns to the order list;
	 * unlike getOrder, it shows no progress dialog.
	 */
	private void cancel() {
		String url= HttpUrl.getUrl();
		String param="action=ACCOUNT_CANCLE&aid="+Aid+"&token="+userToken;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(OrderDetAct.this);		
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				JSONObject json;
				try {
					json = new JSONObject(content);
					// The status value is read but not compared, so navigation follows any reply
					// that parses and contains both keys.
					json.getString("status");
					json.getString("msg");
					
					if (Type.equals("toCar")) {
						Intent intent =new Intent(OrderDetAct.this, OrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent .putExtra("Type", "toCar");
		     			Window window1 = CarTab.group.getLocalActivityManager().startActivity("OrderAct",intent );
						View decorView = window1.getDecorView();
						CarTab.group.setContentView(decorView);
					}
					else {
						Intent intent =new Intent(OrderDetAct.this, OrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent .putExtra("Type", Type);
		     			Window window1 = UserTab.group.getLocalActivityManager().startActivity("OrderAct",intent );
						View decorView = window1.getDecorView();
						UserTab.group.setContentView(decorView);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
			}

			@Override
			public void onFailure(String content, int code) {

				Toast.makeText(OrderDetAct.this, content, Toast.LENGTH_SHORT).show();
			}

		});
	}
	/**
	 * Because this runs on every resume, the token and extras are reread and the order is fetched
	 * again each time the screen returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		sp_user=this.getSharedPreferences("userInfo", MODE_PRIVATE);
		userToken=sp_user.getString("userToken", "");
		init();
		// getStringExtra returns null for an absent extra; the equals calls on Type and state
		// elsewhere in the class then throw.
		Type=getIntent().getStringExtra("Type");
		Aid=getIntent().getStringExtra("Aid");
		state=getIntent().getStringExtra("state");
		Time=getIntent().getStringExtra("Time");
		getOrder();
	}
	
}
