package app.ui.bind;

import android.content.Context;

import app.adapters.FireBindingAdapter;
import app.listeners.ViewHolderFactory;
import app.evrerio.lambdas.PinSearchFunction;
import app.sydenia.view.PinLambda;
import app.signin.EmptyStateBinder;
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
		// actions.
		final CardClickHandler clickAction = (i & 8) != 0x0 ? null : orderClickAction;
		final int imageResId = (i & 32) != 0x0 ? 2131165835 : emptyImageResId;
		final String title = (i & 64) != 0x0 ? "" : emptyTitle;
		final String subtitle = (i & 128) != 0x0 ? "" : emptySubtitle;
		final AddPinClickAction addClick = (i & 256) != 0x0 ? null : addRecipeClick;
		final PinSearchFunction search = (i & 1024) != 0x0 ? null : searchPins;
		// Checks run on the resolved values, so a null title or subtitle passes when its default
		// bit is set.
		w5.k_2.j(context, "context");
		w5.k_2.j(manager, "manager");
		w5.k_2.j(title, "emptyTitle");
		w5.k_2.j(subtitle, "emptySubtitle");
		super(new ViewHolderFactory(context, 4), new ViewHolderFactory(context, 5), null, manager, key, null, 0, true, false, false, false, PinLambda.PIN_FILTER_PLACE, PinLambda.PIN_FILTER_CONTENT, new EmptyStateBinder(imageResId, title, subtitle, addClick), new CardBinder(key, search, clickAction, null), key, 2162252);
	}
}
