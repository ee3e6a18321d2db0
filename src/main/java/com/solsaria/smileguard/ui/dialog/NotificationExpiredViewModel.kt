/*
 * Holds expiry notice settings as LiveData so a dialog that gets this ViewModel from the same
 * activity sees the values the activity sets. Each setter assigns value directly, so it must be
 * called on the main thread, and it notifies active observers at once.
 */
package com.solsaria.smileguard.ui.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationExpiredViewModel : ViewModel() {

    val comp_id = MutableLiveData<String>()
    val comp_site_id = MutableLiveData<String>()
    /**
     * NotificationExpired observes this field and treats a string that is blank or only "null" as
     * having no date.
     */
    val long_expire_date = MutableLiveData<String>()
    val min_before_expire_date = MutableLiveData<Int>()
    val accept_hide_msg = MutableLiveData<Int>()
    val hour_interval = MutableLiveData<Int>()

    fun setCompId(comp_id: String) {
        this.comp_id.value = comp_id
    }

    fun setCompSiteId(comp_site_id: String) {
        this.comp_site_id.value = comp_site_id
    }

    fun setLongExpireDate(long_expire_date: String) {
        this.long_expire_date.value = long_expire_date
    }

    fun setMinBeforeExpireDate(min_before_expire_date: Int) {
        this.min_before_expire_date.value = min_before_expire_date
    }

    fun setAcceptHideMsg(accept_hide_msg: Int) {
        this.accept_hide_msg.value = accept_hide_msg
    }

    fun setHourInterval(hour_interval: Int) {
        this.hour_interval.value = hour_interval
    }
}
