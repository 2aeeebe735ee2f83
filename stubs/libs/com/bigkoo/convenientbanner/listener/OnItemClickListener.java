package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the ConvenientBanner library's item listener (served by no registry here).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
