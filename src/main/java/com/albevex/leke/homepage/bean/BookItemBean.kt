/*
 * Serializable book list item; only id, title and description lack defaults.
 */
package com.albevex.leke.homepage.bean

import java.io.Serializable

/**
 * name, coverUrl, tag and viewCount are var so they can change after construction; the counts are
 * strings defaulting to "0", not numbers.
 */
data class BookItemBean(
    val id: String,
    var name: String = "",
    val title: String,
    val description: String,
    var coverUrl: String = "",
    var tag: String = "",
    val tagVisible: Boolean = false,
    val contentTags: List<String> = emptyList(),
    val detailContent: String = "",
    var viewCount: String = "0",  // 浏览量
    val favCount: String = "0",  // 收藏量
    val commentCount: String = "0",  // 评论数
    val author: String = "",  // 作者
    val illustrator: String = "",  // 绘者
    val status: String = "",  // 状态
    val lastUpdate: String = "",  // 最近更新时间
    val libraryId: String = ""  // 书库ID
) : Serializable
