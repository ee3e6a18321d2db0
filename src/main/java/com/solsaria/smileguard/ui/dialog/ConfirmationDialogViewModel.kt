/*
 * Holds the title, message and single-button flags that ConfirmationDialogFragment observes, kept
 * in activity scope so the screen opening the dialog and the dialog share one instance. Setters
 * assign LiveData.value and so belong on the main thread; selectedPositive is plain LiveData,
 * which replays its last value to any new observer.
 */
package com.solsaria.smileguard.ui.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ConfirmationDialogViewModel : ViewModel() {
    val title: MutableLiveData<String> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()
    val showPositiveOnly:MutableLiveData<Boolean> = MutableLiveData()
    val showNegativeOnly:MutableLiveData<Boolean> = MutableLiveData()
    val selectedPositive: MutableLiveData<Boolean> = MutableLiveData()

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

}
