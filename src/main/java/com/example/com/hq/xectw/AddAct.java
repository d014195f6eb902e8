/*
 * Form for adding a delivery address, with a five-level region picker. Tapping a level's field
 * sets Type, asks the server for the children of the ID chosen one level up, shows the overlay
 * list, and blanks every deeper field. The one Adapter reads Type to decide which bean list to
 * draw, and a tapped row writes its name, and for levels 1–4 its ID, back into the form.
 * Submitting joins the region names and detail text and posts USER_ADDRESS_ADD. The returned id is
 * then sent with USER_DEFAULT_ADDRESS, and after that the screen returns to AdsAct or
 * ConfirmOrderAct, depending on the comeFrom extra.
 */
package com.example.com.hq.xectw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.bean.AreaBean;
import com.example.com.hq.xectw.bean.CityBean;
import com.example.com.hq.xectw.bean.ProvinceBean;
import com.example.com.hq.xectw.bean.StreetBean;
import com.example.com.hq.xectw.bean.VillageBean;
import com.example.com.hq.xectw.net.ApiCallback;
import com.example.com.hq.xectw.net.HttpSDK;
import com.example.com.hq.xectw.net.HttpUrl;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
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
 * 类的简单说明：我的收货地址 - 新增地址
 */
public class AddAct extends BaseAct implements View.OnClickListener {
	private ImageView mBack;
	private EditText mName, mPhone, mEdit;
	private TextView mProvince, mCity, mArea, mStreet, mVillage;
	private Button mBtn;

	/**
	 * Picker level: 1 province, 2 city, 3 area, 4 street, 5 village. For any other value, getCount
	 * falls back to the province list size, but getView fills in no text.
	 */
	private int Type = 1;
	private ListView mList;
	private Adapter adapter;

	private Intent intent;
	private Window window;
	private View view;

	/**
	 * Set when a province row is tapped, then sent as atid when the city level is requested. Stays
	 * "" until a row is chosen.
	 */
	private String atId_province = "";// 选择的对应的ID

	/**
	 * Set from a tapped city row; sent as the parent atid for the area level.
	 */
	private String atId_city = "";// 选择的对应的ID

	/**
	 * Set from a tapped area row; sent as the parent atid for the street level.
	 */
	private String atId_area = "";// 选择的对应的ID

	/**
	 * Set from a tapped street row; sent as the parent atid for the village level. Village rows
	 * store no ID.
	 */
	private String atId_street = "";// 选择的对应的ID

	/**
	 * Scratch objects. Each is replaced for every JSON item during parsing and then added to the
	 * matching list below.
	 */
	private ProvinceBean provinceBean;
	private CityBean cityBean;
	private AreaBean areaBean;
	private StreetBean streetBean;
	private VillageBean villageBean;

	private SharedPreferences sp_user;
	private String userToken = "";

	/**
	 * One list per level. Each is cleared and refilled only by the reply for its own level, and
	 * read through the get*Data copies.
	 */
	private ArrayList<ProvinceBean> provinceBeans = new ArrayList<ProvinceBean>();
	private ArrayList<CityBean> cityBeans = new ArrayList<CityBean>();
	private ArrayList<AreaBean> areaBeans = new ArrayList<AreaBean>();
	private ArrayList<StreetBean> streetBeans = new ArrayList<StreetBean>();
	private ArrayList<VillageBean> villageBeans = new ArrayList<VillageBean>();

	/**
	 * Address id returned as msg by USER_ADDRESS_ADD; setdefaultAD sends it as adid.
	 */
	private String Adid = "";

	/**
	 * Read from the intent only when coming from the order screen, and handed back to
	 * ConfirmOrderAct so it can show the total again.
	 */
	private String TotalPrice = "";

