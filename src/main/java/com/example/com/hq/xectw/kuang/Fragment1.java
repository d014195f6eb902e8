/*
 * Home tab fragment that shows an image gallery and two meal buttons that open the shop list.
 * onCreateView inflates activity_main and passes MyAdGallery four image URLs, four drawable ids,
 * the value 3000, the dot container and two dot drawables. Clicking a gallery image shows a toast
 * with its index. Each button opens ShopAct with a "Type" extra that tells the two meals apart.
 */
package com.example.com.hq.xectw.kuang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.hq.xectw.R;
import com.example.com.hq.xectw.ShopAct;
import com.example.com.hq.xectw.common.MyAdGallery;

import net.tsz.afinal.FinalBitmap;

/** 
* @description 首页面
*/ 
public class Fragment1 extends Fragment implements View.OnClickListener{
	private MyAdGallery gallery;
    LinearLayout ovalLayout;
    /**
     * Four entries, one for each URL in mris; both arrays are passed together to gallery.start.
     */
    private int imageId[] = {R.drawable.one, R.drawable.two,
    		R.drawable.three, R.drawable.four};
    
    private TextView mBreakFast,mLunch;
    
    private String[] mris = new String[] {
    		
    		"http://pic1a.nipic.com/2008-10-07/200810794827309_2.jpg",
    		"http://pic28.nipic.com/20130417/8821914_095012347162_2.jpg",
    		"http://pic25.nipic.com/20121129/11104685_112817357186_2.jpg",
    		"http://pic7.nipic.com/20100509/1912176_130441548187_2.jpg"
    		
    		
    };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_main, container, false);
		
		FinalBitmap.create(getActivity());
		//小圆点集合
		ovalLayout=(LinearLayout) view.findViewById(R.id.ovalLayout);
		
		//广告
		gallery=(MyAdGallery) view.findViewById(R.id.adgallery);
		
		mBreakFast=(TextView) view.findViewById(R.id.breakfast);
		mLunch=(TextView) view.findViewById(R.id.lunch);
		
		mBreakFast.setOnClickListener(this);
		mLunch.setOnClickListener(this);
		//启动广告
		gallery.start(getActivity(), mris,imageId, 3000, ovalLayout, R.drawable.ic_dot_focused, R.drawable.ic_dot_normal);
		
		/**
		获取选中图片的位置
		*/
		gallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
			
			@Override
			public void onItemClick(int curIndex) {
				// The duration argument 0 equals Toast.LENGTH_SHORT.
				Toast.makeText(getActivity(), "点击的图片下标为:"+curIndex, 0).show();
			}
		});
		
		return view;
	}
	
	@Override
	public void onClick(View arg0) {
		// Only the two meal views register this listener, so any other id falls through and
		// nothing happens.
		switch(arg0.getId()){
		case R.id.breakfast:
			Intent intent=new Intent(getActivity(),ShopAct.class);
			// ShopAct gets the meal type as the string "1" for breakfast and "2" for dinner, not as
			// an int.
			intent.putExtra("Type", "1");
			startActivity(intent);

			break;
		case R.id.lunch:
			Intent intent1=new Intent(getActivity(),ShopAct.class);
			// Opens the same screen as breakfast and differs only in the Type value "2".
			intent1.putExtra("Type", "2");
			startActivity(intent1);
			break;
		}
		
	}
	
	
	
}
