/*
 * Lays out a theme list as a two-column grid with 15dp item spacing, attaches a ThemeAdapter over
 * the given list and hands it the click listener, returning that adapter so the caller can keep
 * working with it.
 */
package com.zenvatro.libclockwidget.extension

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.zaltabex.libbasecoreui.listener.OnListClickListener
import com.zaltabex.libbasecoreui.widget.GridSpacingItemDecoration
import com.zenvatro.libclockwidget.adapter.ThemeAdapter
import com.zenvatro.libclockwidget.entity.ThemeConfigEntity

fun RecyclerView.initThemeListAdapter(
    list: MutableList<ThemeConfigEntity>,
    onBaseItemClickListener: OnListClickListener<ThemeConfigEntity>
): ThemeAdapter {
    layoutManager = GridLayoutManager(context, 2)
    // 设置适配器
    adapter = ThemeAdapter(context, list)
    //item 间隔
    val itemDecoration = GridSpacingItemDecoration(2, ConvertUtils.dp2px(15f), true)
    // Each call adds one more decoration to this RecyclerView, so calling this twice on the same
    // view stacks the spacing.
    addItemDecoration(itemDecoration)
    // The cast holds because adapter was set to a ThemeAdapter just above.
    val themeAdapter = adapter as ThemeAdapter
    themeAdapter.onBaseItemClickListener = onBaseItemClickListener
    return themeAdapter
}
