/*
 * Holds no state; the fragment only obtains it from ViewModelProvider.
 */
package com.solsaria.smileguard.ui.expire

import androidx.lifecycle.ViewModel

class ExpiredViewModel : ViewModel() {

}
