/*
 * Builds the home screen of a tab hosted inside MainTab's activity group. It fetches one JSON
 * payload holding banners, two shop lists and a cart count, turns them into BannerBean, ZCGoodBean
 * and WCGoodBean lists, and then fills a rotating ad gallery and six thumbnail slots. Taps on the
 * meal buttons, thumbnails or banners start ShopAct or GoodsAct inside MainTab.group and swap in
 * the new window, so MainTab must exist first. The bean lists are the state shared between the
 * network callback and the click handlers. bannerBeans and mris are static and are cleared in
 * initView and onDestroy.
 */
package com.example.com.hq.xectw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.bean.BannerBean;
import com.example.com.hq.xectw.bean.WCGoodBean;
import com.example.com.hq.xectw.bean.ZCGoodBean;
import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.common.MyAdGallery;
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

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainAct extends BaseAct implements android.view.View.OnClickListener{

	private MyAdGallery gallery;
	/**
	 * Banner image URLs, rebuilt by list() from bannerBeans; static, so every instance of this
	 * activity shares the same array.
	 */
	private static String[] mris = {};
	LinearLayout ovalLayout;//装载点的容器
	private View view;
	private Window window;
	
	private TextView mBreakFast;
	private TextView mLunch;
	private ImageView p1;
	private ImageView p2;
	private ImageView p3;
	private ImageView p4;
	private ImageView p5;
	private ImageView p6;
	
	/**
	 * Reused by every navigation branch below; it only holds the most recent launch.
	 */
	private Intent intent;
	private String numString = "";
	private SharedPreferences sp_user;
	/**
	 * Read from the userInfo preferences in onCreate; it stays an empty string when no token is
	 * stored and is sent as-is in the request.
	 */
	private String userToken = "";
	/**
	 * NumInfo preferences, where each successful load writes the cart count under the key nums.
	 */
	private SharedPreferences sp_num;
	/**
	 * Static list filled by the network callback in response order; the banner click handler reads
	 * it with the gallery's current index.
	 */
	private static ArrayList<BannerBean> bannerBeans = new ArrayList<BannerBean>();
	private BannerBean bannerBean;
	
	private ZCGoodBean zcBean;
	private WCGoodBean wcBean;
	
	DisplayImageOptions options;
	/**
	 * One listener is shared by all six thumbnail loads, so the fade-in bookkeeping is per URL
	 * rather than per view.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	/**
	 * Entries are only added here, in response order; the first three back p1-p3, and the first
	 * three wc entries back p4-p6.
	 */
	private ArrayList<ZCGoodBean> zcBeans = new ArrayList<ZCGoodBean>();
	private ArrayList<WCGoodBean> wcBeans = new ArrayList<WCGoodBean>();
	
	/**
	 * Four local drawables handed to the gallery alongside the URL array.
	 */
	private int[] imageId = new int[] {
			R.drawable.logo_640_292,
			R.drawable.logo_640_292,
			R.drawable.logo_640_292,
			R.drawable.logo_640_292
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		System.out.println("-----------mainAct");
		
		// Loading, empty URI and failure all show the same placeholder; images are cached in
		// memory and on disk, and a corner radius of 0 keeps the corners square.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.logo_190_140)
		.showImageForEmptyUri(R.drawable.logo_190_140)
		.showImageOnFail(R.drawable.logo_190_140)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		
		// The token must be read before initView, which puts it into the request parameters.
		sp_user = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userToken = sp_user.getString("userToken", "");
		
		sp_num = getSharedPreferences("NumInfo", Context.MODE_PRIVATE);
		
		// init must run before initView because the network callback writes into the p1-p6 views
		// found in init.
		init();
		initView();
		
		getData_zcgood();
		getData_wcgood();
	}
	
	/**
	 * Looks up the gallery, the two meal buttons and the six thumbnails, and routes all their
	 * clicks to onClick; initBanner later looks the gallery up again.
	 */
	public void init() {
		gallery = (MyAdGallery) findViewById(R.id.adgallery);
		
		mBreakFast = (TextView) findViewById(R.id.breakfast);
		mLunch = (TextView) findViewById(R.id.lunch);
		 
		p1 = (ImageView) findViewById(R.id.p1);
		p2 = (ImageView) findViewById(R.id.p2);
		p3 = (ImageView) findViewById(R.id.p3);
		p4 = (ImageView) findViewById(R.id.p4);
		p5 = (ImageView) findViewById(R.id.p5);
		p6 = (ImageView) findViewById(R.id.p6);
		mBreakFast.setOnClickListener(this);
		mLunch.setOnClickListener(this);
		p1.setOnClickListener(this);
		p2.setOnClickListener(this);
		p3.setOnClickListener(this);
		p4.setOnClickListener(this);
		p5.setOnClickListener(this);
		p6.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Breakfast and lunch open the same ShopAct under the same local id "ShopAct" and differ
		// only in the Type extra, "1" or "2".
		case R.id.breakfast:
			intent = new Intent(this, ShopAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Type", "1");
			// The child starts inside MainTab's group and its decor view replaces the group's
			// content, so navigation stays inside the tab host.
			window = MainTab.group.getLocalActivityManager().startActivity("ShopAct", intent);
			view = window.getDecorView();
			MainTab.group.setContentView(view);
			break;
		case R.id.lunch:
			intent = new Intent(this, ShopAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Type", "2");
			window = MainTab.group.getLocalActivityManager().startActivity("ShopAct", intent);
			view = window.getDecorView();
			MainTab.group.setContentView(view);
			break;
		// p1-p3 map to zc entries 0-2, and a tap is ignored unless the entry exists, its S_Id is
		// non-empty and its P_Count is not "0". For example, with two zc shops a tap on p3 fails
		// size() > 2 and does nothing.
		case R.id.p1:
			if (getData_zcgood().size() > 0 && !getData_zcgood().get(0).get("S_Id").toString().equals("") && !(getData_zcgood().get(0).get("P_Count").toString()).equals("0")) {
				intent = new Intent(this, GoodsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Every goods launch passes Type "0", with the shop's name and id taken from the
				// mapped entry.
				intent.putExtra("Type", "0");
				intent.putExtra("ShopName", getData_zcgood().get(0).get("S_Name").toString());
				intent.putExtra("ShopId", getData_zcgood().get(0).get("S_Id").toString());
				window = MainTab.group.getLocalActivityManager().startActivity("GoodsAct", intent);
				view = window.getDecorView();
				MainTab.group.setContentView(view);
			}
			break;
		case R.id.p2:
			if (getData_zcgood().size() > 1 && !getData_zcgood().get(1).get("S_Id").toString().equals("") && !(getData_zcgood().get(1).get("P_Count").toString()).equals("0")) {
				intent = new Intent(this, GoodsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Type", "0");
				intent.putExtra("ShopName", getData_zcgood().get(1).get("S_Name").toString());
				intent.putExtra("ShopId", getData_zcgood().get(1).get("S_Id").toString());
				window = MainTab.group.getLocalActivityManager().startActivity("GoodsAct", intent);
				view = window.getDecorView();
				MainTab.group.setContentView(view);
			}
			break;
		case R.id.p3:
			if (getData_zcgood().size() > 2 && !getData_zcgood().get(2).get("S_Id").toString().equals("") && !(getData_zcgood().get(2).get("P_Count").toString()).equals("0")) {
				intent = new Intent(this, GoodsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Type", "0");
				intent.putExtra("ShopName", getData_zcgood().get(2).get("S_Name").toString());
				intent.putExtra("ShopId", getData_zcgood().get(2).get("S_Id").toString());
				window = MainTab.group.getLocalActivityManager().startActivity("GoodsAct", intent);
				view = window.getDecorView();
				MainTab.group.setContentView(view);
			}
			break;
			
		// p4-p6 apply the same three checks to wc entries 0-2.
		case R.id.p4:
			if (getData_wcgood().size() > 0 && !getData_wcgood().get(0).get("S_Id").toString().equals("") && !(getData_wcgood().get(0).get("P_Count").toString()).equals("0")) {
				intent = new Intent(this, GoodsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Type", "0");
				intent.putExtra("ShopName", getData_wcgood().get(0).get("S_Name").toString());
				intent.putExtra("ShopId", getData_wcgood().get(0).get("S_Id").toString());
				window = MainTab.group.getLocalActivityManager().startActivity("GoodsAct", intent);
				view = window.getDecorView();
				MainTab.group.setContentView(view);
			}
			break;
		case R.id.p5:
			if (getData_wcgood().size() > 1 && !getData_wcgood().get(1).get("S_Id").toString().equals("") && !(getData_wcgood().get(1).get("P_Count").toString()).equals("0")) {
				intent = new Intent(this, GoodsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Type", "0");
				intent.putExtra("ShopName", getData_wcgood().get(1).get("S_Name").toString());
				intent.putExtra("ShopId", getData_wcgood().get(1).get("S_Id").toString());
				window = MainTab.group.getLocalActivityManager().startActivity("GoodsAct", intent);
				view = window.getDecorView();
				MainTab.group.setContentView(view);
			}
			break;
		case R.id.p6:
			if (getData_wcgood().size() > 2 && !getData_wcgood().get(2).get("S_Id").toString().equals("") && !(getData_wcgood().get(2).get("P_Count").toString()).equals("0")) {
				intent = new Intent(this, GoodsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Type", "0");
				intent.putExtra("ShopName", getData_wcgood().get(2).get("S_Name").toString());
				intent.putExtra("ShopId", getData_wcgood().get(2).get("S_Id").toString());
				window = MainTab.group.getLocalActivityManager().startActivity("GoodsAct", intent);
				view = window.getDecorView();
				MainTab.group.setContentView(view);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Must run after bannerBeans is filled, because list() copies its IM_Path values into mris
	 * before the gallery starts with them. The gallery also receives the local imageId drawables,
	 * 5000, ovalLayout, and the focused and normal dot drawables.
	 */
	public void initBanner() {
		list(mris);
		// 创建一个FinalBitmap对象
		FinalBitmap.create(this);
		gallery = (MyAdGallery) findViewById(R.id.adgallery);
		ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout);
		gallery.start(this, mris, imageId, 5000, ovalLayout, R.drawable.ic_dot_focused, R.drawable.ic_dot_normal);
		gallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {

			@Override
			public void onItemClick(int curIndex) {
				// A banner opens GoodsAct only when its B_Store is not "0" and its P_Count is not
				// "0", so a banner with B_Store "0" does nothing. B_Store is passed as ShopId and
				// B_Title as ShopName.
				if (!(bannerBeans.get(curIndex).getB_Store()).equals("0") && !(bannerBeans.get(curIndex).getP_Count()).equals("0")) {
					intent = new Intent(MainAct.this, GoodsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("ShopName", bannerBeans.get(curIndex).getB_Title());
					intent.putExtra("ShopId", bannerBeans.get(curIndex).getB_Store());
					intent.putExtra("Type", "0");
					window = MainTab.group.getLocalActivityManager().startActivity("GoodsAct", intent);
					view = window.getDecorView();
					MainTab.group.setContentView(view);
				}
			}
		});
	}
	
	/**
	 * Copies each ZCGoodBean into a new map keyed IM_Path, S_Name, S_Id and P_Count. A fresh list
	 * is built on every call, so an empty zcBeans gives an empty list and the size checks in
	 * onClick then reject the tap.
	 */
	private ArrayList<HashMap<String, Object>> getData_zcgood() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < zcBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IM_Path", zcBeans.get(i).getIM_Path());
			map.put("S_Name", zcBeans.get(i).getS_Name());
			map.put("S_Id", zcBeans.get(i).getS_Id());
			map.put("P_Count", zcBeans.get(i).getP_Count());
			listItem.add(map);
		}
		return listItem;
	}
	
	/**
	 * Same mapping as getData_zcgood, applied to wcBeans.
	 */
	private ArrayList<HashMap<String, Object>> getData_wcgood() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < wcBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IM_Path", wcBeans.get(i).getIM_Path());
			map.put("S_Name", wcBeans.get(i).getS_Name());
			map.put("S_Id", wcBeans.get(i).getS_Id());
			map.put("P_Count", wcBeans.get(i).getP_Count());
			listItem.add(map);
		}
		return listItem;
	}
	
	private void initView() {
		// The dialog is shown on the parent activity, the hosting group, and every exit of the
		// callback hides it: success, JSON error and failure.
		CustomProgressDialog.showProgressDialog(this.getParent(), true, "正在获取数据");
		System.gc();
	
		// The static banners are cleared before refilling, so a reload does not append to a
		// previous instance's list.
		bannerBeans.clear();
		
		String url = HttpUrl.getUrl();
		// One request with the action name and the stored token; an empty token is sent as an
		// empty value.
		String param = "action=INDEX_INDEX_GET&token="+userToken;

		HttpSDK httpSDK = HttpSDK.getInstance();

		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				try {
					// The msg field holds a second JSON document as a string, so it is parsed
					// again, and banner, zcgood and wcgood inside it are JSON array strings. Any
					// missing key throws JSONException and skips every later step.
					JSONObject json = new JSONObject(content);
					json.getString("status");
					String msg = json.getString("msg");

					JSONObject jsonObject = new JSONObject(msg);
					String banner = jsonObject.getString("banner");
					String zcgood = jsonObject.getString("zcgood");
					String wcgood = jsonObject.getString("wcgood");
					// carcount stays a string and is written to preferences only after the lists
					// and images have been set.
					String carcount = jsonObject.getString("carcount");
					
					JSONArray jsonArray_banner = new JSONArray(banner);
					for (int i = 0; i < jsonArray_banner.length(); i++) {
						// The cast expects every array element to be an object; the server field
						// S_PCount is stored as P_Count.
						JSONObject jsonObjarry = (JSONObject) jsonArray_banner.opt(i);
						String B_Id = jsonObjarry.getString("B_Id");
						String B_Title = jsonObjarry.getString("B_Title");
						String IM_Path = jsonObjarry.getString("IM_Path");
						String B_Store = jsonObjarry.getString("B_Store");
						String P_Count = jsonObjarry.getString("S_PCount");
						
						bannerBean = new BannerBean();
						bannerBean.setB_Id(B_Id);
						bannerBean.setB_Store(B_Store);
						bannerBean.setB_Title(B_Title);
						bannerBean.setIM_Path(IM_Path);
						bannerBean.setP_Count(P_Count);
						
						bannerBeans.add(bannerBean);
					}
					
					JSONArray jsonArray_zcgood = new JSONArray(zcgood);
					for (int i = 0; i < jsonArray_zcgood.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray_zcgood.opt(i);
						String S_Id = jsonObjarry.getString("S_Id");
						String S_Name = jsonObjarry.getString("S_Name");
						String IM_Path = jsonObjarry.getString("IM_Path");
						String P_Count = jsonObjarry.getString("S_PCount");
						
						zcBean = new ZCGoodBean();
						zcBean.setS_Id(S_Id);
						zcBean.setS_Name(S_Name);
						zcBean.setIM_Path(IM_Path);
						zcBean.setP_Count(P_Count);
						
						zcBeans.add(zcBean);
					}
					
					JSONArray jsonArray_wcgood = new JSONArray(wcgood);
					for (int i = 0; i < jsonArray_wcgood.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray_wcgood.opt(i);
						String S_Id = jsonObjarry.getString("S_Id");
						String S_Name = jsonObjarry.getString("S_Name");
						String IM_Path = jsonObjarry.getString("IM_Path");
						String P_Count = jsonObjarry.getString("S_PCount");
						
						wcBean = new WCGoodBean();
						wcBean.setS_Id(S_Id);
						wcBean.setS_Name(S_Name);
						wcBean.setIM_Path(IM_Path);
						wcBean.setP_Count(P_Count);
						
						wcBeans.add(wcBean);
					}
					
					// Banners start only after all three arrays have parsed, so a JSONException in
					// any of them leaves the gallery unstarted.
					initBanner();
					
					// Fills as many of p1-p3 as there are zc entries: 1 fills p1, 2 fills p1-p2, 0
					// fills none, and any other count fills p1-p3. For example, 5 entries show
					// only the first three.
					if (zcBeans.size() == 2) {
						ImageLoader.getInstance().displayImage(getData_zcgood().get(0).get("IM_Path").toString(), p1, options, animateFirstListener);
						ImageLoader.getInstance().displayImage(getData_zcgood().get(1).get("IM_Path").toString(), p2, options, animateFirstListener);
					} else if (zcBeans.size() == 1) {
						ImageLoader.getInstance().displayImage(getData_zcgood().get(0).get("IM_Path").toString(), p1, options, animateFirstListener);
					} else if (zcBeans.size() == 0) {
						 
					} else {
						ImageLoader.getInstance().displayImage(getData_zcgood().get(0).get("IM_Path").toString(), p1, options, animateFirstListener);
						ImageLoader.getInstance().displayImage(getData_zcgood().get(1).get("IM_Path").toString(), p2, options, animateFirstListener);
						ImageLoader.getInstance().displayImage(getData_zcgood().get(2).get("IM_Path").toString(), p3, options, animateFirstListener);
					}
					
					// Same rule for wc entries into p4-p6: 0 fills none, 1 fills p4, 2 fills
					// p4-p5, and 3 or more fill p4-p6.
					if (wcBeans.size() == 0) {
						
					} else if (wcBeans.size() == 1) {
						ImageLoader.getInstance().displayImage(getData_wcgood().get(0).get("IM_Path").toString(), p4, options, animateFirstListener);
					} else if (wcBeans.size() == 2){
						ImageLoader.getInstance().displayImage(getData_wcgood().get(0).get("IM_Path").toString(), p4, options, animateFirstListener);
						ImageLoader.getInstance().displayImage(getData_wcgood().get(1).get("IM_Path").toString(), p5, options, animateFirstListener);
					} else {
						ImageLoader.getInstance().displayImage(getData_wcgood().get(0).get("IM_Path").toString(), p4, options, animateFirstListener);
						ImageLoader.getInstance().displayImage(getData_wcgood().get(1).get("IM_Path").toString(), p5, options, animateFirstListener);
						ImageLoader.getInstance().displayImage(getData_wcgood().get(2).get("IM_Path").toString(), p6, options, animateFirstListener);
					}
					
					// The count is committed synchronously before the toDetailAct broadcast, so
					// listeners reacting to it can read the new nums value.
					SharedPreferences.Editor editor = sp_num.edit();
					editor.putString("nums", carcount);
					editor.commit();
					ListenerManager.getInstance().sendBroadCast("toDetailAct");
					
					CustomProgressDialog.hideProgressDialog();
					
				} catch (JSONException e) {
					// On a parse error the dialog is closed and no toast appears; entries already
					// added to the lists stay in them.
					e.printStackTrace();
					CustomProgressDialog.hideProgressDialog();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				// On network failure the dialog closes and the callback's content text is shown as
				// a short toast.
				CustomProgressDialog.hideProgressDialog();
				Toast.makeText(MainAct.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Fades a thumbnail in over 500 ms only the first time its URI finishes loading, and ignores a
	 * null bitmap. displayedImages is static and synchronized, so all instances share it until
	 * onDestroy clears it.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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

	//获取图片的网络路径hrefs
	public static String[] list(String[] args) {
		// Copies each banner's IM_Path, in order, into a new array, stores it in the static mris
		// and also returns it; with no banners the result is an empty array.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < bannerBeans.size(); i++) {
			list.add(bannerBeans.get(i).getIM_Path());
		}
		int size = list.size();
		mris= list.toArray(new String[size]);
		return mris;
	}
	
	@Override
	protected void onDestroy() {
		// Static state outlives this instance, so it is cleared here; otherwise the next instance
		// would see old banners and would skip fade-ins for URLs already shown.
		AnimateFirstDisplayListener.displayedImages.clear();
		bannerBeans.clear();
		super.onDestroy();
	}
}
