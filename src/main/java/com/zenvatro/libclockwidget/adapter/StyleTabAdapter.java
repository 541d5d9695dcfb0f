/*
 * Supplies a MagicIndicator navigator with one clipped text title per string in the array, plus an
 * indicator set from outside. Colors and the indicator are read only when the navigator asks for
 * views, so their setters affect titles built afterwards, not ones already shown. A tap on a title
 * moves the indicator straight to that index and then tells the optional listener.
 */
package com.zenvatro.libclockwidget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaltabex.libbasecoreui.listener.OnListClickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class StyleTabAdapter extends CommonNavigatorAdapter {


    /**
     * Optional; a null listener only skips the click report.
     */
    private OnListClickListener<Integer> onListClickListener;


    private int unselectColor = Color.parseColor("#999999");
    private int selectColor = Color.WHITE;


    private IPagerIndicator iPagerIndicator;
    private String[] tabTitleList;
    private MagicIndicator magicIndicator;

    public StyleTabAdapter(MagicIndicator magicIndicator, String[] tabTitleList) {
        this.tabTitleList = tabTitleList;
        this.magicIndicator = magicIndicator;
    }

    public void setOnListClickListener(OnListClickListener<Integer> onListClickListener) {
        this.onListClickListener = onListClickListener;

    }


    @Override
    public int getCount() {
        // Tab count follows the array, so index in getTitleView runs from 0 to length minus 1.
        return tabTitleList.length;
    }

    public void setUnselectColor(int unselectColor) {
        this.unselectColor = unselectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setiPagerIndicator(IPagerIndicator iPagerIndicator) {
        this.iPagerIndicator = iPagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(tabTitleList[index]);
        clipPagerTitleView.setTextColor(unselectColor);
        clipPagerTitleView.setClipColor(selectColor);
        clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting and then scrolling with zero offset snaps the indicator to this tab
                // without a pager driving it; the listener then gets the index as both arguments.
                magicIndicator.onPageSelected(index);
                magicIndicator.onPageScrolled(index, 0, 0);
                if (onListClickListener != null) {
                    onListClickListener.itemClick(index, index);
                }

            }
        });
        // 16dp on each side, converted to pixels for the current screen density.
        clipPagerTitleView.setPadding(ConvertUtils.dp2px(16), 0, ConvertUtils.dp2px(16), 0);
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns whatever was last set, or null if setiPagerIndicator was never called.
        return iPagerIndicator;
    }
}
