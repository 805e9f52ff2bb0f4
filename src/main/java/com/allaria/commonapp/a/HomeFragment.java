/*
 * Builds the home screen: a list of builds under a header that holds an auto-scrolling banner with
 * a page indicator, plus a city picker. onCreate restores the saved city id and prepares the
 * banner data and image options. onCreateView then wires the views and starts the first
 * LoadBuildsTask. The listeners and the task read and write this fragment's package-level fields
 * directly.
 */
package com.allaria.commonapp.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;
import com.allaria.commonapp.R;
import com.allaria.commonapp.util.PreferenceUtil;
import com.allaria.commonapp.util.AppUtils;
import com.allaria.commonapp.weight.PullToRefreshListView;

import java.util.ArrayList;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	private PreferenceUtil prefs;
	private PullToRefreshListView pullRefresh;
	ListView listView;

	private AutoScrollViewPager bannerPager;
	private CirclePageIndicator pageIndicator;
	private ArrayList banners;
	private BannerPagerAdapter bannerAdapter;

	RelativeLayout emptyView, loadingView;
	Button emptyButton;
	TextView emptyText;
	private TextView cityText;
	private LinearLayout cityArea;

	/**
	 * lastCityId holds the id last loaded, so picking the same city again does not reload. Both
	 * ids start from the saved build_cityid.
	 */
	private int lastCityId = 1;
	/**
	 * Set when a city change starts a reload; LoadBuildsTask clears it in onPostExecute.
	 */
	boolean cityChanged;
	int cityId = 1;
	String city;
	BuildListAdapter adapter;
	ArrayList builds;
	private LoadBuildsTask loadTask;

	private void setupBanner() {
		// The adapter is created and attached once; later calls hand it the banners list and
		// refresh it. Auto-scroll is started on every call with a 5000 interval.
		if (bannerAdapter == null) {
			bannerAdapter = new BannerPagerAdapter(this, banners);
			bannerPager.setAdapter(bannerAdapter);
		} else {
			bannerAdapter.banners = banners;
			bannerAdapter.notifyDataSetChanged();
		}
		pageIndicator.setViewPager(bannerPager);
		pageIndicator.setSnap(true);
		bannerPager.setScrollFactgor(5.0);
		bannerPager.setOffscreenPageLimit(1);
		bannerPager.startAutoScroll(5000);
	}

	private void bindBannerViews(View parent) {
		bannerPager = (AutoScrollViewPager) parent
				.findViewById(R.id.homepage_scroll_pager);
		pageIndicator = (CirclePageIndicator) parent
				.findViewById(R.id.homepage_indicator);
		setupBanner();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_auto_scroll_pager,
				container, false);
		builds = new ArrayList();
		loadingView = (RelativeLayout) view.findViewById(R.id.homepager_loading);
		pullRefresh = (PullToRefreshListView) view
				.findViewById(R.id.fenxiao_refresh_listview);
		emptyView = (RelativeLayout) view.findViewById(R.id.emptyview);
		emptyButton = (Button) view.findViewById(R.id.emptyview_btn);
		emptyText =(TextView)view.findViewById(R.id.emptyview_text);
		emptyButton.setOnClickListener(new EmptyRetryListener(this));
		
		prefs = PreferenceUtil.getInstance(getActivity());
		cityArea = (LinearLayout) view.findViewById(R.id.scroll_area);
		cityText = (TextView) view.findViewById(R.id.scroll_areatv);
		// 禁用下拉刷新
		pullRefresh.setMode(Mode.DISABLED);
		listView = pullRefresh.getRefreshableView();
		listView.setCacheColorHint(Color.TRANSPARENT);
		View headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.headview_homepage, null);
		bindBannerViews(headView);
		// The header is added before any adapter is set (LoadBuildsTask sets one later), which
		// older ListView versions require. The header takes position 0, so BuildItemClickListener
		// subtracts one.
		listView.addHeaderView(headView);
		listView.setFooterDividersEnabled(true);
		listView.setHeaderDividersEnabled(false);
		listView.setDivider(getResources().getDrawable(R.drawable.list_div_sepline));
		listView.setSelector(R.color.transparent);
		listView.setDividerHeight(0);
		// loadingView must already be bound, because the task's onPreExecute shows it
		// synchronously here. This first load runs on the thread pool executor rather than the
		// default serial one.
		loadTask = new LoadBuildsTask(this);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// An empty saved city name falls back to 北京, both for the label and for the value passed
		// to the city picker.
		if (AppUtils.isEmpty(prefs.getString("build_city"))) {
			cityText.setText("北京");
			city = "北京";
		} else {
			cityText.setText(prefs.getString("build_city"));
			city = prefs.getString("build_city");
		}
		cityArea.setOnClickListener(new CitySelectListener(this));
		listView.setOnItemClickListener(new BuildItemClickListener(this));
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 (the city picker) with RESULT_OK is handled. Example: with
		// lastCityId 1, a returned cityid of 3 saves id 3 and its name, then reloads. Returning 1
		// again changes nothing, not even the label.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			city = data.getStringExtra("city");
			cityId = data.getIntExtra("cityid", 1);
			if (lastCityId != cityId) {
				lastCityId = cityId;
				cityText.setText(city);
				// Dropping the adapter makes the next setupBanner call create and attach a new
				// one.
				bannerAdapter = null;
				prefs.putInt("build_cityid", cityId);
				prefs.putString("build_city", city);
				prefs.commitEditor();
				new LoadBuildsTask(this).execute();
				// The flag is set after execute(), but onPostExecute runs later on the main
				// thread, so it still sees true.
				cityChanged = true;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so cityId and banners are ready when bindBannerViews
		// and the first load use them.
		cityId = PreferenceUtil.getInstance(getActivity()).getInt("build_cityid", 1);
		lastCityId = cityId;
		banners = new ArrayList();
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_distribute_empty)
				.showImageForEmptyUri(R.drawable.ic_distribute_empty)
				.showImageOnFail(R.drawable.ic_distribute_empty).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with stopAutoScroll() in onPause, using the same 5000 as setupBanner.
		bannerPager.startAutoScroll(5000);
	}

	@Override
	public void onPause() {
		super.onPause();
		bannerPager.stopAutoScroll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
