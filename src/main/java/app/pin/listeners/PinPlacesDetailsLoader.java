/*
 * Fills the fragment's container with one stat row per known fact about discoverPin: ISO code,
 * state, user count, coordinates, distance from home, currency, area, elevation, population and
 * languages. Numbers are formatted for the first locale of the device configuration. The home pin
 * comes from the session's profile settings manager, and the distance from it is shown in
 * kilometres. Each StatValue pairs a raw field, which decides whether a row appears, with a type
 * code and the text to display.
 */
package app.pin.listeners;

import android.content.Context;
import android.location.Location;
import android.widget.LinearLayout;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment;
import com.evrerio.evrerio.dataclasses.Pin;

import java.text.NumberFormat;
import java.util.List;

import app.listeners.ConstantNames;
import app.listeners.HomeManager;
import app.listeners.UserManager;
import app.ui.bind.StatValue;
import app.ui.bind.StatView;
import app.ui.binding.LinearTextBinding;

public final class PinPlacesDetailsLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PinPlacesFragment fragment;

    public PinPlacesDetailsLoader(PinPlacesFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        return new PinPlacesDetailsLoader(fragment, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        return ((PinPlacesDetailsLoader) create(object, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PinPlacesFragment fragment = this.fragment;
        ((LinearLayout) fragment.getBinding().container).removeAllViews();
        Pin pin = fragment.discoverPin;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (pin == null) {
            return unit;
        }
        NumberFormat formatter = NumberFormat.getNumberInstance(fragment.requireContext().getResources()
                .getConfiguration().getLocales().get(0));
        PTGlobal global = PTGlobal.instance;
        UserManager userManager;
        HomeManager homeManager;
        Pin homePin;
        // If any link in the chain is null, homePin stays null; the distance becomes 0 and its row
        // is skipped.
        if (global != null && (userManager = global.session) != null
                && (homeManager = userManager.profileSettingsManager) != null) {
            homePin = homeManager.newestPin();
        } else {
            homePin = null;
        }
        StatValue[] values = new StatValue[10];
        String iso = pin.getIso();
        String isoText = pin.getIso();
        // The first argument is the raw field tested in the loop, the second is the row type code,
        // and the third is the displayed text.
        values[0] = new StatValue(iso, 3, isoText);
        String stateLong = pin.getStateLong();
        String stateLongText = pin.getStateLong();
        values[1] = new StatValue(stateLong, 4, stateLongText == null ? "" : stateLongText);
        Long numUsers = pin.getNumUsers();
        Long numUsersValue = pin.getNumUsers();
        String numUsersText = formatter.format(numUsersValue != null ? numUsersValue.longValue() : 0L);
        values[2] = new StatValue(numUsers, 5, numUsersText);
        Double latValue = Double.valueOf(pin.getLat());
        double latitude = pin.getLat();
        double longitude = pin.getLong();
        StringBuilder builder = new StringBuilder();
        // Location.convert with FORMAT_SECONDS gives degrees:minutes:seconds and only degrees and
        // minutes are kept; for example, latitude -33.8688 gives "33:52:7.68", which becomes
        // "33°52'S " with the hemisphere taken from the sign.
        String latitudeDms = Location.convert(Math.abs(latitude), Location.FORMAT_SECONDS);
        String[] latitudeParts = latitudeDms.split(":");
        StringBuilder coordinates = builder.append(latitudeParts[0]).append("\u00b0").append(latitudeParts[1]).append("'")
                .append(latitude < 0.0 ? "S " : "N ").append("  ");
        String longitudeDms = Location.convert(Math.abs(longitude), Location.FORMAT_SECONDS);
        // Counts the rows actually added, not the entries looked at.
        int shown = 0;
        String[] longitudeParts = longitudeDms.split(":");
        String coordinatesText = coordinates.append(longitudeParts[0]).append("\u00b0").append(longitudeParts[1])
                .append("'").append(longitude < 0.0 ? "W " : "E ").toString();
        // The field is the boxed latitude, which is never null, so the coordinate row is always
        // shown.
        values[3] = new StatValue(latValue, 6, coordinatesText == null ? "" : coordinatesText);
        // The distance is divided by 1000 and truncated, which treats it as metres; for example,
        // 12345.9 becomes 12 and displays as "12 km".
        double distance = homePin != null ? homePin.distanceFrom(pin) : 0.0;
        String distanceText = new StringBuilder().append(formatter.format(Integer.valueOf((int) (distance / 1000))))
                .append(" km").toString();
        // Using homePin as the field shows the distance row only when a home pin exists.
        values[4] = new StatValue(homePin, 8, distanceText);
        String currencySymbol = pin.getCurrency_symbol();
        String currency = pin.getCurrency();
        StringBuilder currencyBuilder = new StringBuilder().append(currency == null ? "" : currency).append(" (");
        String currencySymbolText = pin.getCurrency_symbol();
        // The text starts with the currency (or empty) and " ("; the symbol (or empty) and ')' go
        // to ConstantNames.appendWithChar to finish it.
        String currencyText = ConstantNames.appendWithChar(currencyBuilder,
                currencySymbolText == null ? "" : currencySymbolText, ')');
        values[5] = new StatValue(currencySymbol, 9, currencyText);
        Long area = pin.getArea();
        Long areaValue = pin.getArea();
        String areaText = new StringBuilder().append(formatter.format(areaValue != null ? areaValue.longValue() : 0L))
                .append(" km2").toString();
        values[6] = new StatValue(area, 10, areaText);
        Long elevation = pin.getElevation();
        Long elevationValue = pin.getElevation();
        String elevationText = new StringBuilder()
                .append(formatter.format(elevationValue != null ? elevationValue.longValue() : 0L))
                .append(" m").toString();
        values[7] = new StatValue(elevation, 11, elevationText);
        Long population = pin.getPopulation();
        Long populationValue = pin.getPopulation();
        String populationText = formatter.format(populationValue != null ? populationValue.longValue() : 0L);
        values[8] = new StatValue(population, 7, populationText);
        List<String> languages = pin.getLanguages();
        List<String> languagesValue = pin.getLanguages();
        String languagesText = languagesValue != null ? String.join(", ", languagesValue) : "";
        values[9] = new StatValue(languages, 12, languagesText);
        // only values that are present get a row; the first shown row has no divider
        for (StatValue value : (List<StatValue>) w5.k_2.D(values)) {
            if (value.field == null) {
                continue;
            }
            Context context = fragment.requireContext();
            // The GB check uses the pin's ISO code and is passed to every row, not just the ISO
            // row.
            boolean isGb = w5.k_2.b(pin.getIso(), "GB");
            StatView statView = new StatView(context, value.type, value.content, isGb);
            LinearTextBinding itemBinding = LinearTextBinding.bind(statView);
            // Because shown counts only added rows, the first row that is actually added loses its
            // divider even when earlier entries were skipped.
            if (shown == 0) {
                itemBinding.dividerView.setVisibility(8);
            }
            ((LinearLayout) fragment.getBinding().container).addView(statView);
            shown++;
        }
        return unit;
    }
}
