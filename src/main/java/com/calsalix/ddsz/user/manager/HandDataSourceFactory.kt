package com.calsalix.ddsz.user.manager

object HandDataSourceFactory :  () -> HandLocalRepository {
    /**
     * Each call builds a new HandLocalRepository; instances are never shared.
     */
    override fun invoke(): HandLocalRepository {
        return HandLocalRepository()
    }
}
