/*
 * Opens the goods detail screen with an IntentGoodsDetailBean as its extra. The second overload
 * builds that bean from a list item's goods and the caller's fromType, then hands it to the first.
 */
package com.welratia.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.welratia.shoppingguide.model.GoodsNormalBean;
import com.welratia.shoppingguide.model.IntentGoodsDetailBean;
import com.welratia.shoppingguide.ui.activity.GoodsDetailActivity;

public class IntentUtil {

    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS, bean);
        activity.startActivity(intent);
    }

    /**
     * Copies only the id, image, title, price, coupon value and sales count; the other fields of
     * goods are not passed on.
     */
    public static void toGoodsDetail(Activity activity, GoodsNormalBean goods, int fromType) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setFromType(fromType);
        bean.setGoodsName(goods.getTitle());
        bean.setPrice(goods.getPrice());
        bean.setCoupon_value(goods.getCoupon_value());
        bean.setSell_num(goods.getSell_num());
        toGoodsDetail(activity, bean);
    }
}
