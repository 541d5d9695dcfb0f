/*
 * Pairs a drawable resource id with a display name, and builds the fixed list of five widget
 * entries in display order. WidgetPageFragment matches these exact name strings to choose where to
 * navigate.
 */
package com.zaltabex.module_home.bean;

import com.zaltabex.module_home.R;

import java.util.ArrayList;
import java.util.List;

public class WidgetListBean {
    public int res;
    public String name;

    public WidgetListBean(int res, String name) {
        this.res = res;
        this.name = name;
    }

    /**
     * Builds a new list on each call, so a caller can change it without affecting other callers.
     */
    public static List<WidgetListBean> getWidgetData() {
        List<WidgetListBean> data = new ArrayList<>();
        data.add(new WidgetListBean(R.drawable.pic_zhaopian,"照片小组件"));
        data.add(new WidgetListBean(R.drawable.pic_shuzishizhong,"数字时钟小组件"));
        data.add(new WidgetListBean(R.drawable.pic_yundongbushu,"运动步数小组件"));
        data.add(new WidgetListBean(R.drawable.pic_fanyeshizhong,"翻页时钟小组件"));
        data.add(new WidgetListBean(R.drawable.pic_daoshuri,"倒数日小组件"));

        return data;
    }
}
