/*
 * Lists the user's orders inside whichever tab opened the page and opens one order's detail. The
 * Type extra picks the tab: group() gives CarTab.group for "toCar" and UserTab.group otherwise,
 * and both back and row taps go through it, so the page stays in that tab. getList fills
 * orderBeans from the server. The adapter turns each state code into a label and shows the rounded
 * sum of the product and service prices.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.bean.OrderBean;
import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的订单: the user's orders, newest first. It lives in the cart tab when Type is "toCar" and in
 * the user tab otherwise; a row opens that order's detail in the same tab.
 */
public class OrderAct extends BaseAct implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView mList;
	private Adapter adapter;
	private SharedPreferences sp_user;
	private String userToken = "";
	/**
	 * Null when the intent has no "Type"; the "toCar".equals(Type) checks then take the user-tab
	 * path.
	 */
	private String Type = "";
	private ArrayList<OrderBean> orderBeans = new ArrayList<OrderBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		sp_user = getSharedPreferences("userInfo", 0);
		userToken = sp_user.getString("userToken", "");
		Type = getIntent().getStringExtra("Type");
		findViewById(R.id.back).setOnClickListener(this);
		mList = (ListView) findViewById(R.id.list);
		adapter = new Adapter(this);
		mList.setAdapter(adapter);
		mList.setOnItemClickListener(this);
		getList();
	}

	/** The tab this page lives in. */
	private ActivityGroup group() {
		// Looked up on each call rather than stored; the static group fields are set by the tab
		// activities.
		return "toCar".equals(Type) ? CarTab.group : UserTab.group;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			Intent intent;
			String id;
			if ("toCar".equals(Type)) {
				intent = new Intent(this, CarAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				id = "CarAct";
			} else {
				intent = new Intent(this, UserAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				id = "UserAct";
			}
			Window window = group().getLocalActivityManager().startActivity(id, intent);
			group().setContentView(window.getDecorView());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		OrderBean order = orderBeans.get(position);
		Intent intent = new Intent(this, OrderDetAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Any Type other than "toCar", null included, is passed on as "toUser".
		intent.putExtra("Type", "toCar".equals(Type) ? "toCar" : "toUser");
		intent.putExtra("Aid", order.getA_Id());
		intent.putExtra("state", order.getA_State());
		intent.putExtra("Time", order.getA_CreatTime());
		Window window = group().getLocalActivityManager().startActivity("OrderDetAct", intent);
		group().setContentView(window.getDecorView());
	}

	private void getList() {
		CustomProgressDialog.showProgressDialog(getParent(), true, "正在获取数据");
		String url = HttpUrl.getUrl();
		// startid 0 and count 100000 ask for the list from its start in a single request; this
		// page does no paging.
		String param = "action=ACCOUNT_LIST&token=" + userToken + "&startid=0&count=100000";
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					// "msg" holds the array as a JSON string, so it is parsed a second time.
					JSONArray jsonArray = new JSONArray(new JSONObject(content).getString("msg"));
					orderBeans.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = (JSONObject) jsonArray.opt(i);
						OrderBean orderBean = new OrderBean();
						orderBean.setA_Id(item.getString("A_Id"));
						orderBean.setA_Type(item.getString("A_Type"));
						orderBean.setA_State(item.getString("A_State"));
						orderBean.setA_CreatTime(item.getString("A_CreatTime"));
						orderBean.setA_Count(item.getString("A_Count"));
						orderBean.setA_ProductPrice(item.getString("A_ProductPrice"));
						orderBean.setA_ServicePrice(item.getString("A_ServicePrice"));
						orderBean.setA_HeadImg(item.getString("A_HeadImg"));
						orderBeans.add(orderBean);
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				CustomProgressDialog.hideProgressDialog();
			}

			@Override
			public void onFailure(String content, int code) {
				CustomProgressDialog.hideProgressDialog();
				Toast.makeText(OrderAct.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 待付款, 已付款, 已完成 or 已取消, as OrderDetAct reads A_State. */
	private static String stateText(String state) {
		if ("0".equals(state)) {
			return "待付款";
		} else if ("1".equals(state)) {
			return "已付款";
		} else if ("2".equals(state) || "3".equals(state)) {
			return "已完成";
		} else if ("-1".equals(state)) {
			return "已取消";
		}
		return state;
	}

	private class Adapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public Adapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return orderBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return orderBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_order, null);
			}
			OrderBean order = orderBeans.get(position);
			// Each amount is rounded to 4 decimals before summing, as the cart does.
			double P = Math.round(Double.valueOf(order.getA_ProductPrice()) * 10000) / 10000.0;
			double S = Math.round(Double.valueOf(order.getA_ServicePrice()) * 10000) / 10000.0;
			((TextView) convertView.findViewById(R.id.orderid)).setText("订单号: " + order.getA_Id());
			((TextView) convertView.findViewById(R.id.state)).setText(stateText(order.getA_State()));
			((TextView) convertView.findViewById(R.id.time)).setText(order.getA_CreatTime());
			((TextView) convertView.findViewById(R.id.nums)).setText("共" + order.getA_Count() + "件");
			((TextView) convertView.findViewById(R.id.total)).setText("￥" + Math.round((P + S) * 10000) / 10000.0);
			return convertView;
		}
	}
}
