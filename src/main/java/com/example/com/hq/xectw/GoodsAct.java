/*
 * Shows one shop's product list inside a tab host and lets the user change cart quantities for
 * each product. onCreate reads ShopName, Type and ShopId from the intent and attaches the adapter.
 * Every onResume then reloads the products through getList into goodsBeans, and the adapter reads
 * them back as maps from getData on each call. Row, add and cut clicks save the clicked position
 * as "pop" in the "goodList" preferences so the next load scrolls back to it, and back clears it.
 * Add and cut first update the shown count and the stored "nums" total, then call addone or
 * cutone, which send the pid set just before.
 */
package com.example.com.hq.xectw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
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

import com.example.com.hq.xectw.bean.CarWCBean;
import com.example.com.hq.xectw.bean.CarZCBean;
import com.example.com.hq.xectw.bean.GoodsBean;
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
 * 
 * @Description: 超市的商品列表
 * @ClassPath com.example.com.hq.xectw.GoodsAct
 *
 */
public class GoodsAct extends BaseAct implements View.OnClickListener,IListener{

	private ImageView mBack,mCollect;
	private TextView mTitle;
	private GoodsBean goodsBean;
	private CarZCBean carZCBean;
	private CarWCBean carWCBean;
	private ListView mList;
	private Adapter adapter;
	/**
	 * Built once in onCreate and shared by every row image: the logo is shown while loading, for
	 * an empty URI and on failure, and images are cached in memory and on disk.
	 */
	DisplayImageOptions options;
	
	/**
	 * One instance is shared by all rows, so each image URI fades in only on its first completed
	 * load.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Opened as "NumInfo"; its "nums" key holds a cart total kept as a string, which add and cut
	 * change by one.
	 */
	private SharedPreferences sp_num;
	private String numString = "";
	private SharedPreferences sp_user,sp_goodlist;
	/**
	 * Read again from "userInfo" in onCreate, onResume and collectShop; an empty value makes an
	 * add click open NoLogin instead of changing the cart.
	 */
	private String userToken = "";
	private String ShopName = "";
	/**
	 * Comes from the intent: "0" makes back return to MainAct, "-1" routes back and row clicks
	 * through the user tab, and any other value returns to ShopAct and is passed on to it.
	 */
	private String Type = "";
	private String ShopId = "";
	private String toFrom = "";
	/**
	 * Filled by getList and read only through getData, which the adapter calls.
	 */
	private ArrayList<GoodsBean> goodsBeans = new ArrayList<GoodsBean>();
	private ArrayList<CarZCBean> carZCBeans = new ArrayList<CarZCBean>();
	private ArrayList<CarWCBean> carWCBeans = new ArrayList<CarWCBean>();
	
