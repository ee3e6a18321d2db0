/*
 * Holds the login form's user name, password and remember-me flag as LiveData; each setter assigns
 * value, so it must be called on the main thread.
 */
package com.solsaria.smileguard.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoginViewModel : ViewModel() {
    var userName = MutableLiveData<String>()
    var password = MutableLiveData<String>()
    var isRemember = MutableLiveData<Boolean>()

    fun setUserName(username: String){
        this.userName.value = username
    }
    fun setPassword(_password: String){
        this.password.value = _password
    }
    fun setRememberMe(_isRemember: Boolean){
        this.isRemember.value = _isRemember
    }
}
