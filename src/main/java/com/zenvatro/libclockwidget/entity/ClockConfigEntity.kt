/*
 * Bundles four integer mode settings with a colour theme into one immutable clock configuration.
 */
package com.zenvatro.libclockwidget.entity

data class ClockConfigEntity(
    val hourMode: Int,
    val showMode: Int,
    val styleMode: Int,
    val bgMode: Int,
    val themeConfigEntity: ThemeConfigEntity
)
