package com.welratia.shoppingguide.ui.index.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.welratia.shoppingguide.ui.widget.DragFloatView;
import com.welratia.shoppingguide.ui.widget.HackyViewPager;
import com.welratia.shoppingguide.ui.widget.MyGridView;
import com.welratia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 今日新品
 */
public interface TodayFragmentView {
    // 首页ViewPager
    HackyViewPager getViewPager();
    // 获取标题栏LOGO布局
    LinearLayout getTitleLogoLayout();
    // 获取自定义 TabLayout
    CustomTabLayout getTabLayout();
    // 获取错误视图布局，错误时点击重新加载
    LinearLayout getErrorReloadLayout();
    // 漂浮按钮
    DragFloatView getDragFloatView();
    // 首页标题栏热搜描述
    TextView getHotSearchDesc();
    // 首页标题LOGO Image
    ImageView getTitleLogoImage();
    // 获取 Activity
    Activity getHostActivity();
    // 获取当前 Fragment
    BaseFragment getFragment();
    // 分类弹出框 GridView
    MyGridView getPopGrid();
    // 首页浮动窗口关闭键
    LinearLayout getFloatCloseLayout();
    // 首页浮动窗口内容
    ImageView getFloatContentImage();
    // 首页栏目指示器分割线
    View getCutLineIndicator();
}
