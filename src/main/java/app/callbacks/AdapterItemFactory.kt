package app.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.ui.binding.SubscriptionItemBinding

/**
 * Builds the item bindings of a list for the given parent. Kind 6 is the subscription package
 * row of SubscriptionActivity2; it is the only kind built.
 */
class AdapterItemFactory(
    private val context: Context,
    private val kind: Int,
) : (ViewGroup) -> SubscriptionItemBinding {

    override fun invoke(parent: ViewGroup): SubscriptionItemBinding =
        SubscriptionItemBinding.inflate(LayoutInflater.from(context), parent, false)
}
