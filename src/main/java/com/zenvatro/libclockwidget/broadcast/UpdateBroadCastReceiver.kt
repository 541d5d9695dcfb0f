/*
 * Passes every broadcast it receives to the callback and ignores the context and intent. Whatever
 * filter it is registered with decides what triggers the callback.
 */
package com.zenvatro.libclockwidget.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UpdateBroadCastReceiver(val receiverCallBack: ReceiverCallBack) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        receiverCallBack.callBack()
    }

    interface ReceiverCallBack {
        fun callBack()
    }
}
