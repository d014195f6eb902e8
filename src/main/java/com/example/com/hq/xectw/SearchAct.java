/*
 * Searches shops of one category by keyword and lists the matches; tapping a match opens that
 * shop's goods, and cancel goes back to the shop list. The category arrives as the "Type" intent
 * extra and is sent with every search and passed on to both screens opened from here. A search,
 * started by the keyboard's search action or the search icon, goes through getList, which asks the
 * server with INDEX_STORE_SEARCH, fills shopBeans from the JSON reply and notifies the adapter.
 * The adapter reads rows only through getData, which rebuilds maps from shopBeans on each call, so
 * shopBeans is the single store of results. Other screens are opened inside MainTab.group by
 * putting the new activity's decor view in the group's content.
 */
package com.example.com.hq.xectw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.com.hq.xectw.bean.ShopBean;
import com.example.com.hq.xectw.common.CustomProgressDialog;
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

public class SearchAct extends BaseAct implements View.OnClickListener{

    private ImageView mSearch;
    private TextView mCancel;
    private EditText mEdit;
    private ListView mList;
    private Adapter adapter;
    private String Type;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new SearchAct.AnimateFirstDisplayListener();
    /**
     * Fades an image in only the first time its URI finishes loading; later loads of the same URI,
     * such as on a recycled row, appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static, so the record of shown URIs is shared by every instance of the listener; the
         * synchronized wrapper guards each contains and add call.
         */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Every missing, loading or failed image shows the noimage drawable; loaded images are
        // cached in memory and on disk, and the rounded displayer has radius 0, so corners stay
        // square.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.noimage)
                .showImageForEmptyUri(R.drawable.noimage).showImageOnFail(R.drawable.noimage).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();

