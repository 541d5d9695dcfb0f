package com.zaltabex.lib_data.entity.goods;

/**
 * A VIP plan as the server lists it; prices are shown as the server writes them, e.g. "18".
 */
public class GoodsEntity {
    private int id;
    private String goods_name;
    private String goods_price;
    private String original_price;

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getOriginal_price() {
        return original_price;
    }
}
