/*
 * Fetches the category list on a background thread, puts a locally built "all" entry in front, and
 * rebuilds the pager, the tab row and the horizontal navigation list from that one list, so a
 * position means the same category in all three. Each pager page is a two-column grid that the
 * pager creates on demand and that loads its goods with a second request keyed on the page's
 * category id. setData starts a load, refresh is its pull-to-refresh form, and a failure shows the
 * error layout, whose button retries. The category request's subscription goes into requests,
 * which cancelRequests clears.
 */
package com.welratia.shoppingguide.ui.index.nine.presenter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.welratia.shoppingguide.model.db.Today_Classify;
import com.welratia.shoppingguide.model.response.ResponseData;
import com.welratia.shoppingguide.net.ApiClient;
import com.welratia.shoppingguide.net.ParamsUtil;
import com.welratia.shoppingguide.ui.index.nine.IndexNineView;
import com.welratia.shoppingguide.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The 9.9 screen: a navigation row and tabs of the categories, over a pager with one page of 9.9
 * goods for each ("all" first).
 */
public class IndexNinePresenter implements IndexNinePresenterContract {

    private final IndexNineView view;
    private final Activity activity;
    /**
     * Holds the category request's subscription; clearing it unsubscribes, so neither callback
     * runs after cancelRequests.
     */
    private final CompositeSubscription requests = new CompositeSubscription();

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
        // Read once here, so the view must already return its activity when the presenter is
        // built; every later use takes this value.
        activity = view.getHostActivity();
    }

    /**
     * 70001 (pull to refresh) loads without the loading layout.
     */
    @Override
    public void setData(int refresh) {
        // The retry button passes 70002, so a retry shows the full loading layout just as a first
        // load does.
        if (refresh != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hides the error layout left by an earlier failure before the new request runs.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The network call runs on the io scheduler, and both callbacks are moved to the main
        // thread because they touch views.
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .getCategoryList(ParamsUtil.forRoute("category/list", activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        // The loading layout and the refresh indicator are both reset, however the
                        // load was started.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // The "all" entry gets only a name and no cid; it stays at position 0,
                        // which instantiateItem maps to the empty cid. With 3 categories from the
                        // server, tabs holds 4, and every widget shows 4 entries.
                        Today_Classify all = new Today_Classify();
                        all.setName(activity.getString(R.string.nine_all));
                        List<Today_Classify> tabs = new ArrayList<>();
                        tabs.add(all);
                        tabs.addAll(response.getData());
                        showTabs(tabs);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure it logs the error, clears both progress indicators and shows
                        // the error layout in their place.
                        throwable.printStackTrace();
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // A new listener replaces the old one on each failure; a tap calls
                        // setData(70002), which hides this layout again and shows the loading one.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setData(70002);
                            }
                        });
                    }
                }));
    }

    @Override
    public void refresh() {
        // Same request as setData; code 70001 leaves the loading layout hidden, because the swipe
        // layout shows its own indicator.
        setData(70001);
    }

    /**
     * A refresh keeps the page that was shown, or the last one if the reload has fewer.
     */
    private void showTabs(final List<Today_Classify> tabs) {
        // Read before the new adapter is set, so this page index can be restored afterwards.
        int shown = view.getViewPager().getCurrentItem();
        // A new adapter on every load, bound to this tabs list; the count, titles and pages all
        // index the same list that the tab row and navigation row use.
        view.getViewPager().setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                // The page view itself is the key object, because instantiateItem returns the
                // view.
                return page == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pager calls this only for pages within its offscreen limit, so a page's
                // goods request starts when the page is first created, and again whenever it is
                // recreated after destroyItem removed it.
                RecyclerView page = new RecyclerView(activity);
                page.setLayoutManager(new GridLayoutManager(activity, 2));
                // Under this grid manager the decoration adds no offsets and instead paints a
                // half-space band over each item edge, so neighbouring items show about 5 dp
                // between them: at density 2 that is 5 px per edge.
                page.addItemDecoration(new SpaceItemDecoration(activity, 10001, 5));
                container.addView(page);
                // Position 0 is the "all" tab and sends an empty cid; every other tab sends its
                // cid as text, so cid 12 becomes "12".
                loadPage(page, position == 0 ? "" : "" + tabs.get(position).getCid());
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // false jumps straight to the page, with no scroll animation.
        view.getViewPager().setCurrentItem(shown, false);
        // Must come after setAdapter, because the tab row builds its tabs from the adapter's count
        // and titles only at this call, and then marks the current page.
        view.getTabLayout().setViewPager(view.getViewPager());
        // The navigation row is a second, horizontal list of the same names; a tap moves the
        // pager, and the tab row follows it through its page listener.
        view.getNavigationRecycler().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        view.getNavigationRecycler().setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView entry = new TextView(activity);
                entry.setGravity(Gravity.CENTER);
                entry.setPadding(30, 0, 30, 0);
                entry.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // An empty anonymous subclass, because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(entry) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(tabs.get(position).getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position when tapped rather than the position it was
                        // bound at, so the tap follows the row if it is rebound.
                        view.getViewPager().setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
    }

    /**
     * One tab's 9.9 goods; cid "" lists every category's.
     */
    private void loadPage(RecyclerView page, String cid) {
        // Uses the nine/list route with the tab's cid encoded into the params, and leaves loading
        // and binding the goods to the adapter's loadInto, which fills page.
        Map<String, String> params = ParamsUtil.forRoute("nine/list", activity);
        params.put("cid", ParamsUtil.encode(cid));
        RecTodayCategoryListAdapter.loadInto(page, activity, params, "nine", 20002);
    }

    @Override
    public void cancelRequests() {
        // clear() rather than unsubscribe() keeps the composite usable, so a later setData can
        // still add its request.
        requests.clear();
    }
}
