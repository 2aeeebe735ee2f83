/*
 * Connects the category fragment's annotated fields to views in its inflated layout and releases
 * them again. bind looks up each of the eight views by resource id, and findRequiredView fails
 * when an id is absent. It then casts each view to the field's declared type. unbind sets the same
 * eight fields back to null so the fragment holds no views once its view is destroyed.
 */
package com.welratia.shoppingguide.ui.index.home;

import android.view.View;

import com.dataoke.shoppingguide.app767538.R;

public class IndexTodayCategoryFragment$$ViewBinder<T extends com.welratia.shoppingguide.ui.index.home.IndexTodayCategoryFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The quoted field name is only used in the error message when a view is missing or has the
      // wrong type. The list field is bound to swipe_target, the id SwipeToLoadLayout looks for on
      // its scrolling content.
      view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
      target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
      view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
      target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
      view = finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'");
      target.orderView = finder.castView(view, R.id.order_view_today_category, "field 'orderView'");
      view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
      target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
      view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
      target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
      view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
      target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
      view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
      target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
      view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
      target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    /**
     * Every field set in bind must be nulled here, because this is what ButterKnife.unbind in
     * onDestroyView runs. A field added to bind without a matching line here keeps its view
     * referenced after the view is destroyed.
     */
    @Override public void unbind(T target) {
      target.recyclerGoodsList = null;
      target.mSwipeToLoadLayout = null;
      target.orderView = null;
      target.imageErrorReminder = null;
      target.tvErrorReminder = null;
      target.btnErrorReload = null;
      target.linearErrorReload = null;
      target.linearLoading = null;
    }
  }
