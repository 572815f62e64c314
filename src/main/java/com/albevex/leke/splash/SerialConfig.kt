package com.albevex.leke.splash

object SerialConfig {

    /**
     * 1 shows the feed ad on the mine page; 0, the default, shows no ads.
     */
    @JvmField
    var adFlag = 0

    /**
     * Base URL of the comic server; every request and cover URL is built from it.
     */
    @JvmField
    var baseUrl = "https://api.comicshelf.example"
}
