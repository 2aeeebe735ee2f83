/*
 * Binds the new-arrivals fragment's six annotated fields to views in its layout and clears them
 * again. bind finds each view by id, failing with the quoted field name when one is missing, and
 * casts it to the field type. unbind nulls the same six fields.
 */
package com.welratia.shoppingguide.ui.index.home;

import android.view.View;

import com.dataoke.shoppingguide.app767538.R;

public class IndexTodayNewsArrivalFragment$$ViewBinder<T extends com.welratia.shoppingguide.ui.index.home.IndexTodayNewsArrivalFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // swipe_target is the id SwipeToLoadLayout uses for its scrolling content, here the goods
      // RecyclerView.
      view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'");
      target.recyclerNewsArrival = finder.castView(view, R.id.swipe_target, "field 'recyclerNewsArrival'");
      view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
      target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
      view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
      target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
      view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
      target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
      view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
      target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
      view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
      target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    /**
     * Runs through ButterKnife.unbind in onDestroyView; each field bound above must be cleared
     * here too.
     */
    @Override public void unbind(T target) {
      target.recyclerNewsArrival = null;
      target.mSwipeToLoadLayout = null;
      target.imageErrorReminder = null;
      target.tvErrorReminder = null;
      target.btnErrorReload = null;
      target.linearErrorReload = null;
    }
  }
