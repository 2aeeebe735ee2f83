/*
 * Fetches the rush-buy rounds with "ddq/rounds" parameters, running the request on the io
 * scheduler and handling the answer on the main thread. It then builds a FragmentPagerAdapter over
 * the rounds list and binds the indicator to the pager. A failure shows the error layout, whose
 * button calls loadData again. cancelRequests clears the set of pending requests.
 */
package com.welratia.shoppingguide.ui.index.ddq.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.welratia.shoppingguide.model.RushBuyRoundBean;
import com.welratia.shoppingguide.model.response.ResponseData;
import com.welratia.shoppingguide.net.ApiClient;
import com.welratia.shoppingguide.net.ParamsUtil;
import com.welratia.shoppingguide.ui.index.ddq.IndexDdqNewListFragment;
import com.welratia.shoppingguide.ui.index.ddq.IndexDdqPageView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The rush-buy screen: the rounds in the indicator over the pager, one list page per round, the
 * current round selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqPageView view;
    private final Activity activity;
    private final CompositeSubscription requests = new CompositeSubscription();

    public IndexDdqPresenterImpl(IndexDdqPageView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .getRushBuyRounds(ParamsUtil.forRoute("ddq/rounds", activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ResponseData<List<RushBuyRoundBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // The loading layout is hidden before the pages are built; the error
                        // layout was already hidden when the load began.
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // Each failure sets the reload listener again and replaces the earlier
                        // one, so one click starts exactly one new load.
                        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                }));
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // The pages are nested in the screen's fragment, so the adapter uses that fragment's child
        // fragment manager.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter reads the rounds list captured here, so each page gets the round at
                // its own index; an empty list gives the pager no pages.
                return IndexDdqNewListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getRound_show();
            }
        });
        // Every round is checked, so if several are marked current, the pager ends on the last of
        // them.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).isCurrent()) {
                view.getViewPager().setCurrentItem(i);
            }
        }
        // The indicator is bound last, once the pager has its adapter and its current page.
        view.getIndicatorView().setViewPager(view.getViewPager());
    }

    @Override
    public void cancelRequests() {
        requests.clear();
    }
}
