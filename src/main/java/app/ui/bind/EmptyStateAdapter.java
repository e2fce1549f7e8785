package app.ui.bind;

import android.content.Context;

import adapters.FireBindingAdapter;
import app.listeners.ViewHolderFactory;
import app.evrerio.lambdas.PinSearchFunction;
import app.sydenia.view.PinLambda;
import app.signin.PinItemBinder;
import app.sync.firestore.ObservableList;

import profile.AddPinClickAction;
import profile.CardClickHandler;

public final class EmptyStateAdapter extends FireBindingAdapter
{
	//bits of i select the default for each optional argument
	public EmptyStateAdapter(Context context, ObservableList manager, String key, CardClickHandler orderClickAction, int emptyImageResId, String emptyTitle, String emptySubtitle, AddPinClickAction addRecipeClick, PinSearchFunction searchPins, int i)
	{
		// A set bit ignores the passed argument. Bit 8 drops the click action, 32 uses the default
		// image, 64 and 128 blank title and subtitle, and 256 and 1024 drop the add and search
		// actions. The empty row is bound by PinItemBinder's (image, title, subtitle, click) form.
		super(new ViewHolderFactory(context, 4), new ViewHolderFactory(context, 5), null, manager, key, null, 0, true, false, false, false, PinLambda.pinFilterPlace, PinLambda.pinFilterContent,
				new PinItemBinder((i & 32) != 0x0 ? 2131165835 : emptyImageResId, (i & 64) != 0x0 ? "" : emptyTitle, (i & 128) != 0x0 ? "" : emptySubtitle, (i & 256) != 0x0 ? null : addRecipeClick),
				new CardBinder(key, (i & 1024) != 0x0 ? null : searchPins, (i & 8) != 0x0 ? null : orderClickAction, null), key, 2162252);
		w5.k_2.j(context, "context");
		w5.k_2.j(manager, "manager");
	}
}
