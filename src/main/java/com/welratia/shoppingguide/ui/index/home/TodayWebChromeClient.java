/*
 * Chrome client the home fragment installs on its effects web view. Progress updates are ignored,
 * and titles go only to the default handler.
 */
package com.welratia.shoppingguide.ui.index.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TodayWebChromeClient extends WebChromeClient
{

    final IndexTodayNewsFragment fragment;

    TodayWebChromeClient( IndexTodayNewsFragment frag )
    {
        fragment = frag;
    }

    @Override
    public void onProgressChanged( WebView view, final int newProgress )
    {
    }

    @Override
    public void onReceivedTitle( WebView view, String title )
    {
        super.onReceivedTitle( view, title );

    }

}
