// Stand-in for the ad service, which is not rebuilt here: it shows no ad and runs what waits on one at once.
package com.talsania.aichat.ads

import android.app.Activity
import android.view.ViewGroup

object AdsManager {

    fun getInstance() = this

    fun loadAd(activity: Activity) {}

    fun showAdView(activity: Activity, container: ViewGroup) {}

    fun runAfterAd(activity: Activity, action: () -> Unit) = action()
}
