/*
 * Holds four colour ints that ThemeAdapter applies to the outer card, the digit cards, the text
 * and the split lines.
 */
package com.zenvatro.libclockwidget.entity

data class ThemeConfigEntity(
    val bgColor: Int,
    val cardBgColor: Int,
    val textColor: Int,
    val splitLineColor: Int
)
