/*
 * Parcelable upgrade record holding a status, version text and note, a path URL, ad identifiers
 * and a count, so it can be passed in Intents or Bundles.
 */
package com.albevex.leke.homepage.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpgradeBean(
    val status: Int,
    val version: String,
    val versionNote: String,
    val pathUrl: String,
    val adId: String,
    val splashAd: String,
    val rewardAd: String,
    val feedAd: String,
    val screenAd: String,
    val adNum: Int
) : Parcelable
