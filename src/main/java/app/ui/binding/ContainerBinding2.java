/*
 * Holds a container, two child views and a label, with a mode number that picks which layout class
 * getRoot casts the container to. The four-argument constructor fixes mode at 0, so a binding
 * built that way always treats the container as a LinearLayout, while the five-argument
 * constructor takes mode from its caller.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ItemViewHolder;

public final class ContainerBinding2 implements ItemViewHolder {
	public final int mode;
	public final ViewGroup container;
	public final TextView label;
	public final View viewA;
	public final View viewB;

	public ContainerBinding2(ViewGroup container, View viewA, RecyclerView viewB, TextView label,
			int mode) {
		this.mode = mode;
		this.container = container;
		this.viewA = viewA;
		this.viewB = viewB;
		this.label = label;
	}

	public ContainerBinding2(LinearLayout container, LinearLayout viewA,
			TextView label, TextView btn) {
		this.mode = 0;
		this.container = container;
		this.viewA = viewA;
		this.label = label;
		this.viewB = btn;
	}

	@Override
	public final View getRoot() {
		// Mode 2 expects a FrameLayout and mode 0 a LinearLayout; mode 1 or any other value goes
		// through getConstraintRoot, which needs a ConstraintLayout, and any mismatch throws
		// ClassCastException.
		switch (mode) {
			case 2:
				return (FrameLayout) container;

			case 1:
				return getConstraintRoot();

			case 0:
				return (LinearLayout) container;

			default:
				return getConstraintRoot();

		}

	}

	public final ConstraintLayout getConstraintRoot() {
		switch (mode) {
			case 1:
				return (ConstraintLayout) container;
			default:
				return (ConstraintLayout) container;

		}

	}
}