	/**
	 * Written by the add and cut click handlers just before addone or cutone build their request
	 * from it.
	 */
	private String pid = "";
	private String StrPop = "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods);
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.logo_206_162) // resource or drawable
		.showImageForEmptyUri(R.drawable.logo_206_162) // resource or drawable
		.showImageOnFail(R.drawable.logo_206_162) // resource or drawable
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		// The token is read here and again in onResume, so a login made while this screen is
		// paused takes effect on return.
		sp_user = getSharedPreferences("userInfo", 0);
		userToken = sp_user.getString("userToken", "");
		// init must run before setText below, because mTitle is found there.
		init();
		// Registers for ListenerManager broadcasts; onDestroy unregisters.
		ListenerManager.getInstance().registerListtener(this);
		ShopName = getIntent().getStringExtra("ShopName");
		Type = getIntent().getStringExtra("Type");
		ShopId = getIntent().getStringExtra("ShopId");
		mTitle.setText(ShopName);
		// The adapter and mList are created here, and onResume, which runs after onCreate, calls
		// getList, which needs both to be set.
		initList();
	}


	public void init(){
		mCollect = (ImageView)findViewById(R.id.collect);
		mTitle =(TextView)findViewById(R.id.title_text);
		mBack=(ImageView)findViewById(R.id.back);
		mBack.setOnClickListener(this);
		mCollect.setOnClickListener(this);
	}


	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// When a position was saved, the whole "goodList" file is cleared, so the next visit
			// to a shop list starts at the top.
			sp_goodlist = getSharedPreferences("goodList", 0);
			StrPop = sp_goodlist.getString("pop", "");
			if (StrPop.equals("")||StrPop.equals("null")) {
			}else{
				SharedPreferences.Editor listnumEditor=sp_goodlist.edit();
				listnumEditor.clear().commit();
			}
			if (Type.equals("0")) {
				// The tab group's LocalActivityManager starts or reuses the activity under the id
				// "MainAct", and its decor view replaces the group's content.
				Intent intent = new Intent(this, MainAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window window = MainTab.group.getLocalActivityManager().startActivity("MainAct", intent);
				View view = window.getDecorView();
				MainTab.group.setContentView(view);
			}else if(Type.equals("-1")){
				Intent intent = new Intent(this, CollectAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window window = UserTab.group.getLocalActivityManager().startActivity("CollectAct", intent);
				View view = window.getDecorView();
				UserTab.group.setContentView(view);
			}else{
				Intent intent =new Intent(this, ShopAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Type", Type);
				Window window=MainTab.group.getLocalActivityManager().startActivity("ShopAct", intent);
				View view=window.getDecorView();
				MainTab.group.setContentView(view);
			}
			break;
		case R.id.collect:
			collectShop();
			break;
		}
	}

	public void initList() {
		getData();
		mList = (ListView) findViewById(R.id.list);
		adapter = new Adapter(this);
		mList.setAdapter(adapter);
	}

	/**
	 * Builds fresh maps from goodsBeans on every call; "count" carries P_CarCount. getView calls
	 * toString on each value, so every bean field must be non-null.
	 */
	private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		 for (int i = 0; i < goodsBeans.size(); i++) {

			 HashMap<String, Object> map = new HashMap<String, Object>();
			 map.put("P_Id", goodsBeans.get(i).getP_Id());
			 map.put("P_Sell", goodsBeans.get(i).getP_Sell());
			 map.put("P_Price", goodsBeans.get(i).getP_Price());
			 map.put("P_Name", goodsBeans.get(i).getP_Name());
			 map.put("P_Total", goodsBeans.get(i).getP_Total());
			 map.put("P_Unit", goodsBeans.get(i).getP_Unit());
			 map.put("P_ImgPath", goodsBeans.get(i).getP_ImgPath());
			 map.put("count", goodsBeans.get(i).getP_CarCount());
			 listItem.add(map);

		 }
		 return listItem;
	}
	/**
	 * Each branch maps every CarZCBean to "id" (C_Id) and "num" (C_Count); no beans gives an empty
	 * list.
	 */
	private ArrayList<HashMap<String, Object>> getcarData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		if (Type.equals("1")) {
			
			for (int i = 0; i < carZCBeans.size(); i++) {
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("id", carZCBeans.get(i).getC_Id());
				map.put("num", carZCBeans.get(i).getC_Count());
				listItem.add(map);
			}
			
		}else{
			for (int i = 0; i < carZCBeans.size(); i++) {
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("id", carZCBeans.get(i).getC_Id());
				map.put("num", carZCBeans.get(i).getC_Count());
				listItem.add(map);
			}
			
		}
		return listItem;
	}
	
	private void getList() {
		// The dialog is attached to getParent(), the tab activity that hosts this screen.
		CustomProgressDialog.showProgressDialog(getParent(), true,
				"正在获取数据");
		// Clearing first lets each onResume reload replace the list rather than append to it, and
		// the refresh shows an empty list while loading.
		goodsBeans.clear();
		adapter.notifyDataSetChanged();
		String url = HttpUrl.getUrl();
		String param = "action=INDEX_PRODUCT_STORE&sid=" + ShopId + "&token="
				+ userToken + "&startid=0&count=100000";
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
					
					// "msg" is parsed as a JSON array of products. A non-array msg throws
					// JSONException, whose catch hides the progress dialog.
					JSONArray jsonArray = new JSONArray(msg);
					
					// getString throws JSONException when any of the eight keys is missing; the
					// remaining items, the refresh and the scroll restore are then skipped, and
					// the catch only hides the dialog.
					for (int i = 0 ;i < jsonArray.length();i++){
						
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						String P_Sell = jsonObjarry.getString("P_Sell");
						String P_Price = jsonObjarry.getString("P_Price");
						String P_Name = jsonObjarry.getString("P_Name");
						String P_Id = jsonObjarry.getString("P_Id");
						String P_Total = jsonObjarry.getString("P_Total");
						String P_Unit = jsonObjarry.getString("P_Unit");
						String P_ImgPath = jsonObjarry.getString("P_ImgPath");
						String P_CarCount = jsonObjarry.getString("P_CarCount");
						
						// A new GoodsBean for each item, so the list holds distinct objects even
						// though the field is reused.
						goodsBean = new GoodsBean();
						goodsBean.setP_Id(P_Id);
						goodsBean.setP_ImgPath(P_ImgPath);
						goodsBean.setP_Name(P_Name);
						goodsBean.setP_Price(P_Price);
						goodsBean.setP_Sell(P_Sell);
						goodsBean.setP_Total(P_Total);
						goodsBean.setP_Unit(P_Unit);
						goodsBean.setP_CarCount(P_CarCount);
						goodsBeans.add(goodsBean);
					}
					adapter.notifyDataSetChanged();
					
					// restore the list position saved on the last item click
					sp_goodlist = getSharedPreferences("goodList", 0);
					StrPop = sp_goodlist.getString("pop", "");
					if (StrPop.equals("")||StrPop.equals("null")) {
						mList.setSelection(0);
					}else{
						// pop is the row index saved by the last click; for example "7" gives
						// setSelection(7), which puts row 7 at the top.
						int pop = Integer.valueOf(StrPop);
						mList.setSelection(pop);
					}
					
					CustomProgressDialog.hideProgressDialog();
				} catch (JSONException e) {
					e.printStackTrace();
					CustomProgressDialog.hideProgressDialog();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				// On failure only the dialog is hidden; the list stays empty from the clear above.
				CustomProgressDialog.hideProgressDialog();
			}
		});
	}

	/**
	 * Sends USER_STOREFAVORITE_ADD for ShopId with a freshly read token; success toasts the
	 * server's msg, and failure toasts the raw content.
	 */
	private void collectShop(){
		sp_user = getSharedPreferences("userInfo", 0);
		userToken = sp_user.getString("userToken", "");
		String url = HttpUrl.getUrl();
		String param = "action=USER_STOREFAVORITE_ADD&sid="+ShopId+"&token="+userToken;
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
					Toast.makeText(GoodsAct.this, msg, Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				Toast.makeText(GoodsAct.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Sends USER_CAR_ADD for pid. The shown count and "nums" were already raised before this call,
	 * so success changes nothing further, and on failure only a toast appears.
	 */
	private void addone(){
		String url = HttpUrl.getUrl();
		String param = "action=USER_CAR_ADD&pid="+pid+"&token="+userToken;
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
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				Toast.makeText(GoodsAct.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Sends USER_CAR_DEC for pid, the same way as addone, after the count was lowered locally.
	 */
	private void cutone(){
		String url = HttpUrl.getUrl();
		String param = "action=USER_CAR_DEC&pid="+pid+"&token="+userToken;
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
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				Toast.makeText(GoodsAct.this, content, Toast.LENGTH_SHORT).show();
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
			// Rebuilds every map on each call, so the row count always equals goodsBeans.size().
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in the tag, which saves repeating the
			// findViewById lookups.
			if (convertView == null) {

				convertView =mInflater.inflate(R.layout.item_goods,null);
				holder = new ViewHolder();
				holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_tiao);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.sales = (TextView) convertView.findViewById(R.id.salesnums);
				holder.stock = (TextView) convertView.findViewById(R.id.stock);
				holder.fee = (TextView) convertView.findViewById(R.id.fee);
				holder.add = (TextView) convertView.findViewById(R.id.add);
				holder.cut = (TextView) convertView.findViewById(R.id.cut);
				holder.num = (TextView) convertView.findViewById(R.id.num);
				holder.allsell = (ImageView) convertView.findViewById(R.id.allsell);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The add and cut handlers later parse this text as the row's current quantity, so it
			// must stay an integer string.
			holder.num.setText(getData().get(position).get("count").toString());
			holder.name.setText(getData().get(position).get("P_Name").toString());
			holder.sales.setText("总销量: " +getData().get(position).get("P_Sell").toString());
			holder.stock.setText("余量: " +getData().get(position).get("P_Total").toString());
			holder.fee.setText(getData().get(position).get("P_Price").toString() +"/"+getData().get(position).get("P_Unit").toString());
			ImageLoader.getInstance().displayImage(getData().get(position).get("P_ImgPath").toString(), holder.imageView, options, animateFirstListener);
			
			// The stock is compared as a string; both branches set the visibility, so a recycled
			// row never keeps the sold-out badge of an earlier product.
			if (getData().get(position).get("P_Total").toString().equals("0")) {
				holder.allsell.setVisibility(View.VISIBLE);
			}else{
				holder.allsell.setVisibility(View.GONE);
			}
			// Listeners are set again on every bind so the captured position matches the row now
			// shown.
			holder.layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sp_goodlist = getSharedPreferences("goodList", 0);
					SharedPreferences.Editor listnumEditor=sp_goodlist.edit();
					// The saved position lets the reload in onResume scroll back to this row after
					// returning from DetailAct.
					listnumEditor.putString("pop", String.valueOf(position));
					listnumEditor.commit();
					String GoodsName = getData().get(position).get("P_Name").toString();
					String Price = getData().get(position).get("P_Price").toString() +"/"+getData().get(position).get("P_Unit").toString();
					String GoodsID = getData().get(position).get("P_Id").toString();
					// Type "-1" opens DetailAct in the user tab group and any other value in the
					// main tab group; both get the same extras.
					if (!Type.equals("-1")) {
						Intent intent = new Intent(GoodsAct.this, DetailAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("GoodsName", GoodsName);
						intent.putExtra("ShopName", ShopName);
						intent.putExtra("GoodsID", GoodsID);
						intent.putExtra("ShopId", ShopId);
						intent.putExtra("Price", Price);
						intent.putExtra("Type", Type);
						Window window = MainTab.group.getLocalActivityManager().startActivity("DetailAct", intent);
						View view = window.getDecorView();
						MainTab.group.setContentView(view);
					}else{
						Intent intent = new Intent(GoodsAct.this, DetailAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("GoodsName", GoodsName);
						intent.putExtra("ShopName", ShopName);
						intent.putExtra("GoodsID", GoodsID);
						intent.putExtra("ShopId", ShopId);
						intent.putExtra("Price", Price);
						intent.putExtra("Type", Type);
						Window window = UserTab.group.getLocalActivityManager().startActivity("DetailAct", intent);
						View view = window.getDecorView();
						UserTab.group.setContentView(view);
					}
				}
			});
			// A final copy for the listeners, which read and write this row's num text at click
			// time.
			final ViewHolder clickHolder = holder;
			holder.add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sp_goodlist = getSharedPreferences("goodList", 0);
					SharedPreferences.Editor listnumEditor=sp_goodlist.edit();
					listnumEditor.putString("pop", String.valueOf(position));
					listnumEditor.commit();
					if (userToken.equals("")) {
						Intent intent = new Intent(GoodsAct.this,NoLogin.class);
						startActivity(intent);
					}else{
						// Adding is allowed only while stock exceeds the shown count: with P_Total
						// "5" and a shown count of 4, the count goes to 5, and the next tap does
						// nothing because 5 > 5 is false.
						int Nums=Integer.valueOf(getData().get(position).get("P_Total").toString()); 
						int payNum = Integer.valueOf(clickHolder.num.getText().toString());
						if(Nums > payNum){
							pid = getData().get(position).get("P_Id").toString();
							sp_num = getSharedPreferences("NumInfo", 0);	
							numString = sp_num.getString("nums", "");
							// A missing or "null" total counts as 0; for example, a stored "3"
							// becomes "4".
							if (numString.equals("")||numString.equals("null")) {
								numString = "0";
							}
							clickHolder.num.setText(String.valueOf(Integer.valueOf(clickHolder.num.getText().toString() )+1));
							SharedPreferences.Editor numEditor=sp_num.edit();
							numEditor.putString("nums", String.valueOf(Integer.valueOf(numString)+1));
							numEditor.commit();
							// The broadcast is sent before the server request, so listeners see
							// the local change at once.
							ListenerManager.getInstance().sendBroadCast("toDetailAct");
							addone();
						}
					}
					
				}
			});
			holder.cut.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sp_goodlist = getSharedPreferences("goodList", 0);
					SharedPreferences.Editor listnumEditor=sp_goodlist.edit();
					listnumEditor.putString("pop", String.valueOf(position));
					listnumEditor.commit();
					// Unlike add, pid is set before the count check, and cutting needs no login
					// test.
					pid = getData().get(position).get("P_Id").toString();
					if(Integer.valueOf(clickHolder.num.getText().toString())>0){
						
						sp_num = getSharedPreferences("NumInfo", 0);	
						numString = sp_num.getString("nums", "");
						if (numString.equals("")||numString.equals("null")) {
							numString = "0";
						}
						clickHolder.num.setText(String.valueOf(Integer.valueOf(clickHolder.num.getText().toString() )-1));
						SharedPreferences.Editor cutNumEditor=sp_num.edit();
						// The stored total is lowered by one from its current value, with a
						// missing value treated as 0.
						cutNumEditor.putString("nums", String.valueOf(Integer.valueOf(numString)-1));
						cutNumEditor.commit();
						ListenerManager.getInstance().sendBroadCast("toDetailAct");
						cutone();
					}
				}
			});
			return convertView;
		}
	}
	
	public final class ViewHolder {
		private LinearLayout layout;
		private ImageView imageView,allsell;
		private TextView name,sales,stock,fee,add,cut,num;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every instance and loader thread share one record of URIs
		 * already faded in for the life of the process.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// The 500 ms fade runs only the first time a URI loads with a non-null bitmap.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}


	@Override
	public void notifyAllActivity(String message) {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		sp_user = getSharedPreferences("userInfo", 0);
		userToken = sp_user.getString("userToken", "");
		// The products are reloaded on every resume, including the first one after onCreate.
		getList();
	}
	 @Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy(), so the manager stops holding this activity.
		ListenerManager.getInstance().unRegisterListener(this);
		super.onDestroy();
	
	}
	 
	 /**
	  * On FROYO and later the list scrolls smoothly to pos; older versions jump straight there.
	  */
	 private void setListViewPos(int pos) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	            mList.smoothScrollToPosition(pos);
	        } else {
	            mList.setSelection(pos);
	        }
	    }
}
