/*
 * Shows one goods item passed in by intent: onCreate reads the serialized bean under EXTRA_GOODS,
 * loads its image with Picasso into the image view and fills one text view from a single format
 * string.
 */
package com.welratia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.squareup.picasso.Picasso;
import com.welratia.shoppingguide.model.IntentGoodsDetailBean;

/**
 * The goods detail: shows what the IntentGoodsDetailBean carries.
 */
public class GoodsDetailActivity extends AppCompatActivity {

    /**
     * This is the extra key for the IntentGoodsDetailBean. The bean must be put as a Serializable,
     * because it is read back with getSerializableExtra and cast.
     */
    public static final String EXTRA_GOODS = "goods";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) getIntent().getSerializableExtra(EXTRA_GOODS);
        Picasso.with(this).load(goods.getImage()).into((ImageView) findViewById(R.id.image_goods_detail));
        ((TextView) findViewById(R.id.tv_goods_detail)).setText(getString(R.string.goods_detail, goods.getGoodsName(),
                goods.getPrice(), goods.getCoupon_value(), goods.getSell_num(), goods.getId(), goods.getFromType()));
    }
}
