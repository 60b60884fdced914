package com.calsalix.ddsz.user.manager

import hand.core.data.hand.data.HandDataSource

object HandDataSourceFactory :  () -> HandDataSource {
    /**
     * Each call builds a new HandDataSource; instances are never shared.
     */
    override fun invoke(): HandDataSource {
        return HandDataSource()
    }
}
