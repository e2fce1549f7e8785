/*
 * Bundles four three-argument callbacks for HomeFragment behind one index. Index 0 sets
 * refreshInterval to 3000, and indexes 1 and 2 launch coroutines through b_2.F(owner), each given
 * the third argument cast to Boolean or Profile. Any other index sets a row's flag icon from a
 * pin.
 */
package profile

import app.ui.binding.IconRowBinding
import com.facebook.imagepipeline.nativecode.b_2
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.Profile
import flags.FlagResolver
import kotlinx.coroutines.launch

class PinBindingFunction(private val owner: HomeFragment, private val index: Int): (Any?, Any?, Any?) -> Unit
{
    override fun invoke(param1: Any?, param2: Any?, param3: Any?)
    {
        when(index)
        {
            0 ->
            {
                // For this index all three arguments are ignored.
                owner.refreshInterval.set(3000)
            }
            1 ->
            {
                b_2.F(owner).launch(block = BooleanCoroutine(owner, param3 as Boolean?, null))
            }
            2 ->
            {
                b_2.F(owner).launch(block = ProfileLoadCoroutine(param3 as Profile?, owner, null))
            }
            else ->
            {
                // In this branch the first argument is a Pin and the third its row binding, while
                // the second is unused. FlagResolver turns the pin's iso into a drawable resource
                // id.
                val pin = param1 as Pin
                val binding = param3 as IconRowBinding
                binding.iconView.setImageResource(FlagResolver.resolve(owner.requireContext(), pin.iso))
            }
        }
    }
}