	/**
	 * Decides where back and a completed save lead: "toAdsAct" goes to the UserTab group,
	 * "toConfirmOrderAct" to the CarTab group, and any other value leads nowhere.
	 */
	private String comeFrom = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);

		sp_user = getSharedPreferences("userInfo", MODE_PRIVATE);
		// Defaults to "" when no token is stored; the token is sent with both the add and the
		// default-address requests.
		userToken = sp_user.getString("userToken", "");

		comeFrom = this.getIntent().getStringExtra("comeFrom");
		if (comeFrom.equals("toConfirmOrderAct")) {
			TotalPrice = this.getIntent().getStringExtra("TotalPrice");
		}

		init();
		initList();

	}

	public void init() {
		mBack = (ImageView) findViewById(R.id.back);

		mName = (EditText) findViewById(R.id.name);
		mPhone = (EditText) findViewById(R.id.phone);

		mProvince = (TextView) findViewById(R.id.Province);
		mCity = (TextView) findViewById(R.id.City);
		mArea = (TextView) findViewById(R.id.Area);
		mStreet = (TextView) findViewById(R.id.Street);
		mVillage = (TextView) findViewById(R.id.Village);

		mEdit = (EditText) findViewById(R.id.edit);
		mBtn = (Button) findViewById(R.id.btn);

		mPhone.setOnClickListener(this);
		mName.setOnClickListener(this);

		mProvince.setOnClickListener(this);
		mCity.setOnClickListener(this);
		mArea.setOnClickListener(this);
		mStreet.setOnClickListener(this);
		mVillage.setOnClickListener(this);

		mBack.setOnClickListener(this);
		mBtn.setOnClickListener(this);

	}

	public void initList() {

		mList = (ListView) findViewById(R.id.list);
		// The header sits above the region rows. Tapping it hides the list, and INVISIBLE keeps
		// the list's space in the layout.
		View headerView = View.inflate(this, R.layout.headview_add_ads, null);
		mList.addHeaderView(headerView);
		adapter = new Adapter(this);
		mList.setAdapter(adapter);

		headerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mList.setVisibility(View.INVISIBLE);
			}
		});
	}

	private ArrayList<HashMap<String, Object>> getProvinceData() {
		// Builds a fresh list of {AT_Id, AT_Name} maps on every call. getCount and getView call it
		// for each row, so the adapter always reflects the current beans.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < provinceBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("AT_Id", provinceBeans.get(i).getAT_Id());
			map.put("AT_Name", provinceBeans.get(i).getAT_Name());
			listItem.add(map);
		}

		return listItem;
	}

	/**
	 * Same map shape as getProvinceData, built from cityBeans.
	 */
	private ArrayList<HashMap<String, Object>> getCityData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < cityBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("AT_Id", cityBeans.get(i).getAT_Id());
			map.put("AT_Name", cityBeans.get(i).getAT_Name());
			listItem.add(map);
		}

		return listItem;
	}

	/**
	 * Same map shape, built from areaBeans.
	 */
	private ArrayList<HashMap<String, Object>> getAreaData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < areaBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("AT_Id", areaBeans.get(i).getAT_Id());
			map.put("AT_Name", areaBeans.get(i).getAT_Name());
			listItem.add(map);
		}

		return listItem;
	}

	/**
	 * Same map shape, built from streetBeans.
	 */
	private ArrayList<HashMap<String, Object>> getStreetData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < streetBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("AT_Id", streetBeans.get(i).getAT_Id());
			map.put("AT_Name", streetBeans.get(i).getAT_Name());
			listItem.add(map);
		}

		return listItem;
	}

	/**
	 * Same map shape, built from villageBeans.
	 */
	private ArrayList<HashMap<String, Object>> getVillageData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < villageBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("AT_Id", villageBeans.get(i).getAT_Id());
			map.put("AT_Name", villageBeans.get(i).getAT_Name());
			listItem.add(map);
		}

		return listItem;
	}

	/**
	 * One adapter serves all five levels. Type picks the data source at draw time, so after Type
	 * changes, notifyDataSetChanged redraws the list as the new level.
	 */
	private class Adapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public Adapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Size of the list for the current Type. For example, with Type 3 and 12 area beans
			// this returns 12.
			return (Type == 1 ? getProvinceData().size() : (Type == 2 ? getCityData().size()
					: (Type == 3 ? getAreaData().size() : (Type == 4 ? getStreetData().size()
							: (Type == 5 ? getVillageData().size() : getProvinceData().size())))));
		}

		@Override
		public Object getItem(int position) {

			// Unused by this code; rows get their data straight from the get*Data lists by
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycles row views and their cached TextView through the tag, so only new rows
			// inflate item_add_ads.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_add_ads, null);
				holder = new ViewHolder();

				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (Type == 1) {
				holder.text.setText(getProvinceData().get(position).get("AT_Name").toString());
				// The listener is set again on every bind, because a recycled row may have held
				// another position or level. The final position ties the tap to this row.
				holder.text.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Keeps the ID for the next level's request and shows the name in the
						// form. The list stays open until the header is tapped.
						atId_province = getProvinceData().get(position).get("AT_Id").toString();

						mProvince.setText(getProvinceData().get(position).get("AT_Name").toString());
					}
				});

			} else if (Type == 2) {
				holder.text.setText(getCityData().get(position).get("AT_Name").toString());
				holder.text.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						atId_city = getCityData().get(position).get("AT_Id").toString();

						mCity.setText(getCityData().get(position).get("AT_Name").toString());
					}
				});

			} else if (Type == 3) {
				holder.text.setText(getAreaData().get(position).get("AT_Name").toString());
				holder.text.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						atId_area = getAreaData().get(position).get("AT_Id").toString();

						mArea.setText(getAreaData().get(position).get("AT_Name").toString());
					}
				});

			} else if (Type == 4) {
				holder.text.setText(getStreetData().get(position).get("AT_Name").toString());
				holder.text.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						atId_street = getStreetData().get(position).get("AT_Id").toString();

						mStreet.setText(getStreetData().get(position).get("AT_Name").toString());
					}
				});

			} else if (Type == 5) {
				holder.text.setText(getVillageData().get(position).get("AT_Name").toString());
				holder.text.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Only the name is kept at this level; submit uses the village text, not
						// an ID.
						mVillage.setText(getVillageData().get(position).get("AT_Name").toString());
					}
				});

			}

			return convertView;
		}

	}

	/**
	 * Holds the row's TextView so recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		private TextView text;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (comeFrom.equals("toAdsAct")) {
				intent = new Intent(this, AdsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				window = UserTab.group.getLocalActivityManager().startActivity("AdsAct", intent);
				view = window.getDecorView();
				UserTab.group.setContentView(view);
			} else if (comeFrom.equals("toConfirmOrderAct")) {
				intent = new Intent(this, ConfirmOrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("TotalPrice", TotalPrice);
				window = CarTab.group.getLocalActivityManager().startActivity("ConfirmOrderAct", intent);
				view = window.getDecorView();
				CarTab.group.setContentView(view);
			}
			break;
		case R.id.phone:
			// Toggles the soft keyboard only while the input method is active. A tap on the name
			// field has no case here and does nothing.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.Province:
			// Province always opens. The deeper names are blanked, but their stored IDs stay until
			// a new row is tapped.
			Type = 1;
			// The request is asynchronous. Until the reply arrives, the visible list shows
			// whatever this level last held.
			getList();
			mList.setVisibility(View.VISIBLE);

			mCity.setText("");
			mArea.setText("");
			mStreet.setText("");
			mVillage.setText("");
			break;
		case R.id.City:
			// Each deeper level opens only if the level above shows a name. For example, changing
			// the province blanks the city, so tapping Area does nothing until a city is picked
			// again.
			if (!mProvince.getText().toString().equals("")) {
				Type = 2;
				getList();
				mList.setVisibility(View.VISIBLE);

				mArea.setText("");
				mStreet.setText("");
				mVillage.setText("");
			}
			break;
		case R.id.Area:
			if (!mCity.getText().toString().equals("")) {
				Type = 3;
				getList();
				mList.setVisibility(View.VISIBLE);

				mStreet.setText("");
				mVillage.setText("");
			}
			break;
		case R.id.Street:
			if (!mArea.getText().toString().equals("")) {
				Type = 4;
				getList();
				mList.setVisibility(View.VISIBLE);

				mVillage.setText("");
			}
			break;
		case R.id.Village:
			if (!mStreet.getText().toString().equals("")) {
				Type = 5;
				getList();
				mList.setVisibility(View.VISIBLE);

			}
			break;
		case R.id.btn:
			String phoneString = mPhone.getText().toString();
			String nameString = mName.getText().toString();
			String pString = mProvince.getText().toString();
			String cString = mCity.getText().toString();
			String aString = mArea.getText().toString();
			String sString = mStreet.getText().toString();
			String vString = mVillage.getText().toString();
			String eString = mEdit.getText().toString();
			// All eight fields must be non-empty, otherwise a short toast asks for them and
			// nothing is sent.
			if (phoneString.equals("") || nameString.equals("") || pString.equals("") || cString.equals("")
					|| aString.equals("") || sString.equals("") || vString.equals("") || eString.equals("")) {
				Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
			} else {
				submit();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * The reply fills the list of the level that asked for it, even if the user has opened another
	 * level meanwhile.
	 */
	private void getList() {
		// Saves the level at request time so the callback does not read Type later.
		final int level = Type;
		String url = HttpUrl.getUrl();
		String param = "";
		// Level 1 asks for the top regions. Every other level asks for the children of the ID
		// chosen one level up.
		if (Type == 1) {
			param = "action=ADDRESS_GET_TOP";
		} else if (Type == 2) {
			param = "action=ADDRESS_GET_CHILD&atid=" + atId_province;
		} else if (Type == 3) {
			param = "action=ADDRESS_GET_CHILD&atid=" + atId_city;
		} else if (Type == 4) {
			param = "action=ADDRESS_GET_CHILD&atid=" + atId_area;
		} else if (Type == 5) {
			param = "action=ADDRESS_GET_CHILD&atid=" + atId_street;
		}
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					String status = json.getString("status");
					String msg = json.getString("msg");

					// msg holds the region array as a string, so it is parsed a second time.
					JSONArray jsonArray = new JSONArray(msg);

					if (level == 1) {
						// Cleared before filling, so a repeat request replaces the level's list
						// instead of appending to it.
						provinceBeans.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
							String AT_Id = jsonObjarry.getString("AT_Id");
							String AT_Name = jsonObjarry.getString("AT_Name");

							provinceBean = new ProvinceBean();
							provinceBean.setAT_Id(AT_Id);
							provinceBean.setAT_Name(AT_Name);
							provinceBeans.add(provinceBean);
						}
					} else if (level == 2) {
						cityBeans.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
							String AT_Id = jsonObjarry.getString("AT_Id");
							String AT_Name = jsonObjarry.getString("AT_Name");

							cityBean = new CityBean();
							cityBean.setAT_Id(AT_Id);
							cityBean.setAT_Name(AT_Name);
							cityBeans.add(cityBean);
						}
					} else if (level == 3) {
						areaBeans.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
							String AT_Id = jsonObjarry.getString("AT_Id");
							String AT_Name = jsonObjarry.getString("AT_Name");

							areaBean = new AreaBean();
							areaBean.setAT_Id(AT_Id);
							areaBean.setAT_Name(AT_Name);
							areaBeans.add(areaBean);
						}
					} else if (level == 4) {
						streetBeans.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
							String AT_Id = jsonObjarry.getString("AT_Id");
							String AT_Name = jsonObjarry.getString("AT_Name");

							streetBean = new StreetBean();
							streetBean.setAT_Id(AT_Id);
							streetBean.setAT_Name(AT_Name);
							streetBeans.add(streetBean);
						}
					} else if (level == 5) {
						villageBeans.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
							String AT_Id = jsonObjarry.getString("AT_Id");
							String AT_Name = jsonObjarry.getString("AT_Name");

							villageBean = new VillageBean();
							villageBean.setAT_Id(AT_Id);
							villageBean.setAT_Name(AT_Name);
							villageBeans.add(villageBean);
						}
					}

					// Redraws with the current Type.
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {

			}

		});
	}

	private void submit() {
		// Region names and detail text are joined with no separator, e.g. "A"+"B"+"C" gives "ABC".
		String content = mProvince.getText().toString() + mCity.getText().toString() + mArea.getText().toString()
				+ mStreet.getText().toString() + mVillage.getText().toString() + mEdit.getText().toString();

		String url = HttpUrl.getUrl();
		// The joined address, the receiver name and the phone go through HttpUrl.encodeParam. The
		// token is appended as stored.
		String param = "action=USER_ADDRESS_ADD&token=" + userToken + "&content=" + HttpUrl.encodeParam(content) + "&receive="
				+ HttpUrl.encodeParam(mName.getText().toString()) + "&phone=" + HttpUrl.encodeParam(mPhone.getText().toString());
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					String status = json.getString("status");
					String msg = json.getString("msg");

					// The new address id is taken from msg; the default-address call runs only
					// after this step.
					Adid = msg;

					setdefaultAD();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				// The failure content is shown as a toast, and the form stays open for another
				// try.
				Toast.makeText(AddAct.this, content, Toast.LENGTH_SHORT).show();
			}

		});
	}

	private void setdefaultAD() {
		String url = HttpUrl.getUrl();
		// Marks the address just created, by its Adid, as the user's default.
		String param = "action=USER_DEFAULT_ADDRESS&token=" + userToken + "&adid=" + Adid;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					String status = json.getString("status");
					String msg = json.getString("msg");

					// After a successful default, the ads path swaps the UserTab group content, and
					// the order path swaps the CarTab group content back to ConfirmOrderAct.
					if (comeFrom.equals("toAdsAct")) {
						intent = new Intent(AddAct.this, AdsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						window = UserTab.group.getLocalActivityManager().startActivity("AdsAct", intent);
						view = window.getDecorView();
						UserTab.group.setContentView(view);
					} else if (comeFrom.equals("toConfirmOrderAct")) {
						intent = new Intent(AddAct.this, ConfirmOrderAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("TotalPrice", TotalPrice);
						window = CarTab.group.getLocalActivityManager().startActivity("ConfirmOrderAct", intent);
						view = window.getDecorView();
						CarTab.group.setContentView(view);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {

			}

		});
	}

	/**
	 * On the first successful load of each image URI, fades the image in over 500 ms. The static
	 * synchronized list is shared by every instance, so a later display of the same URI skips the
	 * animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is skipped and its URI is not recorded.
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
}
