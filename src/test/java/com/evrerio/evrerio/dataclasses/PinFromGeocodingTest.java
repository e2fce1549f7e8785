/*
 * Parses Geocoding-shaped JSON with Gson into GeocodeResult, passes it to
 * Pin.Companion.fromGeocodingResult as a PIN, and checks the resulting validity, name and ISO
 * code. pin() fixes place_id, location and viewport, so only the address components and the
 * result's types vary.
 */
package com.evrerio.evrerio.dataclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrerio.evrerio.gson.GeocodeResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinFromGeocodingTest {
    private static Pin pin(String components, String types) {
        // Types and components are spliced in as raw JSON, so callers must pass well-formed
        // arrays.
        String json = "{\"place_id\":\"p1\",\"types\":" + types + ",\"address_components\":" + components
                + ",\"geometry\":{\"location\":{\"lat\":45.5,\"lng\":-122.6},"
                + "\"viewport\":{\"northeast\":{\"lat\":45.6,\"lng\":-122.4},\"southwest\":{\"lat\":45.4,\"lng\":-122.8}}}}";
        return Pin.Companion.fromGeocodingResult(new Gson().fromJson(json, GeocodeResult.class), PinType.PIN);
    }

    @Test
    public void aUsCityIsAValidPinNamedWithItsState() {
        Pin city = pin("[{\"long_name\":\"Portland\",\"short_name\":\"Portland\",\"types\":[\"locality\",\"political\"]},"
                + "{\"long_name\":\"Oregon\",\"short_name\":\"OR\",\"types\":[\"administrative_area_level_1\",\"political\"]},"
                + "{\"long_name\":\"United States\",\"short_name\":\"US\",\"types\":[\"country\",\"political\"]}]",
                "[\"locality\",\"political\"]");
        assertTrue(city.getValidResult());
        // For a US locality the name joins the locality's long name and the state's short name,
        // "Portland" and "OR" giving "Portland, OR"; the ISO code is the country's short name.
        assertEquals("Portland, OR", city.getName());
        assertEquals("US", city.getIso());
    }

    @Test
    public void aLakeIsAValidPinOnlyInsideACountry() {
        String lake = "{\"long_name\":\"Crater Lake\",\"short_name\":\"Crater Lake\",\"types\":[\"natural_feature\"]}";
        String country = "{\"long_name\":\"United States\",\"short_name\":\"US\",\"types\":[\"country\",\"political\"]}";
        // A natural_feature component on its own gives an invalid pin; the same lake with a
        // country component added is valid.
        assertFalse(pin("[" + lake + "]", "[\"natural_feature\"]").getValidResult());
        assertTrue(pin("[" + lake + "," + country + "]", "[\"natural_feature\"]").getValidResult());
    }
}
