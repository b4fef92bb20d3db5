/*
 * Holds one LiveData string preset to a fixed text; only the read-only text is exposed, while the
 * mutable _text stays private.
 */
package cn.dorsabex.oldpicrepair.ui.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PersonalViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
