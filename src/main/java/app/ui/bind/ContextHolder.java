package app.ui.bind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.dataclasses.Pin;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import flags.FlagResolver;

/**
 * Holds one Context for its whole lifetime, and draws the info window of a pin's marker with it.
 */
public final class ContextHolder implements GoogleMap.InfoWindowAdapter
{
	public final Context context;
	
	public ContextHolder(final Context context)
	{
		// The context is checked before it is stored.
		w5.k_2.j(context, "context");
		this.context = context;
	}

	@Override
	public View getInfoWindow(final Marker marker)
	{
		w5.k_2.j(marker, "marker");
		// The marker's tag carries the pin it was created for. This throws ClassCastException if
		// the marker has no tag or its tag is not a Pin.
		final Pin pin = (Pin) marker.getTag();
		// With a null root, the layout's own root layout params are not applied.
		final View view = LayoutInflater.from(context).inflate(R.layout.map_marker, null);
		((TextView) view.findViewById(R.id.title)).setText(pin.getTitle());
		((TextView) view.findViewById(R.id.subtitle)).setText(pin.getSubtitle());
		((ImageView) view.findViewById(R.id.icon)).setImageResource(FlagResolver.resolve(context, pin.getIso()));
		return view;
	}

	@Override
	public View getInfoContents(final Marker marker)
	{
		w5.k_2.j(marker, "marker");
		throw new kotlin.NotImplementedError("An operation is not implemented: not implemented");
	}
}
