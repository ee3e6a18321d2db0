package com.solsaria.smileguard.Interfaces

/**
 * Result of one print job sent by PrintDocument; both calls arrive on the main thread.
 */
interface PrintDocResultInterface {
    fun onSuccess(msg: String)
    fun onFailed(msg: String)
}
