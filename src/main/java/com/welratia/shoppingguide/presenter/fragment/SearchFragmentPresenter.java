/*
 * Drives the search screen through ISearchFragmentView. initSearchData fills three tag rows from
 * the server's hot words, the stored categories and the saved history, and initSearchEvents wires
 * the text field, the search icon, the related-word list and the clear button. A tag tap, the
 * keyboard's search action, the icon and a related-word tap each hand their word to the view's
 * setSearchKeyword. search then records the word, hides the suggestions and opens
 * SearchResultActivity. Network calls join one CompositeSubscription that cancelRequests clears,
 * and searchedWord lets late suggestion replies be dropped.
 */
package com.welratia.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.dao.TodayClassifyDaoImpl;
import com.welratia.shoppingguide.data.prefs.SearchHistoryStore;
import com.welratia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welratia.shoppingguide.model.db.Today_Classify;
import com.welratia.shoppingguide.model.response.ResponseData;
import com.welratia.shoppingguide.net.ApiClient;
import com.welratia.shoppingguide.net.ParamsUtil;
import com.welratia.shoppingguide.presenter.fragment.contract.ISearchFragmentPresenter;
import com.welratia.shoppingguide.ui.activity.SearchResultActivity;
import com.welratia.shoppingguide.ui.fragment.iview.ISearchFragmentView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The search screen: hot words, stored categories and history as tags, related words while
 * typing, and the search itself, which records the word and opens the results.
 */
public class SearchFragmentPresenter implements ISearchFragmentPresenter {

    private final ISearchFragmentView view;
    private final Activity activity;
    /**
     * Holds each request this presenter starts so cancelRequests can unsubscribe them together;
     * after clear it still accepts new requests.
     */
    private final CompositeSubscription requests = new CompositeSubscription();
    /**
     * The word last searched: its related words, arriving after the search, stay hidden.
     */
    private String searchedWord;

    public SearchFragmentPresenter(ISearchFragmentView view) {
        this.view = view;
        // The host activity is taken once and serves as the context for preferences, inflation and
        // starting the results screen.
        activity = view.getHostActivity();
    }

    @Override
    public void initSearchData() {
        // Hot words load on the io scheduler and reach the tags on the main thread; only each
        // word's name becomes a tag.
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .getHotWords(ParamsUtil.forRoute("search/hot", activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseData<List<Goods_Search_Hot_New>> response) {
                        List<String> words = new ArrayList<>();
                        for (Goods_Search_Hot_New hot : response.getData()) {
                            words.add(hot.getName());
                        }
                        showTags(view.getHotTagLayout(), words);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the whole hot-word section is hidden rather than shown empty.
                        view.getHotListLayout().setVisibility(View.GONE);
                    }
                }));
        List<String> categories = new ArrayList<>();
        // Categories are read from the database on the calling thread, ordered by the
        // AUTOINCREMENT id, which is the order they were inserted.
        for (Today_Classify classify : new TodayClassifyDaoImpl().query(null, "id")) {
            categories.add(classify.getName());
        }
        // The category section shows only when at least one category is stored; the tag layout
        // gets its adapter either way.
        view.getCategoryListLayout().setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
        showTags(view.getCategoryTagLayout(), categories);
        showHistory();
    }

    private void showHistory() {
        List<String> history = SearchHistoryStore.getAll(activity);
        // History follows the same rule: its section hides when there are no words, as right after
        // the clear button.
        view.getHistoryList().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        showTags(view.getHistoryTagLayout(), history);
    }

    /**
     * One tag a word; a tap on a tag searches its word.
     */
    private void showTags(TagFlowLayout layout, final List<String> words) {
        // A new adapter is set on each call, so the layout redraws from the given words.
        layout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                // The listener captures the same words list the adapter shows, so position picks
                // the tapped word; the word goes to the view rather than being searched here.
                view.setSearchKeyword(words.get(position));
                return true;
            }
        });
    }

    @Override
    public void initSearchEvents() {
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep the
                // keyboard's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    view.setSearchKeyword(view.getKeyword());
                    return true;
                }
                return false;
            }
        });
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setSearchKeyword(view.getKeyword());
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke can start a request; loadRelatedWords
                // filters out replies that no longer fit.
                loadRelatedWords(view.getKeyword());
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The related-word adapter holds strings, so the item is cast back to its word.
                view.setSearchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getClearHistoryView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryStore.clear(activity);
                // History is re-read after clearing so the now empty section hides.
                showHistory();
            }
        });
    }

    /**
     * Related words of the typed keyword; none while the field is empty.
     */
    private void loadRelatedWords(final String keyword) {
        // Hides the suggestions first so stale ones vanish on every edit, including when the field
        // is emptied.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        if (keyword.isEmpty()) {
            return;
        }
        Map<String, String> params = ParamsUtil.forRoute("search/suggest", activity);
        // encode turns null into an empty string, but keyword is non-empty here because of the
        // check above.
        params.put("kw", ParamsUtil.encode(keyword));
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .getRelatedWords(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<String>>>() {
                    @Override
                    public void call(ResponseData<List<String>> response) {
                        // A reply shows only if the field still holds the word it was asked for,
                        // that word is not the one just searched, and the reply has words; typing
                        // "sh" then "sho" drops the "sh" reply if it arrives after the edit.
                        if (keyword.equals(view.getKeyword()) && !keyword.equals(searchedWord) && !response.getData().isEmpty()) {
                            view.getRelativeWordList().setAdapter(new ArrayAdapter<>(activity,
                                    android.R.layout.simple_list_item_1, response.getData()));
                            view.getRelativeWordLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed suggestion request is only logged, and the list stays hidden.
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void onViewStart() {
        // History is re-read each time the view starts, so the tags match what is stored whenever
        // the screen comes back.
        showHistory();
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // Set before anything else so that a suggestion reply for this word, if still in flight,
        // cannot reopen the list over the search.
        searchedWord = word.getName();
        view.getRelativeWordLayout().setVisibility(View.GONE);
        // Adding moves a repeated word to the front, and showHistory then redraws the tags in that
        // order.
        SearchHistoryStore.add(activity, word.getName());
        showHistory();
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.EXTRA_KEYWORD, word.getName());
        activity.startActivity(intent);
    }

    @Override
    public void cancelRequests() {
        // Unsubscribes pending hot-word and suggestion requests so their callbacks no longer reach
        // the view.
        requests.clear();
    }
}
