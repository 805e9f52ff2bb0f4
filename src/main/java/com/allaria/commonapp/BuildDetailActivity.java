/*
 * Shows one building. onCreate reads its id from the "bid" extra, wires every button to one
 * BuildDetailClickListener and starts BuildDetailLoadTask. parseBuildDetail turns the returned
 * JSON into header texts, a category-ordered picture list for the header pager, layout entries
 * with up to three layout buttons, and a parameter list. pictureList and paramList go to the two
 * adapters, which are set only at the end of a successful parse.
 */
package com.allaria.commonapp;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allaria.commonapp.model.HouseParameter;
import com.allaria.commonapp.model.ItemConfig;
import com.allaria.commonapp.model.ProductInfo;
import com.allaria.commonapp.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼盘详情
 */
public class BuildDetailActivity extends BaseActivity {
	// 图片分类，按此顺序排列，与BuildImageActivity的分类顺序一致
	static final String[] PICTURE_TYPES = { "effect", "shijing", "guihua", "huxing", "peitao" };

	int buildId;
	ArrayList pictureList = new ArrayList();
	ArrayList huxingList = new ArrayList();
	ArrayList imageList = new ArrayList();
	ArrayList paramList = new ArrayList();
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	View loadingView, refreshView;
	TextView titleText, priceText, addressText, phoneText;
	Button[] houseLayoutButtons;
	ViewPager headerPager;
	ListView paramListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_build_detail);
		// A missing extra leaves buildId at 0.
		buildId = getIntent().getIntExtra("bid", 0);
		imageLoader = ImageLoader.getInstance();
		// Each image slot shows ic_distribute_empty while loading, for an empty URI and on
		// failure; loaded images are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_distribute_empty)
				.showImageForEmptyUri(R.drawable.ic_distribute_empty)
				.showImageOnFail(R.drawable.ic_distribute_empty)
				.cacheInMemory(true).cacheOnDisk(true).build();
		loadingView = findViewById(R.id.builddetail_loading);
		refreshView = findViewById(R.id.builddetail_onlinereport);
		titleText = (TextView) findViewById(R.id.builddetail_title);
		priceText = (TextView) findViewById(R.id.builddetail_price);
		addressText = (TextView) findViewById(R.id.builddetail_address);
		phoneText = (TextView) findViewById(R.id.builddetail_phone);
		headerPager = (ViewPager) findViewById(R.id.builddetail_headpager);
		paramListView = (ListView) findViewById(R.id.builddetail_params);
		houseLayoutButtons = new Button[] { (Button) findViewById(R.id.builddetail_houselayout1),
				(Button) findViewById(R.id.builddetail_houselayout2),
				(Button) findViewById(R.id.builddetail_houselayout3) };

		BuildDetailClickListener listener = new BuildDetailClickListener(this);
		findViewById(R.id.builddetail_left).setOnClickListener(listener);
		findViewById(R.id.builddetail_seemore).setOnClickListener(listener);
		refreshView.setOnClickListener(listener);
		for (Button button : houseLayoutButtons) {
			button.setOnClickListener(listener);
		}
		refreshView.setEnabled(false);
		new BuildDetailLoadTask(this).execute();
	}

	/**
	 * 解析楼盘详情并显示
	 */
	void parseBuildDetail(String content) {
		// Any missing key or wrong type throws JSONException, which abandons the whole parse.
		// Texts set earlier stay, the lists keep what was added, a toast appears and the activity
		// finishes. The return then skips the adapters, so the loading view stays shown.
		try {
			JSONObject build = new JSONObject(content);
			titleText.setText(build.getString("title"));
			priceText.setText(build.getString("price"));
			addressText.setText(build.getString("address"));
			phoneText.setText(build.getString("phone"));

			JSONArray pics = build.getJSONArray("pics");
			// The outer loop runs over PICTURE_TYPES and the inner one over pics, so pictureList
			// comes out grouped in category order whatever order the server sends. Pics with any
			// other type are dropped. Example: pics [huxing A, effect B, peitao C, effect D] give
			// B, D, A, C.
			for (String type : PICTURE_TYPES) {
				for (int i = 0; i < pics.length(); i++) {
					JSONObject pic = pics.getJSONObject(i);
					if (type.equals(pic.getString("type"))) {
						ItemConfig ic = new ItemConfig();
						ic.setLabel(type);
						ic.setCaption(pic.getString("title"));
						// The absolute image URL is stored through setColor; label keeps the
						// category and caption keeps the picture title.
						ic.setColor(AppUtils.toAbsoluteUrl(pic.getString("url")));
						pictureList.add(ic);
					}
				}
			}

			// 每个户型一项；imageList每张户型图一项，顺序与户型图一致
			JSONArray huxing = build.getJSONArray("huxing");
			for (int i = 0; i < huxing.length(); i++) {
				JSONObject item = huxing.getJSONObject(i);
				ProductInfo type = new ProductInfo();
				type.setName(item.getString("name"));
				type.setDescription(item.getString("description"));
				type.setIcon(AppUtils.toAbsoluteUrl(item.getString("icon")));
				JSONArray urls = item.getJSONArray("pics");
				String[] tags = new String[urls.length()];
				for (int j = 0; j < tags.length; j++) {
					tags[j] = urls.getString(j);
					// The layout is added once per layout image, so imageList position k names the
					// layout owning the k-th image overall: layouts A with 2 images and B with 3
					// give [A, A, B, B, B].
					imageList.add(type);
				}
				type.setTags(tags);
				huxingList.add(type);
				// Only the first three layouts get a button; later ones stay in huxingList alone.
				if (i < houseLayoutButtons.length) {
					houseLayoutButtons[i].setText(type.getName());
					houseLayoutButtons[i].setVisibility(View.VISIBLE);
				}
			}

			JSONArray params = build.getJSONArray("params");
			for (int i = 0; i < params.length(); i++) {
				JSONObject item = params.getJSONObject(i);
				HouseParameter hp = new HouseParameter();
				hp.setName(item.getString("name"));
				hp.setContent(item.getString("content"));
				hp.setType(item.getInt("type"));
				paramList.add(hp);
			}
		} catch (JSONException e) {
			Toast.makeText(this, "抱歉，楼盘信息解析错误", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Reached only after a full parse. The lists are appended to and never cleared in this
		// class, so a second parse would add to them.
		headerPager.setAdapter(new BuildHeaderPagerAdapter(this, pictureList));
		paramListView.setAdapter(new BuildParamAdapter(this, paramList, this));
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.c.a.b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.c.a.b_2.b(this);
	}
}
