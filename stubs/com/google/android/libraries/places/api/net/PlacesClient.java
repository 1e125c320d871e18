// Stands in for the Places SDK's PlacesClient (not served by Maven Central): a client made by Places.createClient.
package com.google.android.libraries.places.api.net;

import java.util.Locale;

public interface PlacesClient {
    Locale getLocale();
}
