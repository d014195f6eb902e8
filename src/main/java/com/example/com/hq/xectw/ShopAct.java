/*
 * Shows the list of shops of one type inside a tab activity group, loads all of them from the
 * server in one request, and restores the last tapped row. onCreate sets up the views, the adapter
 * and the image options, then calls getShop. The getShop callback fills shopBeans and calls
 * notifyDataSetChanged. The adapter reads rows through getData, which rebuilds a list of maps from
 * shopBeans on each call. Tapping a shop whose S_PCount is not "0" saves its row under "pop" in
 * the "shopList" preferences and opens GoodsAct in MainTab.group; a later getShop scrolls back to
 * that row, and the back button clears it.
 */
package com.example.com.hq.xectw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.bean.ShopBean;
import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.listener.IListener;
import com.example.com.hq.xectw.listener.ListenerManager;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类主要功能是：商家列表
 */
public class ShopAct extends BaseAct implements View.OnClickListener,IListener {
	private ImageView mBack;
	private TextView mTitle;
	private ImageView mSearch;
	private ListView mList;
	private Adapter adapter;
	private ShopBean shopBean;
	private DisplayImageOptions options;
	/**
	 * One listener is shared by every row's image load, so each image URI fades in only on its
	 * first display.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Only the getShop callback fills this list, so the adapter shows no rows until the response
	 * has been parsed.
	 */
	private ArrayList<ShopBean> shopBeans = new ArrayList<ShopBean>();
	Intent intent;
	// 类型：1是早餐店，2是晚餐店
	private String Type;
	private SharedPreferences sp_shoplist;
	/**
	 * Holds the saved row position as text; "" or "null" means no row was saved.
	 */
	private String StrPop="0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		// The dialog is shown on the parent because this screen runs inside an activity group;
		// both getShop callbacks hide it again.
		CustomProgressDialog.showProgressDialog(this.getParent(), true, "正在获取数据");
		init();
		// Images load from memory, then from the disk cache. The logo is shown while loading, for
		// an empty URI and on failure, and a corner radius of 0 keeps images square.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.logo_206_162)
		.showImageForEmptyUri(R.drawable.logo_206_162)
		.showImageOnFail(R.drawable.logo_206_162)
		.cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		initList();
		// The registration is undone in onDestroy.
		ListenerManager.getInstance().registerListtener(this);
		// Type must be set before getShop, which sends it as the type parameter, and before the
		// search button passes it on. Values other than "1" or "2" leave the title unchanged.
		Type = getIntent().getStringExtra("Type");
		if(Type.equals("1")){
			mTitle.setText("早餐");
		}else if(Type.equals("2")){
			mTitle.setText("晚餐");
		}
		getShop();
	}

	/**
	 * 初始化控件
	 * */
	public void init() {
		mTitle = (TextView) findViewById(R.id.title_text);
		mBack = (ImageView) findViewById(R.id.back);
		mSearch = (ImageView) findViewById(R.id.img_search);
		mBack.setOnClickListener(this);
		mSearch.setOnClickListener(this);
	}

	/**
	 * 初始化列表
	 * */
	public void initList() {
		// The returned list is not kept, and shopBeans is still empty here, so the adapter starts
		// with zero rows.
		getData();
		mList = (ListView) findViewById(R.id.list);
		adapter = new Adapter(this);
		mList.setAdapter(adapter);
	}

	/**
	 * Copies each ShopBean into a map keyed by its field name, in the same order as shopBeans, so
	 * a row position indexes both lists alike. A new list is built on every call, and the adapter
	 * calls this for the count and for every field it shows.
	 */
	private ArrayList<HashMap<String, Object>> getData() {
		// 单个HashMap存储多个变量，不同变量以不同key区分
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < shopBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("S_Id", shopBeans.get(i).getS_Id());
			map.put("IM_Path", shopBeans.get(i).getIM_Path());
			map.put("S_Name", shopBeans.get(i).getS_Name());
			map.put("S_Address", shopBeans.get(i).getS_Address());
			map.put("S_TotalSale",shopBeans.get(i).getS_TotalSale());
			map.put("S_Score",shopBeans.get(i).getS_Score());
			map.put("S_MainSale",shopBeans.get(i).getS_MainSale());
			map.put("S_AvePrice",shopBeans.get(i).getS_AvePrice());
			map.put("S_PCount",shopBeans.get(i).getS_PCount());
			listItem.add(map);
		}
		return listItem;
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Only when a row position was saved is the whole "shopList" file cleared, so the next
			// visit to the list starts at the top.
			sp_shoplist = getSharedPreferences("shopList", 0);
			StrPop = sp_shoplist.getString("pop", "");
			if (!StrPop.equals("") && !StrPop.equals("null")) {
				SharedPreferences.Editor editor = sp_shoplist.edit();
				editor.clear().commit();
			}
			// Screens are swapped by starting the target in MainTab.group's local activity manager
			// and setting its decor view as the group's content, instead of calling startActivity.
			Intent intent = new Intent(this, MainAct.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window window = MainTab.group.getLocalActivityManager()
					.startActivity("MainAct", intent);
			View view = window.getDecorView();
			MainTab.group.setContentView(view);
			break;
		case R.id.img_search:
			Intent intent2 = new Intent(this, SearchAct.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Passes the current shop type on to SearchAct.
			intent2.putExtra("Type", Type);
			Window window2 = MainTab.group.getLocalActivityManager()
					.startActivity("SearchAct", intent2);
			View view2 = window2.getDecorView();
			MainTab.group.setContentView(view2);
			break;
		default:
			break;
		}
	}

	/**
	 * 访问网络,获取数据
	 * */
	private void getShop() {
		String url = HttpUrl.getUrl();
		// startid=0 with count=100000 asks for the whole list in a single request.
		String param = "action=INDEX_STORE_LIST&type="
				+ this.Type + "&startid=0&count=100000";
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					// A response without a "status" key throws JSONException and ends in the catch
					// block.
					json.getString("status");
					String msg = json.getString("msg");
					// The "msg" field carries the array as a JSON string, so it is parsed a second
					// time.
					JSONArray jsonArray = new JSONArray(msg);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						// Each key is read with getString, so one missing key throws and ends the
						// loop. Shops parsed before that point stay in shopBeans, but the list is
						// not refreshed.
						String S_Id = jsonObjarry.getString("S_Id");
						String IM_Path = jsonObjarry.getString("IM_Path");
						String S_Name = jsonObjarry.getString("S_Name");
						String S_Address = jsonObjarry.getString("S_Address");
						String S_TotalSale = jsonObjarry.getString("S_TotalSale");
						String S_Score = jsonObjarry.getString("S_Score");
						String S_MainSale = jsonObjarry.getString("S_MainSale");
						String S_AvePrice = jsonObjarry.getString("S_AvePrice");
						String S_PCount = jsonObjarry.getString("S_PCount");
						shopBean = new ShopBean();
						shopBean.setS_Id(S_Id);
						shopBean.setIM_Path(IM_Path);
						shopBean.setS_Name(S_Name);
						shopBean.setS_Address(S_Address);
						shopBean.setS_TotalSale(S_TotalSale);
						shopBean.setS_Score(S_Score);
						shopBean.setS_MainSale(S_MainSale);
						shopBean.setS_AvePrice(S_AvePrice);
						shopBean.setS_PCount(S_PCount);
						shopBeans.add(shopBean);
					}
					// Redraws the list from the filled shopBeans.
					adapter.notifyDataSetChanged();
					sp_shoplist = getSharedPreferences("shopList", 0);
					// Restores the position saved by a row tap: "7" selects row 7, while "" or
					// "null" selects row 0.
					StrPop = sp_shoplist.getString("pop", "");
					if (!StrPop.equals("") && !StrPop.equals("null")) {
						int Pop=Integer.valueOf(StrPop);
						mList.setSelection(Pop);
					}else{
						mList.setSelection(0);
					}
					CustomProgressDialog.hideProgressDialog();
				} catch (JSONException e) {
					e.printStackTrace();
					CustomProgressDialog.hideProgressDialog();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				CustomProgressDialog.hideProgressDialog();
				// The failure text from the callback is shown as it is.
				Toast.makeText(ShopAct.this, content, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	// Adapter实例
	private class Adapter extends BaseAdapter {
		/**
		 * Every value comes from getData at the moment it is asked for, so the row count and row
		 * contents follow shopBeans.
		 */
		private LayoutInflater mInflater;

		public Adapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Rebuilds the map list only to read its size; an empty shopBeans gives zero rows.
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
			final ViewHolder holder;
			// 在ListView滚动的时候，getView将会被重复执行，convertView用于布局重用
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_shop, null);
				holder = new ViewHolder();
				holder.layout = (LinearLayout) convertView
						.findViewById(R.id.layout);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.ads = (TextView) convertView.findViewById(R.id.ads);
				holder.nums = (TextView) convertView.findViewById(R.id.nums);
				holder.about = (TextView) convertView.findViewById(R.id.about);
				holder.fee = (TextView) convertView.findViewById(R.id.about_fee);
				holder.score = (ImageView) convertView.findViewById(R.id.score);
				holder.rest = (ImageView) convertView.findViewById(R.id.rest);
				// The holder is stored as the view's tag, so reused views skip the findViewById
				// lookups.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(getData().get(position).get("S_Name")
					.toString());
			holder.ads.setText(getData().get(position).get("S_Address")
					.toString());
			holder.nums.setText("总销量 "
					+ getData().get(position).get("S_TotalSale").toString());
			holder.about.setText("主营: "
					+ getData().get(position).get("S_MainSale").toString());
			holder.fee.setText("人均: "
					+ getData().get(position).get("S_AvePrice").toString()
					+ "元");
			ImageLoader.getInstance().displayImage(
					getData().get(position).get("IM_Path").toString(),
					holder.imageView, options, animateFirstListener);
			// S_Score picks one of six star drawables; for example "3" shows shop_start3. Any
			// other string, such as "3.5", sets nothing, so a reused row keeps the stars of the
			// row it last showed.
			String Score = getData().get(position).get("S_Score").toString();
			if (Score.equals("0")) {
				holder.score.setBackgroundResource(R.drawable.shop_start0);
			} else if (Score.equals("1")) {
				holder.score.setBackgroundResource(R.drawable.shop_start1);
			} else if (Score.equals("2")) {
				holder.score.setBackgroundResource(R.drawable.shop_start2);
			} else if (Score.equals("3")) {
				holder.score.setBackgroundResource(R.drawable.shop_start3);
			} else if (Score.equals("4")) {
				holder.score.setBackgroundResource(R.drawable.shop_start4);
			} else if (Score.equals("5")) {
				holder.score.setBackgroundResource(R.drawable.shop_start5);
			}
			// Declared final so the click listener can read it. "0" shows the rest image and makes
			// a tap on the row do nothing.
			final String PCount = getData().get(position).get("S_PCount")
					.toString();
			if(PCount.equals("0")){
				holder.rest.setVisibility(View.VISIBLE);
			}else{
				holder.rest.setVisibility(View.GONE);
			}
			// position and PCount are captured at each bind, so a recycled view gets a new
			// listener with the current row's values.
			holder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!PCount.equals("0")){
						sp_shoplist = getSharedPreferences("shopList", 0);
						SharedPreferences.Editor numEditor = sp_shoplist.edit();
						// Saves the tapped row so that getShop can scroll back to it the next time
						// the list loads.
						numEditor.putString("pop", String.valueOf(position));
						numEditor.commit();
						String ShopName = getData().get(position).get("S_Name")
								.toString();
						String ShopId= getData().get(position).get("S_Id")
								.toString();
						Intent intent = new Intent(ShopAct.this, GoodsAct.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("ShopName", ShopName);
						intent.putExtra("ShopId", ShopId);
						// GoodsAct receives the shop name, the shop id and the type.
						intent.putExtra("Type", Type);
						Window window = MainTab.group.getLocalActivityManager()
								.startActivity("GoodsAct", intent);
						View view = window.getDecorView();
						MainTab.group.setContentView(view);
					}
				}
			});
			return convertView;
		}

	}

	/**
	 * Caches a row's child views so that getView can fill a reused row without looking them up
	 * again.
	 */
	public final class ViewHolder {
		private LinearLayout layout;
		private ImageView imageView;
		private TextView name;
		private TextView about;
		private TextView nums;
		private TextView ads;
		private TextView fee;
		private ImageView score;
		private ImageView rest;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * The list is static, so URIs recorded by any screen remain for the life of the process.
		 * The synchronized wrapper lets more than one thread use it.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only a URI not yet in the list fades in, over 500 ms; later displays of the same
				// URI appear at once.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		ListenerManager.getInstance().unRegisterListener(this);
		super.onDestroy();
	}

	/**
	 * This screen ignores every event it receives.
	 */
	@Override
	public void notifyAllActivity(String event) {	
	}
}
