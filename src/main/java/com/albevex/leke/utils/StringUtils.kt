/*
 * Gives the app's version name from the build configuration.
 */
package com.albevex.leke.utils

import com.albevex.leke.BuildConfig

object StringUtils {

    @JvmStatic
    fun getAppVersionName(): String = BuildConfig.VERSION_NAME
}
