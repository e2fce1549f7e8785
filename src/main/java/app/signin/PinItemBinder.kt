package app.signin

import app.ui.binding.RelativeItemBinding
import app.ui.bind.InvokeClickListener
import com.google.firebase.firestore.QuerySnapshot
import androidx.viewbinding.ViewBinding as a_2

class PinItemBinder private constructor(private val kind: Int, private val imageRes: Int, private val title: String, private val subtitle: Any?, private val onClick: Any?) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // For username checks imageRes holds the attempt number and subtitle the result callback.
                val res = p1 as QuerySnapshot
                @Suppress("UNCHECKED_CAST")
                val callback = subtitle as (String) -> Unit
                // An empty result means the name checked (the seed, with the attempt number after
                // the first try) is free and goes to the callback. Otherwise the check runs again
                // with the attempt number plus one.
                if (res.isEmpty) {
                    callback.invoke(if (this.imageRes == 0) this.title else this.title + this.imageRes)
                } else {
                    (this.onClick as SignInActivityBase).checkUsername(this.title, this.imageRes + 1, callback)
                }
            }
            else -> {
                val binding = p1 as a_2
                @Suppress("UNCHECKED_CAST")
                binding.root.setOnClickListener(InvokeClickListener(onClick as (() -> Unit)?, 1))
                (binding as RelativeItemBinding).iconView.setImageResource(imageRes)
                binding.titleText.setText(title)
                binding.subtitleText.setText(subtitle as String)
            }
        }
    }

    /**
     * For kind 0 the callback sits in subtitle and the activity in onClick, so these fields do not
     * hold what their names say.
     */
    constructor(callback: (String) -> Unit, title: String, activity: SignInActivityBase, imageRes: Int) : this(0, imageRes, title, callback, activity)

    constructor(imageRes: Int, title: String, subtitle: String, onClick: (() -> Unit)?) : this(1, imageRes, title, subtitle, onClick)
}
