/*
 * Row view that shows one statistic as an icon, a title and a value. The constructor inflates its
 * layout into itself and writes content into the value field. A switch on stat, which counts from
 * 1, then sets the icon and title, and for stats 1 to 3 it replaces the value text. Stats above 12
 * keep the layout's own icon and title.
 */
package app.ui.bind;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import flags.FlagResolver;
import app.listeners.ConstantNames;

import java.util.Locale;

public final class StatView extends LinearLayout
{
	public StatView(final Context context, final int stat, final String content, boolean edit)
	{
		super(context);
		ConstantNames.checkParameter(stat, "stat");
		w5.k_2.j(content, "content");
		
		inflate(context, 2131493049, this);
		final ImageView imageView = findViewById(2131296704);
		final TextView titleTextView = findViewById(2131297269);
		final TextView stateValueTextView = findViewById(2131296492);
		// Set before the switch, so stats that do not touch the value show content unchanged.
		stateValueTextView.setText(content);
		
		// A stat of 0 makes the constructor throw a NullPointerException.
		if (stat == 0)
			throw null;
		
		switch (stat - 1)
		{
			// Stats 1 and 2 pass content as the argument of the same format string.
			case 0:
				imageView.setImageResource(2131165833);
				titleTextView.setText(context.getString(2131886702));
				stateValueTextView.setText(context.getString(2131886541, content));
				break;
			
			case 1:
				imageView.setImageResource(2131165834);
				titleTextView.setText(context.getString(2131886710));
				stateValueTextView.setText(context.getString(2131886541, content));
				break;
			
			case 2:
				//content is a country code here
				int icon = FlagResolver.resolve(context, content);
				// A result of 0 or less keeps the layout's icon.
				if(icon > 0) imageView.setImageResource(icon);
				// Clearing the tint lets the flag show its own colors.
				imageView.setImageTintList(null);
				titleTextView.setText(context.getString(2131886208));
				// A Locale with an empty language turns the code into a country name in the
				// default display locale, for example FR shows as France in English.
				stateValueTextView.setText(new Locale("", content).getDisplayCountry());
				break;
			
			case 3:
				// Stat 4 sets no icon, and its title depends on edit.
				if (edit)
					titleTextView.setText(context.getString(2131886208));
				
				else
					titleTextView.setText(context.getString(2131886627));
				
				break;
			
			case 4:
				imageView.setImageResource(2131165701);
				titleTextView.setText(context.getString(2131886488));
				break;
			
			case 5:
				imageView.setImageResource(2131165674);
				titleTextView.setText(context.getString(2131886205));
				break;
			
			case 6:
				imageView.setImageResource(2131165701);
				titleTextView.setText(context.getString(2131886547));
				break;
			
			case 7:
				imageView.setImageResource(2131165697);
				titleTextView.setText(context.getString(2131886234));
				break;
			
			case 8:
				imageView.setImageResource(2131165676);
				titleTextView.setText(context.getString(2131886211));
				break;
			
			case 9:
				imageView.setImageResource(2131165668);
				titleTextView.setText(context.getString(2131886124));
				break;
			
			case 10:
				imageView.setImageResource(2131165688);
				titleTextView.setText(context.getString(2131886238));
				break;
			
			case 11:
				imageView.setImageResource(2131165682);
				titleTextView.setText(context.getString(2131886350));
				break;
		}
	}
}
