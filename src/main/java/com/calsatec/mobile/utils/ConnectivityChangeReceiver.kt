/*
 * A LiveData wrapped around the connectivity broadcast. The receiver is registered only while an
 * observer is active. Each activation and each broadcast reads the active network again and
 * publishes whether it is connected.
 */
package com.calsatec.mobile.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData

/**
 * Emits whether a network is connected: once when an observer becomes active, then on every
 * connectivity change while it stays active.
 */
@Suppress("DEPRECATION")
class ConnectivityChangeReceiver(private val context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A receiver registered without a handler runs on the main thread, where setting value
            // is allowed.
            value = isConnected()
        }
    }

    private fun isConnected(): Boolean {
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    override fun onActive() {
        super.onActive()
        value = isConnected()
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onInactive() {
        super.onInactive()
        // LiveData alternates onActive and onInactive, so each registration is undone exactly once
        // here.
        context.unregisterReceiver(receiver)
    }
}
