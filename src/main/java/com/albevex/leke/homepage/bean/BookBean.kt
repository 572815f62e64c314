/*
 * Parcelable book record; the nested MediaBean is also Parcelable, so parceling covers it.
 */
package com.albevex.leke.homepage.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookBean(
    val id: String,
    val url: String,
    val media: MediaBean,
    val number: String
) : Parcelable