        init();
        // Builds the adapter while shopBeans is still empty, so the list starts blank until a
        // search runs.
        initList();
        Intent shop = getIntent();
        // Type stays null if the extra is absent; it is read only when a search or navigation
        // happens, which needs user action after onCreate.
        Type = shop.getStringExtra("Type");
    }

    public void init(){
        mSearch = (ImageView)findViewById(R.id.search);
        mEdit = (EditText)findViewById(R.id.edit);
        mCancel = (TextView)findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mEdit.setOnEditorActionListener(onKey);
    }

    /**
     * Handles only the keyboard's search action; other editor actions return false and keep their
     * default behaviour.
     */
    TextView.OnEditorActionListener onKey = new TextView.OnEditorActionListener(){
        @Override
        public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
            if(keyCode==EditorInfo.IME_ACTION_SEARCH){
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The search runs only while the input method is active, after the keyboard is
                // hidden; the action is consumed either way.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    //点击后的事件
                    shopBeans.clear();
                    getList();
                }
                // Returning true stops the editor from handling the search action again.
                return true;
            }
            return false;
        }
    };

    public void initList(){
        // Its result is thrown away; the adapter calls getData itself whenever it needs rows.
        getData();
        mList = (ListView)findViewById(R.id.list);
        adapter = new Adapter(this);
        mList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                // CLEAR_TOP together with the "ShopAct" id lets the group's activity manager reuse
                // an existing ShopAct, and Type goes back so it shows the same category.
                Intent cancel = new Intent(SearchAct.this,ShopAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                cancel.putExtra("Type", Type);
                Window wd =  MainTab.group.getLocalActivityManager().startActivity("ShopAct", cancel);
                View view1 = wd.getDecorView();
                // Replacing the group's content with ShopAct's window is what switches the visible
                // screen inside the tab.
                MainTab.group.setContentView(view1);
                break;
            case R.id.search:
                // The icon searches without hiding the keyboard, unlike the keyboard's search
                // action.
                getList();

                break;
        }
    }

    /**
     * Holds the current results in server order; getList clears and refills it and every adapter
     * method reads it through getData.
     */
    private ArrayList<ShopBean> shopBeans = new ArrayList<>();
    private ShopBean shopBean;

    /**
     * Copies each ShopBean into a map keyed by its field name, keeping list order; an empty
     * shopBeans yields an empty list and so no rows.
     */
    private ArrayList<HashMap<String, Object>> getData() {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        for(int i=0;i<shopBeans.size();i++){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("S_Id",shopBeans.get(i).getS_Id());
            map.put("IM_Path",shopBeans.get(i).getIM_Path());
            map.put("S_Name",shopBeans.get(i).getS_Name());
            map.put("S_Address",shopBeans.get(i).getS_Address());
            map.put("S_TotalSale",shopBeans.get(i).getS_TotalSale());
            map.put("S_Score",shopBeans.get(i).getS_Score());
            map.put("S_MainSale",shopBeans.get(i).getS_MainSale());
            map.put("S_AvePrice", shopBeans.get(i).getS_AvePrice());
            listItem.add(map);
        }
        return listItem;
    }

    private void getList(){
        // The dialog is shown on the parent activity because this screen runs inside the tab
        // group's window.
        CustomProgressDialog.showProgressDialog(getParent(), true, "正在获取数据");
        shopBeans.clear();
        // Clearing and notifying before the request removes old results from the screen while the
        // new ones load.
        adapter.notifyDataSetChanged();
        String geturl = HttpUrl.getUrl();
        // Keywords are URL-encoded; Type is appended as given.
        String Content = "action=INDEX_STORE_SEARCH&keywords=" + HttpUrl.encodeParam(mEdit.getText().toString()) + "&type=" + Type;
        HttpSDK http = HttpSDK.getInstance();
        http.setCurrentActivity(SearchAct.this);
        http.getScene(geturl, Content, new ApiCallback() {
            @Override
            public void onSuccess(String content, int code) {
                try {
                    JSONObject json = new JSONObject(content);
                    json.getString("status");
                    String msg =  json.getString("msg");
                    // The msg field holds the results as a JSON array in string form, so it is
                    // parsed a second time.
                    JSONArray msgarry = new JSONArray(msg);
                    for(int i = 0;i<msgarry.length();i++){
                        // Each element must have all eight fields; a missing one throws
                        // JSONException and ends parsing in the catch below.
                        JSONObject jsonObjarry = (JSONObject)msgarry.opt(i);
                        String S_Id = jsonObjarry.getString("S_Id");
                        String IM_Path = jsonObjarry.getString("IM_Path");
                        String S_Name = jsonObjarry.getString("S_Name");
                        String S_Address = jsonObjarry.getString("S_Address");
                        String S_TotalSale = jsonObjarry.getString("S_TotalSale");
                        String S_Score = jsonObjarry.getString("S_Score");
                        String S_MainSale = jsonObjarry.getString("S_MainSale");
                        String S_AvePrice = jsonObjarry.getString("S_AvePrice");
                        // A new bean each time, so every list entry is a separate object even
                        // though the shopBean field is reused.
                        shopBean = new ShopBean();
                        shopBean.setS_Id(S_Id);
                        shopBean.setIM_Path(IM_Path);
                        shopBean.setS_Name(S_Name);
                        shopBean.setS_Address(S_Address);
                        shopBean.setS_TotalSale(S_TotalSale);
                        shopBean.setS_Score(S_Score);
                        shopBean.setS_MainSale(S_MainSale);
                        shopBean.setS_AvePrice(S_AvePrice);
                        shopBeans.add(shopBean);
                    }
                    // One notify after the loop redraws all rows at once.
                    adapter.notifyDataSetChanged();
                    CustomProgressDialog.hideProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dialog is hidden on parse failure as well, so it never stays up after a
                    // reply.
                    CustomProgressDialog.hideProgressDialog();
                }
            }
            @Override
            public void onFailure(String content, int code) {
                // A failed request hides the dialog and leaves the list empty, as cleared above.
                CustomProgressDialog.hideProgressDialog();
            }
        });
    }



    /**
     * Shows one row per shop in shopBeans; each call to getCount or getView rebuilds the map list
     * through getData to read its values.
     */
    private class Adapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public Adapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return getData().size();
        }
        @Override
        public Object getItem(int position) {
            // No item object or id is given to the ListView; clicks are handled by each row's own
            // listener.
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SearchAct.ViewHolder holder = null;
            // A new row is inflated and its child views are looked up once; recycled rows reuse
            // the ViewHolder stored in their tag.
            if (convertView == null) {
                // Inflated with no parent, so the ListView sets the row's layout parameters when
                // it adds the row.
                convertView = mInflater.inflate(R.layout.item_shop, null);
                holder = new SearchAct.ViewHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.ads = (TextView) convertView.findViewById(R.id.ads);
                holder.nums = (TextView) convertView.findViewById(R.id.nums);
                holder.about = (TextView) convertView.findViewById(R.id.about);
                holder.fee = (TextView) convertView.findViewById(R.id.about_fee);
                holder.score = (ImageView) convertView.findViewById(R.id.score);
                holder.rest = (ImageView) convertView.findViewById(R.id.rest);
                convertView.setTag(holder);
            } else {
                holder = (SearchAct.ViewHolder) convertView.getTag();
            }

            // Values are strings from the JSON reply, so toString returns them as received.
            holder.name.setText(getData().get(position).get("S_Name").toString());
            holder.ads.setText(getData().get(position).get("S_Address").toString());
            holder.nums.setText("销量 " + getData().get(position).get("S_TotalSale").toString());
            holder.about.setText("主要经营: " + getData().get(position).get("S_MainSale").toString());
            holder.fee.setText("人均消费: " + getData().get(position).get("S_AvePrice").toString() + "元");
            // The loader fills the image view asynchronously with the options from onCreate, and
            // the listener fades in first-time images.
            ImageLoader.getInstance().displayImage(getData().get(position).get("IM_Path").toString(), holder.imageView, options, animateFirstListener);

            // The score must be exactly one of the strings "0" to "5" to pick a star drawable; a
            // value such as "3.5" matches none, and a recycled row keeps its previous background.
            String Score = getData().get(position).get("S_Score").toString();
            if (Score.equals("0")) {holder.score.setBackgroundResource(R.drawable.shop_start0);}else
            if (Score.equals("1")) {holder.score.setBackgroundResource(R.drawable.shop_start1);}else
            if (Score.equals("2")) {holder.score.setBackgroundResource(R.drawable.shop_start2);}else
            if (Score.equals("3")) {holder.score.setBackgroundResource(R.drawable.shop_start3);}else
            if (Score.equals("4")) {holder.score.setBackgroundResource(R.drawable.shop_start4);}else
            if (Score.equals("5")) {holder.score.setBackgroundResource(R.drawable.shop_start5);}

            // A new listener is set on each bind, so a recycled row opens the shop it now shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and id are read at click time from the current shopBeans through
                    // getData.
                    String ShopName = getData().get(position).get("S_Name").toString();
                    String ShopId = getData().get(position).get("S_Id").toString();
                    Intent shop = new Intent(SearchAct.this,GoodsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    shop.putExtra("ShopName",ShopName);
                    shop.putExtra("ShopId",ShopId);
                    shop.putExtra("Type",Type);
                    // The same intent carrying ShopName, ShopId and Type is broadcast before it is
                    // used to start GoodsAct.
                    sendBroadcast(shop);
                    // GoodsAct starts under the "GoodsAct" id in the tab group, and its window
                    // replaces the group's content as with cancel.
                    Window wd =  MainTab.group.getLocalActivityManager().startActivity("GoodsAct", shop);
                    View view1 = wd.getDecorView();
                    MainTab.group.setContentView(view1);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches a row's child views in its tag so getView skips findViewById when a row is recycled.
     */
    public final class ViewHolder {
        private ImageView imageView,score,rest;
        private TextView name,ads,nums,about,fee;
        private LinearLayout layout;
    }
}
