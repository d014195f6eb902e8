/*
 * Lists the user's addresses from the server in a swipeable list and lets a row become the default
 * or be deleted. getAdsList fills adsBeans and defaultAD from one USER_ADDRESS_LIST reply and then
 * notifies the adapter, which reads every row through getData() so it mirrors adsBeans. A tap on a
 * row's left part or its delete button stores that row's id in setdefaultAD or adid, sends the
 * matching request, and on a parsed reply reloads the list. The back and add buttons replace
 * UserTab.group's content with UserAct or AddAct rather than finishing this screen.
 */
package com.example.com.hq.xectw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.bean.AdsBean;
import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.common.SwipeListViewItem;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsAct extends BaseAct implements View.OnClickListener {

	/** 返回 */
	private ImageView mBack;
	/** 增加 */
	private ImageView mAdd;
	/** 列表 */
	private SwipeListViewItem mList;
	/** 适配器 */
	private Adapter adapter;
	/**
	 * Width for each row's right pane, written by the Adapter constructor from
	 * mList.getRightViewWidth() and applied to every bound row in getView.
	 */
	private int mRightWidth = 0;
	private Intent intent;
	private View view;
	private Window window;
	/** 地址列表 */
	private ArrayList<AdsBean> adsBeans = new ArrayList<AdsBean>();
	private SharedPreferences sp_user;
	private AdsBean adsBean;
	/**
	 * Id of the default address from the last list reply; getView compares each row's id with it
	 * to pick the dot drawable.
	 */
	private String defaultAD = "";
	/**
	 * Row id written by a row's left-part click handler immediately before setdefaultAD() reads it
	 * into the request.
	 */
	private String setdefaultAD = "";
	private String adid = "";
	private String userToken = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ads);
		// The token comes from the same userInfo preferences file and key that ChangePasAct and
		// CommentAct read; it is read once here and sent with every request of this screen.
		sp_user = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		userToken = sp_user.getString("userToken", "");
		// Order matters: initList creates the adapter before getAdsList starts, so its reply
		// handler can call adapter.notifyDataSetChanged().
		init();
		initList();
		getAdsList();
	}

	public void init() {
		mBack = (ImageView) findViewById(R.id.back);
		mAdd = (ImageView) findViewById(R.id.ads_add);
		mBack.setOnClickListener(this);
		mAdd.setOnClickListener(this);
	}

	public void initList() {
		getData();
		mList = (SwipeListViewItem) findViewById(R.id.list);
		adapter = new Adapter(this, mList.getRightViewWidth());
		mList.setAdapter(adapter);
	}

	/**
	 * Builds a fresh list of maps from adsBeans on every call, keyed name, phone, ads and id, so
	 * index i of the result is adsBeans index i; with no addresses it is empty and the list shows
	 * no rows.
	 */
	private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < adsBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", adsBeans.get(i).getAD_Receive());
			map.put("phone", adsBeans.get(i).getAD_Phone());
			map.put("ads", adsBeans.get(i).getAD_Content());
			map.put("id", adsBeans.get(i).getAD_Id());
			listItem.add(map);
		}
		return listItem;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back rebuilds UserAct inside the UserTab activity group and shows its decor view as
			// the group's content; this screen is not finished here.
			intent=new Intent(this, UserAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			window = UserTab.group.getLocalActivityManager().startActivity(
					"UserAct", intent);
			view = window.getDecorView();
			UserTab.group.setContentView(view);
			break;
		case R.id.ads_add:
			intent = new Intent(this, AddAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("comeFrom", "toAdsAct");
			window = UserTab.group.getLocalActivityManager().startActivity(
					"AddAct", intent);
			view = window.getDecorView();
			UserTab.group.setContentView(view);
			break;
		}
	}

	private class Adapter extends BaseAdapter {
		/**
		 * Stays null unless setOnRightItemClickListener is called, and a click on the right pane
		 * then does nothing.
		 */
		private CollectAct.onRightItemClickListener mListener = null;
		private LayoutInflater mInflater;

		public Adapter(Context ctx, int rightWidth) {
			mInflater = LayoutInflater.from(ctx);
			mRightWidth = rightWidth;
		}

		public void setOnRightItemClickListener(CollectAct.onRightItemClickListener listener) {
			mListener = listener;
		}

		@Override
		public int getCount() {
			return getData().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			// New rows are inflated and their child views cached in a ViewHolder set as the tag;
			// recycled rows reuse that holder, so every value below is set again on each bind.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_ads, null);
				holder = new ViewHolder();
				holder.item_right = (LinearLayout) convertView.findViewById(R.id.item_right);
				holder.item_left  = (LinearLayout) convertView.findViewById(R.id.item_left);
				holder.name       = (TextView) convertView.findViewById(R.id.name);
				holder.phone      = (TextView) convertView.findViewById(R.id.phone);
				holder.ads        = (TextView) convertView.findViewById(R.id.ads);
				holder.dot        = (ImageView) convertView.findViewById(R.id.dot);
				holder.redot      = (RelativeLayout) convertView.findViewById(R.id.redot);
				holder.delete     = (RelativeLayout) convertView.findViewById(R.id.delete);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}	
			String StrdefaultAD=getData().get(position).get("id").toString();
			// Example: with defaultAD "12", the row whose id is "12" gets the pressed dot and all
			// others the normal one; the second branch is needed because a recycled row keeps its
			// previous background.
			if(defaultAD.equals(StrdefaultAD)){
				holder.dot.setBackgroundResource(R.drawable.ads_dot_press);
			}
			else if(!defaultAD.equals(StrdefaultAD)){
				holder.dot.setBackgroundResource(R.drawable.ads_dot_normal);
			}
			
			holder.name.setText(getData().get(position).get("name").toString());
			holder.phone.setText(getData().get(position).get("phone").toString());
			holder.ads.setText(getData().get(position).get("ads").toString());
			
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			holder.item_left.setLayoutParams(lp1);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			holder.item_right.setLayoutParams(lp2);
			
			holder.item_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onRightItemClick(v, position);
					}
				}
			});
			holder.item_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The id is looked up at click time from the current adsBeans through
					// getData(), then setdefaultAD() sends it.
					setdefaultAD=getData().get(position).get("id").toString();
					setdefaultAD();
				}
			});
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					adid=getData().get(position).get("id").toString();
					delete();
				}
			});
			return convertView;
		}
	}

	/**
	 * Holds one row's child views so getView can skip findViewById on recycled rows; it lives as
	 * the row view's tag.
	 */
	public final class ViewHolder {
		private TextView  name;
		private TextView  phone;
		private ImageView dot;
		private TextView  ads;
		private RelativeLayout  delete;
		private RelativeLayout  redot;
		private LinearLayout item_right;
		private LinearLayout item_left;
	}
	
	private void getAdsList() {
		// This activity is embedded in an activity group, so the dialog is shown on getParent(),
		// the hosting activity.
		CustomProgressDialog.showProgressDialog(this.getParent(),true, "正在获取数据");
		// adsBeans is emptied as soon as the request starts; the adapter is told only when a reply
		// is parsed.
		adsBeans.clear();
		String url = HttpUrl.getUrl();
		String param = "action=USER_ADDRESS_LIST&token=" + userToken + "&count=100000";
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					// The reply is an object whose msg is itself JSON text holding AD, an array
					// text of address objects, and defaultAD; getString throws on any missing key,
					// which lands in the catch below.
					JSONObject json = new JSONObject(content);
					json.getString("status");
					String msg = json.getString("msg");
					JSONObject jsObject_msg = new JSONObject(msg);
					String AD = jsObject_msg.getString("AD");
					defaultAD=jsObject_msg.getString("defaultAD");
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
					}
					adapter.notifyDataSetChanged();
					CustomProgressDialog.hideProgressDialog();
				} catch (JSONException e) {
					e.printStackTrace();
					CustomProgressDialog.hideProgressDialog();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				CustomProgressDialog.hideProgressDialog();
			}
		});
	}
	
	
	/**
	 * Sends the id in setdefaultAD as the new default and, on a parsed reply, reloads the list;
	 * the dot moves only when the reload's reply sets defaultAD. A failed request toasts its
	 * content.
	 */
	private void setdefaultAD() {
		String url = HttpUrl.getUrl();
		String param = "action=USER_DEFAULT_ADDRESS&token=" + userToken + "&adid=" + setdefaultAD;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					json.getString("status");
					json.getString("msg");
					adsBeans.clear();
					getAdsList();
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String content, int code) {
				Toast.makeText(AdsAct.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	/**
	 * Deletes the address whose id is in adid and reloads the list. A failed request shows its
	 * message.
	 */
	private void delete() {
		String url = HttpUrl.getUrl();
		String param = "action=USER_ADDRESS_DEL&token=" + userToken + "&adid=" + adid;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					json.getString("status");
					json.getString("msg");
					adsBeans.clear();
					adapter.notifyDataSetChanged();
					getAdsList();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String content, int code) {
				Toast.makeText(AdsAct.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
