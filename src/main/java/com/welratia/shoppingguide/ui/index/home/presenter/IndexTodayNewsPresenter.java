/*
 * Drives the home screen from two kinds of request. loadIndexConfig fetches the "index/config" map
 * and hands it to a callback. loadTitleLogo, loadHotSearch and loadFloatAd each call it
 * separately, so each starts its own request and reads one key. loadTabs fetches the categories,
 * rewrites the database copy, publishes them in the static todayClassifyList and builds or
 * refreshes the pager. The page titles and the pop-up grid both come from pageTitle. Every request
 * joins one CompositeSubscription, which cancelRequests clears.
 */
package com.welratia.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app767538.R;
import com.squareup.picasso.Picasso;
import com.welratia.shoppingguide.dao.TodayClassifyDaoImpl;
import com.welratia.shoppingguide.dao.contract.TodayClassifyDao;
import com.welratia.shoppingguide.model.db.Today_Classify;
import com.welratia.shoppingguide.model.response.ResponseData;
import com.welratia.shoppingguide.net.ApiClient;
import com.welratia.shoppingguide.net.ParamsUtil;
import com.welratia.shoppingguide.ui.activity.SearchActivity;
import com.welratia.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.welratia.shoppingguide.ui.index.home.IndexTodayNewsArrivalFragment;
import com.welratia.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.welratia.shoppingguide.ui.index.home.TodayFragmentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The home screen: title logo, hot-search line, category tabs over the pager (page 0 featured,
 * then one page per category), the category pop-up grid, the floating ad and the search entry.
 */
public class IndexTodayNewsPresenter {

    /**
     * The categories of pages 1 on, in page order; handlePushJump reads them.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final TodayFragmentView view;
    private final Activity activity;
    private final TodayClassifyDao classifyDao = new TodayClassifyDaoImpl();
    /**
     * Created on the first successful loadTabs and reused afterwards, so a reload refreshes the
     * existing pages instead of setting a second adapter.
     */
    private FragmentPagerAdapter pagerAdapter;
    private final CompositeSubscription requests = new CompositeSubscription();

    public IndexTodayNewsPresenter(TodayFragmentView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    /**
     * The home screen's settings: logo, hot_search and float_ad.
     */
    private void loadIndexConfig(final Action1<Map<String, String>> onLoaded) {
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .getIndexConfig(ParamsUtil.forRoute("index/config", activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<Map<String, String>>>() {
                    @Override
                    public void call(ResponseData<Map<String, String>> response) {
                        onLoaded.call(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors only print their stack trace, so a failed config load leaves the
                        // logo layout, the hot-search text and the float ad as they were.
                        throwable.printStackTrace();
                    }
                }));
    }

    public void loadTitleLogo() {
        loadIndexConfig(new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> config) {
                Picasso.with(activity).load(config.get("logo")).into(view.getTitleLogoImage());
                // The logo layout is made visible as soon as the image load is started, not when
                // the image arrives.
                view.getTitleLogoLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadHotSearch() {
        loadIndexConfig(new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> config) {
                // A missing "hot_search" key gives null, which the TextView shows as empty text.
                view.getHotSearchDesc().setText(config.get("hot_search"));
            }
        });
    }

    public void loadFloatAd() {
        loadIndexConfig(new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> config) {
                String ad = config.get("float_ad");
                // TextUtils.isEmpty covers both null and "", so a missing or empty "float_ad"
                // hides the float view and returns before Picasso is called.
                if (TextUtils.isEmpty(ad)) {
                    view.getDragFloatView().setVisibility(View.GONE);
                    return;
                }
                Picasso.with(activity).load(ad).into(view.getFloatContentImage());
                view.getDragFloatView().setVisibility(View.VISIBLE);
                view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only hides the view; a later loadFloatAd with an ad shows it
                        // again.
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Loads the categories, keeps them in the database, shows their pages and then runs a
     * pending push jump. On failure the error layout shows, its button loading again.
     */
    public void loadTabs() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .getCategoryList(ParamsUtil.forRoute("category/list", activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        // The stored categories are written fresh from each answer: delete first,
                        // then one insert per category in answer order.
                        classifyDao.delete(null);
                        for (Today_Classify classify : response.getData()) {
                            classifyDao.insert(classify);
                        }
                        // The static list is swapped before showTabs, because getCount, getItem
                        // and pageTitle all read it.
                        todayClassifyList = response.getData();
                        showTabs();
                        // Called after showTabs, so handlePushJump sees the new todayClassifyList
                        // while the pager already holds its pages.
                        IndexTodayNewsFragment.handlePushJump();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // Each failure replaces the reload listener; each click calls loadTabs,
                        // which hides the error layout again first.
                        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadTabs();
                                    }
                                });
                    }
                }));
    }

    private String pageTitle(int position) {
        // Page 0 is the featured page, so page n maps to category n - 1: with three categories,
        // positions 1, 2 and 3 give entries 0, 1 and 2 of todayClassifyList.
        return position == 0 ? activity.getString(R.string.today_featured) : todayClassifyList.get(position - 1).getName();
    }

    private void showTabs() {
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (position == 0) {
                        return IndexTodayNewsArrivalFragment.newInstance(pageTitle(0), view.getFragment());
                    }
                    Today_Classify classify = todayClassifyList.get(position - 1);
                    return IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid());
                }

                @Override
                public int getCount() {
                    // There is one more page than categories, for the featured page, so an empty
                    // category list still leaves page 0.
                    return todayClassifyList.size() + 1;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return pageTitle(position);
                }
            };
            view.getViewPager().setAdapter(pagerAdapter);
        } else {
            // Later loads only call notifyDataSetChanged; FragmentPagerAdapter keeps the fragments
            // it has already made, so getItem does not rebuild existing pages.
            pagerAdapter.notifyDataSetChanged();
        }
        // Every page keeps its view, so an answer that arrives after a jump finds its views.
        view.getViewPager().setOffscreenPageLimit(todayClassifyList.size());
        // The tab strip is bound again on every load, after the adapter is in place.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * The pop-up grid lists the pages in pager order.
     */
    public void initPopGrid() {
        List<String> titles = new ArrayList<>();
        // The bound is inclusive, giving size + 1 titles with the featured one first, which
        // matches getCount.
        for (int i = 0; i <= todayClassifyList.size(); i++) {
            titles.add(pageTitle(i));
        }
        view.getPopGrid().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
    }

    public void toSearch() {
        // Starts SearchActivity with no extras.
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    /**
     * Cancels the requests still under way, so no answer reaches the views once they are gone.
     */
    public void cancelRequests() {
        // clear() keeps the set usable, so a later load can still add requests.
        requests.clear();
    }
}
