/*
 * Shows a category's goods in a RecyclerView as one header row, one row per goods and a trailing
 * footer whose text follows loadStatus. The count is therefore the goods count plus two, and
 * adapter positions run one ahead of goodsList indexes. Built with a CategoryPresenter, the
 * adapter looks up a floating GoodsListOrderByView two parents above the list when attached, and
 * the header's sort bar follows it. Built through withDetail or loadInto, it wraps a given or
 * fetched list and opens the goods detail on a tap. resetData and addData replace or extend the
 * goods and redraw every row, while setLoadStatus redraws only the footer.
 */
package com.welratia.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.squareup.picasso.Picasso;
import com.welratia.shoppingguide.model.GoodsNormalBean;
import com.welratia.shoppingguide.model.db.Today_Classify;
import com.welratia.shoppingguide.model.response.ResponseGoods;
import com.welratia.shoppingguide.net.ApiClient;
import com.welratia.shoppingguide.ui.index.home.category.CategoryPresenter;
import com.welratia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welratia.shoppingguide.util.intent.IntentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The goods lists' one adapter: the category's header at position 0, the goods from 1, and a
 * footer that shows the load status. Each item view's content description is its position. In a
 * list that a CategoryPresenter runs, the header carries the sort bar that the list's floating one
 * stands in for when the header has scrolled away.
 */
public class RecTodayCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the tapped view and its adapter position, which counts the header, so
     * getItem(position) maps it back to a goods item.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * View types are chosen by getItemViewType from the position alone: 0 is the header, the last
     * position is the footer, and every other position is a goods row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FOOTER = 2;

    private final Activity activity;
    /**
     * Null for adapters built by withDetail; then no floating sort bar is looked up and the header
     * hides its own.
     */
    private final CategoryPresenter presenter;
    private GoodsListOrderByView floatingOrderView;
    private Today_Classify category;
    /**
     * Elements are copied in by the constructor and the mutators, so later changes to a caller's
     * list do not reach the adapter.
     */
    private final List<GoodsNormalBean> goodsList = new ArrayList<>();
    /**
     * Starts at 3, which statusText maps to its default text, load_more.
     */
    private int loadStatus = 3;
    private OnItemClickListener onItemClickListener;

    /**
     * An empty goods list still yields two rows, the header and the footer.
     */
    public RecTodayCategoryListAdapter(Activity activity, CategoryPresenter presenter, String key,
                                       Today_Classify category, List<GoodsNormalBean> goodsList) {
        this.activity = activity;
        this.presenter = presenter;
        this.category = category;
        this.goodsList.addAll(goodsList);
    }

    /**
     * An adapter over a whole list of goods, each opening the goods detail with fromType.
     */
    public static RecTodayCategoryListAdapter withDetail(final Activity activity, String key,
                                                         List<GoodsNormalBean> goodsList, final int fromType) {
        // Passes no presenter, so onAttachedToRecyclerView skips the floating sort bar and the
        // header hides its own bar.
        final RecTodayCategoryListAdapter adapter = new RecTodayCategoryListAdapter(activity, null, key,
                new Today_Classify(), goodsList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the holder's adapter position, so getItem subtracts one for the
                // header; the first goods sits at position 1 and reads goodsList index 0.
                IntentUtil.toGoodsDetail(activity, adapter.getItem(position), fromType);
            }
        });
        // Status 2 shows load_no_more in the footer, since this adapter holds its whole list at
        // once.
        adapter.setLoadStatus(2);
        return adapter;
    }

    /**
     * Loads the goods that params ask the server for into list, each opening the goods detail.
     */
    public static void loadInto(final RecyclerView list, final Activity activity, Map<String, String> params,
                                final String key, final int fromType) {
        // Fetches on the io scheduler and delivers on the main thread, where setAdapter may touch
        // views; a failed request only prints the stack trace and leaves the list's adapter as it
        // was.
        ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        // Replaces whatever adapter the list had with one over this answer's
                        // goods.
                        list.setAdapter(withDetail(activity, key, response.getData(), fromType));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public GoodsNormalBean getItem(int position) {
        // Expects a goods position, 1 to goodsList.size(); 0 or the footer position fall outside
        // goodsList and get throws.
        return goodsList.get(position - 1);
    }

    public void resetData(Today_Classify category, List<GoodsNormalBean> goods) {
        this.category = category;
        goodsList.clear();
        goodsList.addAll(goods);
        // Redraws every row, so the header picks up the new category's name as well.
        notifyDataSetChanged();
    }

    public void addData(List<GoodsNormalBean> goods) {
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    /**
     * 0 and 1 loading, 2 no more, 3 more to load, 4 failed, 11 no more for now.
     */
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        // The footer is always the last position, getItemCount() - 1, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // One header plus one footer; with no goods the count is 2.
        return goodsList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 goods the count is 5: position 0 is the header, 4 the footer, and 1 to 3 are
        // goods.
        return position == 0 ? TYPE_HEADER : position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_GOODS;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (presenter != null) {
            // The floating sort bar is looked up in the view two levels above the RecyclerView, so
            // this relies on the layout that hosts the list.
            floatingOrderView = (GoodsListOrderByView) ((View) recyclerView.getParent().getParent())
                    .findViewById(R.id.order_view_today_category);
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Goods take one span each while the header and footer take the full row; with
                    // a span count of 2, goods sit two to a row and the header and footer cover
                    // both columns.
                    return getItemViewType(position) == TYPE_GOODS ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_GOODS) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_goods, parent, false);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_goods_list_header, parent, false);
        } else {
            // The footer needs no layout: a plain TextView with 10dp padding converted by display
            // density, 30 px at density 3.
            TextView text = new TextView(activity);
            int padding = Math.round(10 * activity.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            view = text;
        }
        // An empty anonymous ViewHolder is enough, since onBindViewHolder finds the children
        // through itemView on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // The content description carries the position as text, such as "3" for the third goods
        // row.
        view.setContentDescription("" + position);
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            ((TextView) view.findViewById(R.id.tv_goods_list_header_name)).setText(category.getName());
            GoodsListOrderByView orderView = (GoodsListOrderByView) view.findViewById(R.id.order_view_goods_list_header);
            if (floatingOrderView != null) {
                // The header's bar follows the floating one found on attach; without one, the
                // header shows no sort bar.
                orderView.follow(floatingOrderView);
            } else {
                orderView.setVisibility(View.GONE);
            }
        } else if (type == TYPE_FOOTER) {
            ((TextView) view).setText(statusText());
        } else {
            GoodsNormalBean goods = getItem(position);
            Picasso.with(activity).load(goods.getImage()).into((ImageView) view.findViewById(R.id.image_goods));
            ((TextView) view.findViewById(R.id.tv_goods_title)).setText(goods.getTitle());
            ((TextView) view.findViewById(R.id.tv_goods_price)).setText(activity.getString(R.string.goods_price, goods.getPrice()));
            ((TextView) view.findViewById(R.id.tv_goods_coupon_sales)).setText(
                    activity.getString(R.string.goods_coupon_sales, goods.getCoupon_value(), goods.getSell_num()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reads the holder's adapter position at tap time, not the bound one, so a
                        // row that has moved since binding reports where it is now.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    private int statusText() {
        // Maps loadStatus to the footer's string resource; 0 and 1 both show loading, and 3 or any
        // unlisted value falls to load_more.
        switch (loadStatus) {
            case 0:
            case 1:
                return R.string.loading;
            case 2:
                return R.string.load_no_more;
            case 4:
                return R.string.load_failed;
            case 11:
                return R.string.load_no_more_now;
            default:
                return R.string.load_more;
        }
    }
}
