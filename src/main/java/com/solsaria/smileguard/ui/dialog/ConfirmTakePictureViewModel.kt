/*
 * Holds the text and button configuration for ConfirmTakePictureFragment and carries the user's
 * answer back out, kept in activity scope so the opener and the dialog share one instance. Every
 * setter assigns LiveData.value, so it must run on the main thread, and an observer that attaches
 * later still receives the latest title, message and flags.
 */
package com.solsaria.smileguard.ui.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solsaria.smileguard.SingleLiveEvent

class ConfirmTakePictureViewModel : ViewModel() {
    val title: MutableLiveData<String> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()
    val showPositiveOnly: MutableLiveData<Boolean> = MutableLiveData()
    val showNegativeOnly: MutableLiveData<Boolean> = MutableLiveData()
    // An event, not a state: a screen that starts observing later must not act on an old answer.
    val selectedPositive: MutableLiveData<Boolean> = SingleLiveEvent()
    val activeForm: MutableLiveData<Int> = MutableLiveData()

    fun setTitle(title:String){
        this.title.value = title
    }
    fun setMessage(message:String){
        this.message.value = message
    }
    fun setShowPositiveOnly(positive:Boolean){
        this.showPositiveOnly.value=positive
    }
    fun setShowNegativeOnly(negative:Boolean){
        this.showNegativeOnly.value = negative
    }
    fun setSelectedPositive(selected:Boolean){
        this.selectedPositive.value = selected
    }

    fun setActiveForm(form:Int){
        activeForm.value = form
    }

}
