/*
 * Parcelable page count, carried inside BookBean's media field.
 */
package com.albevex.leke.homepage.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaBean(
    val pagesCount: Int
) : Parcelable
