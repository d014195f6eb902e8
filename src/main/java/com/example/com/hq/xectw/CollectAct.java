/*
 * Lists the logged-in user's favourite shops, fetched from the server with the stored token, in a
 * list whose rows slide left to reveal a delete button. onCreate reads the token and builds the
 * list, then getList fills shopBeans and refreshes the adapter. delete sends a removal request and
 * on success calls getList again, so the rows shown come from the server's reply rather than a
 * local edit. Moving between pages swaps the content of UserTab.group instead of starting
 * activities the usual way.
 */
package com.example.com.hq.xectw;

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
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.bean.CollectShopBean;
import com.example.com.hq.xectw.common.CustomProgressDialog;
import com.example.com.hq.xectw.common.SwipeListViewItem;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的收藏: the shops the user collected. A row opens the shop's goods in the user tab; sliding a
 * row left shows its delete.
 */
public class CollectAct extends BaseAct implements View.OnClickListener {

	/** Tapped right part of a sliding row, used by the cart and address lists. */
	public interface onRightItemClickListener {
		void onRightItemClick(View v, int position);
	}

	private SwipeListViewItem mList;
	private Adapter adapter;
	/**
	 * Width of the slide-out right part, read once from the list in onCreate and given to every
	 * row's item_right, so each row slides exactly that far.
	 */
	private int mRightWidth = 0;
	private SharedPreferences sp_user;
	/**
	 * Stays empty when no token is stored; it is still sent as is, and the server's reply decides
	 * what happens.
	 */
	private String userToken = "";
	/**
	 * Shared by getList, which rebuilds it, and the adapter, which reads it by position; the order
	 * is the order of the server's array.
	 */
	private ArrayList<CollectShopBean> shopBeans = new ArrayList<CollectShopBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		sp_user = getSharedPreferences("userInfo", 0);
		userToken = sp_user.getString("userToken", "");
		findViewById(R.id.back).setOnClickListener(this);
		mList = (SwipeListViewItem) findViewById(R.id.shoplist);
		// Read before the adapter is set, so getView already has the width when the first rows are
		// built.
		mRightWidth = mList.getRightViewWidth();
		adapter = new Adapter(this);
		mList.setAdapter(adapter);
		getList();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			// CLEAR_TOP under the same "UserAct" id lets the tab's LocalActivityManager bring back
			// the existing UserAct instead of stacking a new one; its window then becomes the
			// tab's content.
			Intent intent = new Intent(this, UserAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window window = UserTab.group.getLocalActivityManager().startActivity("UserAct", intent);
			UserTab.group.setContentView(window.getDecorView());
		}
	}

	private void getList() {
		// The dialog is shown on getParent(), the tab group this activity runs inside.
		CustomProgressDialog.showProgressDialog(getParent(), true, "正在获取数据");
		String url = HttpUrl.getUrl();
		String param = "action=USER_STOREFAVORITE_LIST&token=" + userToken;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					// The reply's "msg" field holds the array as a JSON string, so it is parsed
					// twice: once as the outer object and again as an array.
					JSONArray jsonArray = new JSONArray(new JSONObject(content).getString("msg"));
					// Cleared only once the outer parse succeeds, so a reply that fails before
					// this point leaves the old rows; clearing keeps a refresh after a delete from
					// doubling the rows.
					shopBeans.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = (JSONObject) jsonArray.opt(i);
						CollectShopBean shopBean = new CollectShopBean();
						shopBean.setF_Id(item.getString("F_Id"));
						shopBean.setF_Sid(item.getString("F_Sid"));
						shopBean.setF_SName(item.getString("F_SName"));
						shopBean.setF_SAddress(item.getString("F_SAddress"));
						shopBean.setF_STotalSale(item.getString("F_STotalSale"));
						shopBean.setF_SScore(item.getString("F_SScore"));
						shopBean.setF_SMainSale(item.getString("F_SMainSale"));
						shopBean.setF_SAvePrice(item.getString("F_SAvePrice"));
						shopBean.setF_SLogo(item.getString("F_SLogo"));
						shopBean.setF_SPCount(item.getString("F_SPCount"));
						shopBeans.add(shopBean);
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Outside the try, so the dialog is hidden whether parsing succeeded or threw.
				CustomProgressDialog.hideProgressDialog();
			}

			@Override
			public void onFailure(String content, int code) {
				CustomProgressDialog.hideProgressDialog();
				Toast.makeText(CollectAct.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * fid is the favourite record's F_Id, not the shop's F_Sid.
	 */
	private void delete(String fid) {
		String url = HttpUrl.getUrl();
		String param = "action=USER_STOREFAVORITE_DEL&token=" + userToken + "&fid=" + fid;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				// Refetches the whole list rather than removing the row locally.
				getList();
			}

			@Override
			public void onFailure(String content, int code) {
				Toast.makeText(CollectAct.this, content, Toast.LENGTH_SHORT).show();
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
			return shopBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return shopBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused, so every text, visibility and listener below is set again on each
			// call and a recycled row never keeps another shop's data.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_collect_shop, null);
			}
			final CollectShopBean shop = shopBeans.get(position);
			// A recycled row may still be slid open from its last use; scrolling it back to 0
			// hides the delete part again.
			convertView.scrollTo(0, 0);
			((TextView) convertView.findViewById(R.id.name)).setText(shop.getF_SName());
			((TextView) convertView.findViewById(R.id.ads)).setText(shop.getF_SAddress());
			((TextView) convertView.findViewById(R.id.about)).setText("主营: " + shop.getF_SMainSale());
			((TextView) convertView.findViewById(R.id.about_fee)).setText("人均: " + shop.getF_SAvePrice() + "元");
			// A shop with no products is closed: it shows the rest marker and does not open.
			convertView.findViewById(R.id.rest).setVisibility(shop.getF_SPCount().equals("0") ? View.VISIBLE : View.GONE);
			// The left part fills the row and the right part is as wide as the list lets a row slide.
			View left = convertView.findViewById(R.id.item_left);
			left.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			convertView.findViewById(R.id.item_right).setLayoutParams(new LinearLayout.LayoutParams(mRightWidth,
					LinearLayout.LayoutParams.MATCH_PARENT));
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same rule as the rest marker: a count of "0" makes the tap do nothing.
					if (!shop.getF_SPCount().equals("0")) {
						Intent intent = new Intent(CollectAct.this, GoodsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("ShopName", shop.getF_SName());
						intent.putExtra("ShopId", shop.getF_Sid());
						// "-1" is the Type that DetailAct's back treats as the user tab, choosing
						// UserTab.group over MainTab.group.
						intent.putExtra("Type", "-1");
						Window window = UserTab.group.getLocalActivityManager().startActivity("GoodsAct", intent);
						UserTab.group.setContentView(window.getDecorView());
					}
				}
			});
			convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the shop captured in this getView call; the listener is replaced on
					// every call, so after reuse it targets the row's current shop.
					delete(shop.getF_Id());
				}
			});
			return convertView;
		}
	}
}
