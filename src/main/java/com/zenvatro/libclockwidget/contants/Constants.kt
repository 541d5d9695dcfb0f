/*
 * Holds a string key for the clock configuration and an integer code for refreshing the clock
 * style.
 */
package com.zenvatro.libclockwidget.contants

object Constants {
    const val KEY_CLOCK_CONFIG = "key_clock_config"
    const val REFRESH_CLOCK_STYLE = 1401942
}
