/*
 * Shows the signed-in user's shopping cart as two lists, split by each item's C_PType, and lets
 * the user raise, lower or remove an item's count before going on to order confirmation. Each
 * onResume reads the token, binds the pay button and price labels, and calls getList. getList
 * empties both bean lists, fetches the cart, rebuilds the beans, writes the total and the fee, and
 * then builds both adapters. A row button first changes the shown count and the "nums" value in
 * the "NumInfo" preferences, stores the item's pid or cid in a field, and calls addone, cutone or
 * deleteone. Each of those empties the lists, sends one cart request and calls getList from its
 * reply, unless the reply is not valid JSON.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.bean.CarWCBean;
import com.example.com.hq.xectw.bean.CarZCBean;
import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.common.SwipeListViewItem;
import com.example.com.hq.xectw.listener.ListenerManager;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;
import com.example.com.hq.xectw.tools.Utility;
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

public class CarAct extends BaseAct implements OnClickListener {
	/**
	 * mBreakFastList shows carZCBeans, the items with C_PType "1"; mLunchList shows carWCBeans,
	 * the items with C_PType "2".
	 */
	private SwipeListViewItem mBreakFastList;
	private SwipeListViewItem mLunchList;
	private Button mPay;

	/**
	 * mPrice's text is state as well as display: onClick compares it with "0元" and "0.0元" to
	 * decide whether paying is allowed.
	 */
	private TextView mPrice;
	private TextView mCharge;
	/**
	 * sp_user is read once per onResume for the token; sp_num is fetched again inside every row
	 * handler before "nums" is read.
	 */
	private SharedPreferences sp_user;
	private SharedPreferences sp_num;

	private BreakFastAdapter breakFastAdapter;
	private LunchAdapter lunchAdapter;
	
	/**
	 * Built in onCreate and passed with every row image by both adapters; rows exist only after
	 * onResume's getList, so it is set before first use.
	 */
	DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * Both adapter constructors write this one outer field and every row of both lists reads it,
	 * so the width passed by initLunchList, which runs second, is the one all right panels get.
	 */
	private int mRightWidth = 0;
	/**
	 * Stays "" until onResume reads "userToken"; it is put into every request's parameters as is.
	 */
	private String userToken = "";
	/**
	 * Scratch copy of the stored "nums" string; a missing or empty value is replaced by "0" before
	 * Integer.valueOf parses it.
	 */
	private String numString = "";

	/**
	 * Filled only by getList's reply and emptied by getList, addone, cutone and deleteone before
	 * their requests; while they are empty both adapters report zero rows.
	 */
	private ArrayList<CarZCBean> carZCBeans = new ArrayList<CarZCBean>();
	private ArrayList<CarWCBean> carWCBeans = new ArrayList<CarWCBean>();
	/**
	 * Only the bean under construction in getList; a new instance is made per cart item, so list
	 * entries are distinct objects.
	 */
	private CarZCBean carZCBean;
	private CarWCBean carWCBean;
	
	/**
	 * pmoney and smoney keep the strings from the last getList reply; totalPrice is their rounded
	 * sum, the same text mPrice shows and onClick passes on.
	 */
	private String pmoney = "";
	private String smoney = "";
	private String totalPrice = "";
	/**
	 * Set by a row handler right before addone, cutone or deleteone reads it into the request, so
	 * the value always belongs to the last row tapped. Add and cut send pid, delete sends cid.
	 */
	private String pid = "";
	private String cid = "";
	private String Type = "";
	
	/**
	 * Sets only the layout and the image options; binding views and loading the cart happen in
	 * onResume, so they run again each time the screen returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car);
		System.out.println("-----------carAct");
		// A corner radius of 0 keeps images square while the image still goes through the
		// displayer; the nohead drawable covers loading, empty URI and failure alike.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.nohead) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.nohead)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.nohead) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(0))
				.build(); // 构建完成
	}

	/**
	 * Runs in onResume before getList because getList's reply writes mPrice and mCharge, which
	 * must already be bound.
	 */
	public void init() {

		mPay = (Button) findViewById(R.id.pay);
		mPrice = (TextView) findViewById(R.id.allprice);
		mCharge = (TextView) findViewById(R.id.charge);

		mPay.setOnClickListener(this);
	}

	/**
	 * Called only from a successful getList, so every reply installs a fresh adapter on the list;
	 * the height helper runs after setAdapter, once the new adapter is in place.
	 */
	public void initBreakFastList() {
		getBreakFastData();
		mBreakFastList = (SwipeListViewItem) findViewById(R.id.breakfastlist);
		breakFastAdapter = new BreakFastAdapter(this,
				mBreakFastList.getRightViewWidth());
		mBreakFastList.setAdapter(breakFastAdapter);
		Utility.setListViewHeightBasedOnChildren(mBreakFastList);
	}

	public void initLunchList() {
		getLunchData();
		mLunchList = (SwipeListViewItem) findViewById(R.id.lunchlist);
		// This constructor overwrites mRightWidth, which the breakfast rows read as well.
		lunchAdapter = new LunchAdapter(this, mLunchList.getRightViewWidth());
		mLunchList.setAdapter(lunchAdapter);
		Utility.setListViewHeightBasedOnChildren(mLunchList);
	}

	/**
	 * Pay is allowed only while the cart has a total: the label reads "0.0元" for an empty cart
	 * after getList and "0元" after deleteone.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay:
			if(!mPrice.getText().toString().equals("0元") && !mPrice.getText().toString().equals("0.0元")){
				 // The total is the one the label shows, rounded as getList rounds it. For example,
				 // pmoney "10.1" and smoney "0.2" give "10.3", not "10.299999999999999".
				 String TotalPrice = totalPrice;
				 // ConfirmOrderAct is started inside CarTab.group's LocalActivityManager under the
				 // id "ConfirmOrderAct", and its window's decor view becomes the group's content,
				 // so the tab switches screens in place; the "TotalPrice" extra carries
				 // totalPrice.
				 Intent intent = new Intent(CarAct.this,
				 ConfirmOrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 intent.putExtra("TotalPrice", TotalPrice);
				 Window window =
				 CarTab.group.getLocalActivityManager().startActivity(//通过Group启动活动的子活动
				 "ConfirmOrderAct",intent);
							View view1 = window.getDecorView();
							CarTab.group.setContentView(view1);
			}else{
				Toast.makeText(CarAct.this, "购物车中暂无商品", Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
	}

	/**
	 * Rebuilds one map per carZCBean on every call, so rows always match the bean list at that
	 * moment. "sale" gets the "销量: " prefix and "fee" joins price and unit, e.g. C_PPrice "5" and
	 * C_PUnit "box" give "5/box". "stock" and "num" stay raw because the add handler parses them.
	 * Order follows carZCBeans, so a row position indexes both lists.
	 */
	@SuppressLint("ResourceAsColor")
	private ArrayList<HashMap<String, Object>> getBreakFastData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < carZCBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", carZCBeans.get(i).getC_PName());
			map.put("shop", carZCBeans.get(i).getC_SName());
			map.put("sale", "销量: " + carZCBeans.get(i).getC_PSell());
			map.put("stock", carZCBeans.get(i).getC_PTotal());
			map.put("fee", carZCBeans.get(i).getC_PPrice() + "/" + carZCBeans.get(i).getC_PUnit());
			map.put("num", carZCBeans.get(i).getC_Count());
			map.put("image", carZCBeans.get(i).getC_PHeadImg());
			map.put("pid", carZCBeans.get(i).getC_Pid());
			map.put("cid", carZCBeans.get(i).getC_Id());
			listItem.add(map);
		}
		return listItem;
	}

	/**
	 * Same mapping over carWCBeans, with the keys LunchAdapter reads.
	 */
	@SuppressLint("ResourceAsColor")
	private ArrayList<HashMap<String, Object>> getLunchData() {

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < carWCBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", carWCBeans.get(i).getC_PName());
			map.put("shop", carWCBeans.get(i).getC_SName());
			map.put("sale", "销量: " + carWCBeans.get(i).getC_PSell());
			map.put("stock", carWCBeans.get(i).getC_PTotal());
			map.put("fee", carWCBeans.get(i).getC_PPrice() + "/"
					+ carWCBeans.get(i).getC_PUnit());
			map.put("num", carWCBeans.get(i).getC_Count());
			map.put("image", carWCBeans.get(i).getC_PHeadImg());
			map.put("pid", carWCBeans.get(i).getC_Pid());
			map.put("cid", carWCBeans.get(i).getC_Id());
			listItem.add(map);
		}
		return listItem;
	}

	/**
	 * Its row count and contents come from getBreakFastData on each call, so after the bean lists
	 * are cleared getCount returns 0 until getList refills them.
	 */
	private class BreakFastAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * Stays null unless setOnRightItemClickListener is called; while null, a tap on item_right
		 * does nothing.
		 */
		private CollectAct.onRightItemClickListener mListener = null;

		public BreakFastAdapter(Context context, int rightWidth) {
			mInflater = LayoutInflater.from(context);
			mRightWidth = rightWidth;
		}

		public void setOnRightItemClickListener(CollectAct.onRightItemClickListener listener) {
			mListener = listener;
		}

		@Override
		public int getCount() {

			return getBreakFastData().size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		/**
		 * Reuses the holder tagged on a recycled view, but attaches new click handlers on every
		 * call so each closure captures this call's position and holder; a handler left from an
		 * earlier position would act on another item.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final breakfastViewHolder holder1;

			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.item_car, null);
				holder1 = new breakfastViewHolder();
				holder1.imageview = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder1.name = (TextView) convertView.findViewById(R.id.name);
				holder1.shop = (TextView) convertView.findViewById(R.id.shop);
				holder1.sale = (TextView) convertView.findViewById(R.id.salesnums);
				holder1.stock = (TextView) convertView.findViewById(R.id.stock);
				holder1.fee = (TextView) convertView.findViewById(R.id.fee);
				holder1.cut = (TextView) convertView.findViewById(R.id.cut);
				holder1.add = (TextView) convertView.findViewById(R.id.add);
				holder1.num = (TextView) convertView.findViewById(R.id.num);
				holder1.item_left = (LinearLayout) convertView.findViewById(R.id.item_left);
				holder1.item_right = (LinearLayout) convertView.findViewById(R.id.item_right);
				holder1.delete = (RelativeLayout) convertView.findViewById(R.id.delete);
				holder1.layout = (LinearLayout) convertView.findViewById(R.id.layout);
				convertView.setTag(holder1);
			} else {
				holder1 = (breakfastViewHolder) convertView.getTag();
			}

			// The left part fills the row; the right part is fixed to mRightWidth, the width the
			// swipe list reports for its right view.
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			holder1.item_left.setLayoutParams(lp1);

			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth,
					LinearLayout.LayoutParams.MATCH_PARENT);
			holder1.item_right.setLayoutParams(lp2);

			holder1.item_right.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (mListener != null) {
						mListener.onRightItemClick(v, position);
					}
				}
			});

			// Every field calls getBreakFastData again, rebuilding all maps each time; position is
			// below carZCBeans.size() because getCount returned that size.
			holder1.num.setText(getBreakFastData().get(position).get("num").toString());
			holder1.name.setText(getBreakFastData().get(position).get("name").toString());
			holder1.shop.setText(getBreakFastData().get(position).get("shop").toString());
			holder1.sale.setText(getBreakFastData().get(position).get("sale").toString());

			holder1.stock.setText("库存: "+ getBreakFastData().get(position).get("stock").toString());
			
			holder1.fee.setText(getBreakFastData().get(position).get("fee").toString());

			ImageLoader.getInstance().displayImage(
					getBreakFastData().get(position).get("image").toString(),holder1.imageview, options, animateFirstListener);
			
			holder1.add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 // Adds only while stock exceeds the shown count: stock "5" with "4" shown
					 // goes to 5 and sends USER_CAR_ADD; with "5" shown the tap does nothing. Both
					 // strings go through Integer.valueOf, which throws NumberFormatException on
					 // non-integer text.
					 int Nums = Integer.valueOf(getBreakFastData()
					 .get(position).get("stock").toString()).intValue();
					 int payNum = Integer.valueOf(holder1.num.getText().toString()).intValue();
					 if(Nums>payNum){
					pid = getBreakFastData().get(position).get("pid").toString();

					// The shown count and the stored "nums" change here before the server answers:
					// an empty or missing value counts as 0, so the first add stores "1", and a
					// stored "3" becomes "4". getList later redraws the row from the server's
					// C_Count.
					sp_num = getSharedPreferences("NumInfo", 0);
					numString = sp_num.getString("nums", "");
					if (numString.equals("")) {
						numString = "0";
					}
					holder1.num.setText(String.valueOf(Integer.valueOf(
							holder1.num.getText().toString()).intValue() + 1));
					SharedPreferences.Editor numEditor = sp_num.edit();
					numEditor.putString(
							"nums",
							String.valueOf(Integer.valueOf(numString)
									.intValue() + 1));
					numEditor.commit();
					// Sent after commit(), which writes synchronously, so the stored count is
					// already updated when the broadcast goes out.
					ListenerManager.getInstance().sendBroadCast("toDetailAct");
					addone();
					 }
				}
			});

			holder1.cut.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both ids are taken because the branch decides the request. Above 1, e.g. "2"
					// shown becomes "1", "nums" drops by one and cutone sends pid with
					// USER_CAR_DEC. At exactly 1 the row shows "0" and deleteone sends cid to
					// remove the item. At 0 or below nothing happens.
					pid = getBreakFastData().get(position).get("pid").toString();
					cid = getBreakFastData().get(position).get("cid").toString();
					if (Integer.valueOf(holder1.num.getText().toString())
							.intValue() > 1) {
						sp_num = getSharedPreferences("NumInfo", 0);
						numString = sp_num.getString("nums", "");
						if (numString.equals("")) {
							numString = "0";
						}
						holder1.num.setText(String.valueOf(Integer.valueOf(
								holder1.num.getText().toString()).intValue() - 1));
						SharedPreferences.Editor numEditor = sp_num.edit();
						numEditor.putString(
								"nums",
								String.valueOf(Integer.valueOf(numString)
										.intValue() - 1));
						numEditor.commit();
						ListenerManager.getInstance()
								.sendBroadCast("toDetailAct");
						cutone();
					} else if (Integer.valueOf(holder1.num.getText().toString())
							.intValue() == 1) {
						sp_num = getSharedPreferences("NumInfo", 0);
						numString = sp_num.getString("nums", "");
						if (numString.equals("")) {
							numString = "0";
						}
						holder1.num.setText(String.valueOf(Integer.valueOf(
								holder1.num.getText().toString()).intValue() - 1));
						SharedPreferences.Editor numEditor = sp_num.edit();
						numEditor.putString(
								"nums",
								String.valueOf(Integer.valueOf(numString)
										.intValue() - 1));
						numEditor.commit();
						ListenerManager.getInstance()
								.sendBroadCast("toDetailAct");
						deleteone();
					}
				}
			});

			holder1.delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 // Deleting a row subtracts the row's whole shown count from "nums". For
					 // example, a stored 7 and a row showing 3 leave 4. As in add and cut, a missing
					 // value is treated as "0".
					 cid = getBreakFastData().get(position).get("cid").toString();

					sp_num = getSharedPreferences("NumInfo", 0);
					numString = sp_num.getString("nums", "");
					if (numString.equals("")) {
						numString = "0";
					}

					SharedPreferences.Editor numEditor = sp_num.edit();
					numEditor.putString(
							"nums",
							String.valueOf(Integer.valueOf(numString)
									.intValue()
									- Integer.valueOf(
											holder1.num.getText().toString())
											.intValue()));
					numEditor.commit();
					ListenerManager.getInstance().sendBroadCast("toDetailAct");
					// deleteone sends the cid set above, whatever count the row shows.
					deleteone();
				}
			});

			return convertView;
		}

	}

	/**
	 * Caches a row's views as the row's tag so recycled rows skip the lookups; getView fills it
	 * again for each position.
	 */
	public final class breakfastViewHolder {
		private ImageView imageview;
		private TextView num;
		private TextView name;
		private TextView shop;
		private TextView fee;
		private TextView sale;
		private TextView stock;
		private TextView cut;
		private TextView add;
		private LinearLayout item_left;
		private LinearLayout item_right;
		private LinearLayout layout;
		private RelativeLayout delete;

	}

	/**
	 * Mirrors BreakFastAdapter over getLunchData and carWCBeans, with the same stock limit on add,
	 * the same cut and delete rules, and the same "NumInfo" updates.
	 */
	private class LunchAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		private CollectAct.onRightItemClickListener mListener = null;

		public LunchAdapter(Context context, int rightWidth) {

			mInflater = LayoutInflater.from(context);
			// Overwrites mRightWidth after the breakfast adapter set it; both lists' rows then use
			// this value.
			mRightWidth = rightWidth;
		}

		public void setOnRightItemClickListener(CollectAct.onRightItemClickListener listener) {

			mListener = listener;
		}

		@Override
		public int getCount() {

			return getLunchData().size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		/**
		 * As in the breakfast list, handlers are attached again on every call so they capture this
		 * position and holder rather than a recycled row's.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final lunchViewHolder holder1;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_car, null);
				holder1 = new lunchViewHolder();
				holder1.imageview = (ImageView) convertView.findViewById(R.id.imageView);
				holder1.name = (TextView) convertView.findViewById(R.id.name);
				holder1.shop = (TextView) convertView.findViewById(R.id.shop);
				holder1.sale = (TextView) convertView.findViewById(R.id.salesnums);
				holder1.stock = (TextView) convertView.findViewById(R.id.stock);
				holder1.fee = (TextView) convertView.findViewById(R.id.fee);
				holder1.cut = (TextView) convertView.findViewById(R.id.cut);
				holder1.add = (TextView) convertView.findViewById(R.id.add);
				holder1.num = (TextView) convertView.findViewById(R.id.num);
				holder1.item_left = (LinearLayout) convertView.findViewById(R.id.item_left);
				holder1.item_right = (LinearLayout) convertView.findViewById(R.id.item_right);
				holder1.delete = (RelativeLayout) convertView.findViewById(R.id.delete);
				holder1.layout = (LinearLayout) convertView.findViewById(R.id.layout);
				convertView.setTag(holder1);
			} else {
				holder1 = (lunchViewHolder) convertView.getTag();
			}

			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			holder1.item_left.setLayoutParams(lp1);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth,
					LinearLayout.LayoutParams.MATCH_PARENT);
			holder1.item_right.setLayoutParams(lp2);

			holder1.item_right.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (mListener != null) {
						mListener.onRightItemClick(v, position);
					}
				}
			});

			holder1.num.setText(getLunchData().get(position).get("num").toString());
			holder1.name.setText(getLunchData().get(position).get("name").toString());
			holder1.shop.setText(getLunchData().get(position).get("shop").toString());
			holder1.sale.setText(getLunchData().get(position).get("sale").toString());

			holder1.stock.setText("库存: "+ getLunchData().get(position).get("stock").toString());
			
			holder1.fee.setText(getLunchData().get(position).get("fee").toString());

			ImageLoader.getInstance().displayImage(
					getLunchData().get(position).get("image").toString(),
					holder1.imageview, options,animateFirstListener);

			holder1.add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 // Same limit as the breakfast add: the count rises only while the lunch
					 // item's stock is greater than the shown count.
					 int Nums = Integer.valueOf(getLunchData()
							 .get(position).get("stock").toString()).intValue();
					 int payNum = Integer.valueOf(holder1.num.getText().toString()).intValue();
					 if(Nums>payNum){
					pid = getLunchData().get(position).get("pid").toString();

					sp_num = getSharedPreferences("NumInfo", 0);
					numString = sp_num.getString("nums", "");
					if (numString.equals("")) {
						numString = "0";
					}
					holder1.num.setText(String.valueOf(Integer.valueOf(
							holder1.num.getText().toString()).intValue() + 1));
					SharedPreferences.Editor numEditor = sp_num.edit();
					numEditor.putString(
							"nums",
							String.valueOf(Integer.valueOf(numString)
									.intValue() + 1));
					numEditor.commit();
					ListenerManager.getInstance().sendBroadCast("toDetailAct");
					addone();
					 }
				}
			});

			holder1.cut.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Above 1 cutone decrements on the server; at exactly 1 the row shows "0" and
					// deleteone removes the item by cid; at 0 or below nothing happens.
					pid = getLunchData().get(position).get("pid").toString();
					cid = getLunchData().get(position).get("cid").toString();
					if (Integer.valueOf(holder1.num.getText().toString())
							.intValue() > 1) {
						sp_num = getSharedPreferences("NumInfo", 0);
						numString = sp_num.getString("nums", "");
						if (numString.equals("")) {
							numString = "0";
						}
						holder1.num.setText(String.valueOf(Integer.valueOf(
								holder1.num.getText().toString()).intValue() - 1));
						SharedPreferences.Editor numEditor = sp_num.edit();
						numEditor.putString(
								"nums",
								String.valueOf(Integer.valueOf(numString)
										.intValue() - 1));
						numEditor.commit();
						ListenerManager.getInstance()
								.sendBroadCast("toDetailAct");
						cutone();
					} else if (Integer.valueOf(holder1.num.getText().toString())
							.intValue() == 1) {
						sp_num = getSharedPreferences("NumInfo", 0);
						numString = sp_num.getString("nums", "");
						if (numString.equals("")) {
							numString = "0";
						}
						holder1.num.setText(String.valueOf(Integer.valueOf(
								holder1.num.getText().toString()).intValue() - 1));
						SharedPreferences.Editor numEditor = sp_num.edit();
						numEditor.putString(
								"nums",
								String.valueOf(Integer.valueOf(numString)
										.intValue() - 1));
						numEditor.commit();
						ListenerManager.getInstance()
								.sendBroadCast("toDetailAct");
						deleteone();

					}
				}
			});

			holder1.delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// As in the breakfast delete, the row's whole shown count comes off "nums": a
					// stored "2" and a row showing "2" leave "0".
					cid = getLunchData().get(position).get("cid").toString();

					sp_num = getSharedPreferences("NumInfo", 0);
					numString = sp_num.getString("nums", "");
					if (numString.equals("")) {
						numString = "0";
					}
					

					SharedPreferences.Editor numEditor = sp_num.edit();
					numEditor.putString("nums",
							String.valueOf(Integer.valueOf(numString).intValue()
									- Integer.valueOf(holder1.num.getText().toString())
											.intValue()));
					numEditor.commit();
					ListenerManager.getInstance().sendBroadCast("toDetailAct");
					deleteone();
					
				}
			});

			return convertView;
		}

	}

	/**
	 * Same views as breakfastViewHolder, tagged on lunch rows only.
	 */
	public final class lunchViewHolder {
		private ImageView imageview;
		private TextView num;
		private TextView name;
		private TextView shop;
		private TextView fee;
		private TextView sale;
		private TextView stock;
		private TextView cut;
		private TextView add;
		
		private LinearLayout item_left;
		private LinearLayout item_right;
		private LinearLayout layout;
		private RelativeLayout delete;
		
	}

	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. The static
	 * synchronized list is shared by every instance and both adapters and is not cleared here, so
	 * later loads of the same URI, such as a recycled row, show without the fade. A null bitmap
	 * leaves the list unchanged, so a later successful load still fades.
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
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * The progress dialog uses getParent(), the activity hosting this one. Both bean lists are
	 * cleared before the request, so the adapters show no rows until the reply is parsed.
	 */
	private void getList() {
		CustomProgressDialog.showProgressDialog(getParent(), true, "正在获取数据");
        carWCBeans.clear();
        carZCBeans.clear();
		final String url = HttpUrl.getUrl();
		String param = "action=USER_CAR_LIST&token=" + userToken + "&count=100000";
		HttpSDK httpSDK = HttpSDK.getInstance();
		//--当前Activity点击某个需要加载的时候设置此参数
		httpSDK.setCurrentActivity(CarAct.this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String msg, int code) {

				try {
					JSONObject json = new JSONObject(msg);
					// The status value is read but not checked. Only a JSONException stops
					// processing, and its catch hides the progress dialog.
					json.getString("status");
					// The reply is nested: the "msg" field is itself JSON text, parsed again for
					// "carlist", "pmoney" and "smoney", and "carlist" is parsed a third time as an
					// array.
					String msgstring = json.getString("msg");
					JSONObject jsonObject = new JSONObject(msgstring);
					String carlist = jsonObject.getString("carlist");
					pmoney = jsonObject.getString("pmoney");
					smoney = jsonObject.getString("smoney");
					JSONArray jsonArray = new JSONArray(carlist);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						String C_Id = jsonObjarry.getString("C_Id");
						String C_Count = jsonObjarry.getString("C_Count");
						String C_Pid = jsonObjarry.getString("C_Pid");
						String C_CreatTime = jsonObjarry.getString("C_CreatTime");
						String C_PName = jsonObjarry.getString("C_PName");
						String C_Store = jsonObjarry.getString("C_Store");
						String C_PSell = jsonObjarry.getString("C_PSell");
						String C_PPrice = jsonObjarry.getString("C_PPrice");
						String C_PType = jsonObjarry.getString("C_PType");
						String C_PUnit = jsonObjarry.getString("C_PUnit");
						String C_PTotal = jsonObjarry.getString("C_PTotal");
						String C_SName = jsonObjarry.getString("C_SName");
						String C_PHeadImg = jsonObjarry.getString("C_PHeadImg");
						
						// Type "1" items go to the breakfast list and type "2" items to the lunch
						// list; items of any other type are left out of both.
						if(C_PType.equals("1")){
						carZCBean = new CarZCBean();
						carZCBean.setC_Count(C_Count);
						carZCBean.setC_CreatTime(C_CreatTime);
						carZCBean.setC_Id(C_Id);
						carZCBean.setC_PHeadImg(C_PHeadImg);
						carZCBean.setC_Pid(C_Pid);
						carZCBean.setC_PName(C_PName);
						carZCBean.setC_PPrice(C_PPrice);
						carZCBean.setC_PSell(C_PSell);
						carZCBean.setC_PTotal(C_PTotal);
						carZCBean.setC_PType(C_PType);
						carZCBean.setC_PUnit(C_PUnit);
						carZCBean.setC_SName(C_SName);
						carZCBean.setC_Store(C_Store);
						carZCBeans.add(carZCBean);	
						}else if(C_PType.equals("2")){
							carWCBean = new CarWCBean();
							carWCBean.setC_Count(C_Count);
							carWCBean.setC_CreatTime(C_CreatTime);
							carWCBean.setC_Id(C_Id);
							carWCBean.setC_PHeadImg(C_PHeadImg);
							carWCBean.setC_Pid(C_Pid);
							carWCBean.setC_PName(C_PName);
							carWCBean.setC_PPrice(C_PPrice);
							carWCBean.setC_PSell(C_PSell);
							carWCBean.setC_PTotal(C_PTotal);
							carWCBean.setC_PType(C_PType);
							carWCBean.setC_PUnit(C_PUnit);
							carWCBean.setC_SName(C_SName);
							carWCBean.setC_Store(C_Store);
							carWCBeans.add(carWCBean);
						}
					}
					// Each amount is rounded to four decimals and the sum rounded again, e.g.
					// pmoney "12.345678" gives 12.3457 and with smoney "0" the label reads
					// "12.3457元". An empty cart with "0" and "0" yields "0.0", the "0.0元" that
					// onClick refuses to pay.
					double P = Math.round(Double.valueOf(pmoney).doubleValue() * 10000.0D) / 10000.0D;
					double S = Math.round(Double.valueOf(smoney).doubleValue() * 10000.0D) / 10000.0D;
					double total = P + S;
					String Total = String.valueOf(Math.round(total * 10000.0D) / 10000.0D);
					totalPrice = Total;
					mPrice.setText(Total+"元");
					// The fee label shows smoney as received, without the rounding applied to the
					// total.
					mCharge.setText("(含服务费"+smoney+"元)");
					// The adapters are first created here, so they stay null until a reply parses;
					// addone, cutone and deleteone call notifyDataSetChanged on them, and those
					// run only from row buttons, which exist only once the adapters do.
					initBreakFastList();
					initLunchList();
					CustomProgressDialog.hideProgressDialog();
				} catch (JSONException e) {
					e.printStackTrace();
					CustomProgressDialog.hideProgressDialog();
				}
			}

			@Override
			public void onFailure(String msg, int code) {
				CustomProgressDialog.hideProgressDialog();
			}
		});
	}
	
	/**
	 * Adds one unit of pid to the server cart. The local lists are emptied at once and shown empty
	 * until getList's reply rebuilds them.
	 */
	private void addone() {
        // The lists are emptied and both adapters told before the request, so the rows vanish and
        // no button bound to an old position stays on screen while the cart changes.
        carWCBeans.clear();
        carZCBeans.clear();
		breakFastAdapter.notifyDataSetChanged();
		lunchAdapter.notifyDataSetChanged();
		final String url = HttpUrl.getUrl();
		String param = "action=USER_CAR_ADD&pid="+ pid +"&token=" + userToken;
		HttpSDK httpSDK = HttpSDK.getInstance();
		//--当前Activity点击某个需要加载的时候设置此参数
		httpSDK.setCurrentActivity(CarAct.this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String msg, int code) {

				try {
					JSONObject json = new JSONObject(msg);
					// Status and msg are read but not checked; a reply that is not JSON skips
					// getList and leaves the lists empty.
					json.getString("status");
					json.getString("msg");
					// The lists are still empty here; getList clears them once more and refills
					// them from the server.
					breakFastAdapter.notifyDataSetChanged();
					lunchAdapter.notifyDataSetChanged();
					getList();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String msg, int code) {
				// The lists were emptied for the request: the cart is read back as the server holds it.
				getList();
			}
		});
	}
	
	/**
	 * Same sequence as addone, but USER_CAR_DEC takes one unit of pid off the server cart.
	 */
	private void cutone() {
        carWCBeans.clear();
        carZCBeans.clear();
		breakFastAdapter.notifyDataSetChanged();
		lunchAdapter.notifyDataSetChanged();
		final String url = HttpUrl.getUrl();
		String param = "action=USER_CAR_DEC&pid="+ pid +"&token=" + userToken;
		HttpSDK httpSDK = HttpSDK.getInstance();
		//--当前Activity点击某个需要加载的时候设置此参数
		httpSDK.setCurrentActivity(CarAct.this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String msg, int code) {

				try {
					JSONObject json = new JSONObject(msg);
					json.getString("status");
					json.getString("msg");
					breakFastAdapter.notifyDataSetChanged();
					lunchAdapter.notifyDataSetChanged();
					getList();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String msg, int code) {
				// The lists were emptied for the request: the cart is read back as the server holds it.
				getList();
			}
		});
	}
	
	/**
	 * Same sequence as addone, but USER_CAR_DEL removes the cart line named by cid, whatever its
	 * count.
	 */
	private void deleteone() {
        carWCBeans.clear();
        carZCBeans.clear();
		breakFastAdapter.notifyDataSetChanged();
		lunchAdapter.notifyDataSetChanged();
		final String url = HttpUrl.getUrl();
		String param = "action=USER_CAR_DEL&cid="+ cid +"&token=" + userToken;
		HttpSDK httpSDK = HttpSDK.getInstance();
		//--当前Activity点击某个需要加载的时候设置此参数
		httpSDK.setCurrentActivity(CarAct.this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String msg, int code) {

				try {
					JSONObject json = new JSONObject(msg);
					json.getString("status");
					json.getString("msg");
					breakFastAdapter.notifyDataSetChanged();
					lunchAdapter.notifyDataSetChanged();
					getList();
					mPrice.setText("0元");
					mCharge.setText("(含服务费0元)");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String msg, int code) {
				// The lists were emptied for the request: the cart is read back as the server holds it.
				getList();
			}
		});
	}
	

	/**
	 * The token must be read and the labels bound before getList, because its request carries
	 * userToken and its reply writes mPrice and mCharge.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		sp_user = getSharedPreferences("userInfo", 0);
		userToken = sp_user.getString("userToken", "");
		sp_num = getSharedPreferences("NumInfo", 0);
		init();
		getList();
	}
}
