/*
 * Shows one product fetched by GoodsID, lets a logged-in user change how many of it are in the
 * cart, and lists the product's comments. onCreate takes the product and shop from the intent,
 * registers with ListenerManager and shows the stored cart total. onResume rereads the token and
 * calls getDetail, which fills the counters, the picture gallery and disBeans. A count change
 * updates the shown count and the "NumInfo" total first, broadcasts "toDetailAct" so the
 * registered listeners, this page included, redraw the total, and then tells the server.
 */
package com.example.com.hq.xectw;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.bean.DetBannerBean;
import com.example.com.hq.xectw.bean.DetDisBean;
import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.common.MyAdGallery;
import com.example.com.hq.xectw.listener.IListener;
import com.example.com.hq.xectw.listener.ListenerManager;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商品详情: a product's pictures, sales, stock, the user's count with add and cut, the cart total and
 * the product's comments. Back returns to the shop's goods in the tab it came from.
 */
public class DetailAct extends BaseAct implements View.OnClickListener, IListener {

	private TextView mCount, mNums, mSell, mStock;
	private MyAdGallery gallery;
	private Adapter adapter;
	private SharedPreferences sp_user, sp_num;
	private String userToken = "";
	/**
	 * All read from the intent in onCreate; ShopName, ShopId and Type are passed back unchanged
	 * when returning to GoodsAct.
	 */
	private String GoodsName, ShopName, GoodsID, ShopId, Price, Type;
	/**
	 * Stock from P_Total, set in getDetail. Until the first reply it is 0, so add is refused while
	 * the shown count is 0 or more.
	 */
	private int total = 0;
	private ArrayList<DetBannerBean> bannerBeans = new ArrayList<DetBannerBean>();
	private ArrayList<DetDisBean> disBeans = new ArrayList<DetDisBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		GoodsName = getIntent().getStringExtra("GoodsName");
		ShopName = getIntent().getStringExtra("ShopName");
		GoodsID = getIntent().getStringExtra("GoodsID");
		ShopId = getIntent().getStringExtra("ShopId");
		Price = getIntent().getStringExtra("Price");
		Type = getIntent().getStringExtra("Type");
		((TextView) findViewById(R.id.title_text)).setText(GoodsName);
		((TextView) findViewById(R.id.price)).setText(Price);
		((TextView) findViewById(R.id.shop)).setText(ShopName);
		// The per-product cart count is kept only as this view's text and is parsed back to an int
		// on each add or cut.
		mCount = (TextView) findViewById(R.id.num);
		mNums = (TextView) findViewById(R.id.nums);
		mSell = (TextView) findViewById(R.id.sell);
		mStock = (TextView) findViewById(R.id.stock);
		gallery = (MyAdGallery) findViewById(R.id.adgallery);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.add).setOnClickListener(this);
		findViewById(R.id.cut).setOnClickListener(this);
		adapter = new Adapter(this);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		// Registered here and removed in onDestroy, so broadcasts reach this page only while it
		// exists.
		ListenerManager.getInstance().registerListtener(this);
		showNums();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so a login made after NoLogin sent the user away is seen on
		// return, and the detail, including P_CarCount, is fetched again with the new token.
		sp_user = getSharedPreferences("userInfo", 0);
		userToken = sp_user.getString("userToken", "");
		getDetail();
	}

	@Override
	protected void onDestroy() {
		ListenerManager.getInstance().unRegisterListener(this);
		super.onDestroy();
	}

	/** The stored cart total; a missing or "null" value counts as 0, as on the goods page. */
	private String nums() {
		// Assigns sp_num as a side effect; changeCount's edit relies on nums() having run first.
		sp_num = getSharedPreferences("NumInfo", 0);
		String numString = sp_num.getString("nums", "");
		// Example: a stored "null" or a missing value gives "0"; a stored "3" gives "3".
		return numString.equals("") || numString.equals("null") ? "0" : numString;
	}

	/** The cart total that every cart change broadcasts. */
	private void showNums() {
		mNums.setText("购物车: " + nums());
	}

	@Override
	public void notifyAllActivity(String tag) {
		// Only this tag redraws the total; any other tag is ignored.
		if (tag.equals("toDetailAct")) {
			showNums();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			Intent intent = new Intent(this, GoodsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("ShopName", ShopName);
			intent.putExtra("ShopId", ShopId);
			intent.putExtra("Type", Type);
			// "-1" means the page was opened from the user tab, as CollectAct sets it; any other
			// Type returns through the main tab.
			ActivityGroup group = Type.equals("-1") ? UserTab.group : MainTab.group;
			Window window = group.getLocalActivityManager().startActivity("GoodsAct", intent);
			group.setContentView(window.getDecorView());
			break;
		case R.id.add:
			// As on the goods page: a login first, then no more than the stock.
			if (userToken.equals("")) {
				startActivity(new Intent(this, NoLogin.class));
			} else if (total > Integer.valueOf(mCount.getText().toString())) {
				changeCount(1, "USER_CAR_ADD");
			}
			break;
		case R.id.cut:
			// Example: count 1 becomes 0; at 0 nothing is sent, so the count never goes negative.
			if (Integer.valueOf(mCount.getText().toString()) > 0) {
				changeCount(-1, "USER_CAR_DEC");
			}
			break;
		}
	}

	/** Changes the shown count and the cart total by one, tells the listeners, then the server. */
	private void changeCount(int step, String action) {
		// Read before anything changes; the call also sets sp_num, which the edit below uses.
		String numString = nums();
		mCount.setText(String.valueOf(Integer.valueOf(mCount.getText().toString()) + step));
		// Example: a stored total of "3" with step -1 is written as "2". commit writes
		// synchronously, so listeners that read NumInfo on the broadcast below see the new value.
		sp_num.edit().putString("nums", String.valueOf(Integer.valueOf(numString) + step)).commit();
		ListenerManager.getInstance().sendBroadCast("toDetailAct");
		String param = "action=" + action + "&pid=" + GoodsID + "&token=" + userToken;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		// The shown count and the total are already changed. onSuccess does nothing, and on
		// failure the message is shown while the local values stay as changed.
		httpSDK.getScene(HttpUrl.getUrl(), param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
			}

			@Override
			public void onFailure(String content, int code) {
				Toast.makeText(DetailAct.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void getDetail() {
		CustomProgressDialog.showProgressDialog(getParent(), true, "正在获取数据");
		String param = "action=INDEX_PRODUCT_GET_ONE&pid=" + GoodsID + "&token=" + userToken;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(HttpUrl.getUrl(), param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					// "msg" holds the product as a JSON string, so it is parsed a second time.
					JSONObject json = new JSONObject(new JSONObject(content).getString("msg"));
					total = Integer.valueOf(json.getString("P_Total"));
					mSell.setText("销量: " + json.getString("P_Sell"));
					mStock.setText("库存: " + json.getString("P_Total"));
					// P_CarCount replaces whatever count the screen showed, so after each resume
					// the count follows the server.
					mCount.setText(json.getString("P_CarCount"));
					JSONArray banner = new JSONArray(json.getString("banner"));
					bannerBeans.clear();
					for (int i = 0; i < banner.length(); i++) {
						DetBannerBean bannerBean = new DetBannerBean();
						bannerBean.setIM_Path(((JSONObject) banner.opt(i)).getString("IM_Path"));
						bannerBeans.add(bannerBean);
					}
					// The gallery gets the picture paths as a plain array, in the order of the
					// banner array.
					String[] mris = new String[bannerBeans.size()];
					for (int i = 0; i < mris.length; i++) {
						mris[i] = bannerBeans.get(i).getIM_Path();
					}
					gallery.start(DetailAct.this, mris, new int[] { R.drawable.logo_640_292 }, 5000,
							(LinearLayout) findViewById(R.id.ovalLayout), R.drawable.ic_dot_focused, R.drawable.ic_dot_normal);
					// Comments are read the same way; R_Reply and U_HeadImg are stored, but a row
					// shows only the nick, content and time.
					JSONArray reply = new JSONArray(json.getString("reply"));
					disBeans.clear();
					for (int i = 0; i < reply.length(); i++) {
						JSONObject item = (JSONObject) reply.opt(i);
						DetDisBean disBean = new DetDisBean();
						disBean.setR_Content(item.getString("R_Content"));
						disBean.setR_Reply(item.getString("R_Reply"));
						disBean.setU_Nick(item.getString("U_Nick"));
						disBean.setU_HeadImg(item.getString("U_HeadImg"));
						disBean.setR_CreatTime(item.getString("R_CreatTime"));
						disBeans.add(disBean);
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Hidden whether parsing succeeded or threw.
				CustomProgressDialog.hideProgressDialog();
			}

			@Override
			public void onFailure(String content, int code) {
				CustomProgressDialog.hideProgressDialog();
				Toast.makeText(DetailAct.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private class Adapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public Adapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return disBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return disBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reused rows get all three texts set again below, so none keeps an earlier comment.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_discuss, null);
			}
			DetDisBean disBean = disBeans.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(disBean.getU_Nick());
			((TextView) convertView.findViewById(R.id.content)).setText(disBean.getR_Content());
			((TextView) convertView.findViewById(R.id.time)).setText(disBean.getR_CreatTime());
			return convertView;
		}
	}
}
