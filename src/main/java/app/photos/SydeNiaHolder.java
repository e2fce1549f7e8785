package app.photos;

import com.evrerio.evrerio.activities.SydeNiaActivity;

/**
 * Holds one SydeNiaActivity reference, set once when constructed.
 */
public final class SydeNiaHolder {
	public final SydeNiaActivity activity;

	public SydeNiaHolder(SydeNiaActivity sydeNiaActivity) {
		this.activity = sydeNiaActivity;
	}
}
