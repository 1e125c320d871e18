// Stands in for the Places SDK's AutocompleteSupportFragment (not served by Maven Central): a search box. On the
// keyboard's search action it looks the typed text up with android.location's Geocoder, inside the location bias
// and the countries given, and hands the first match to the listener as a Place with the fields asked for; a failed
// look-up reaches the listener's onError.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private EditText input;
    private List<Place.Field> fields = new ArrayList<>();
    private List<String> countries = new ArrayList<>();
    private RectangularBounds bias;
    private PlaceSelectionListener listener;
    private CharSequence hint;
    private CharSequence text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint(hint);
        input.setText(text);
        input.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) return false;
            search(v.getText().toString().trim());
            return true;
        });
        return input;
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        fields = new ArrayList<>(placeFields);
    }

    public void setCountries(String... codes) {
        countries = Arrays.asList(codes);
    }

    public void setLocationBias(RectangularBounds bounds) {
        bias = bounds;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener placeSelectionListener) {
        listener = placeSelectionListener;
    }

    public void setHint(CharSequence value) {
        hint = value;
        if (input != null) input.setHint(value);
    }

    public void setText(CharSequence value) {
        text = value;
        if (input != null) input.setText(value);
    }

    private void search(final String query) {
        if (query.isEmpty() || getContext() == null) return;
        final Geocoder geocoder = new Geocoder(requireContext(), Places.getLocale());
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Place found = null;
            Status failure = null;
            try {
                List<Address> results = bias == null
                        ? geocoder.getFromLocationName(query, 5)
                        : geocoder.getFromLocationName(query, 5, bias.getSouthwest().latitude,
                        bias.getSouthwest().longitude, bias.getNortheast().latitude, bias.getNortheast().longitude);
                for (Address address : results == null ? new ArrayList<Address>() : results) {
                    if (!countries.isEmpty() && !countries.contains(address.getCountryCode())) continue;
                    if (!address.hasLatitude() || !address.hasLongitude()) continue;
                    found = toPlace(query, address);
                    break;
                }
            } catch (IOException | IllegalArgumentException e) {
                failure = new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage());
            }
            final Place place = found;
            final Status status = failure;
            main.post(() -> {
                if (listener == null) return;
                if (status != null) {
                    listener.onError(status);
                } else if (place != null) {
                    if (input != null) input.setText(place.getName());
                    listener.onPlaceSelected(place);
                }
            });
        }).start();
    }

    private Place toPlace(String query, Address address) {
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        String name = address.getFeatureName() != null ? address.getFeatureName() : query;
        Place.Builder builder = Place.builder();
        if (fields.contains(Place.Field.ID)) builder.setId(latLng.latitude + "," + latLng.longitude);
        if (fields.contains(Place.Field.NAME)) builder.setName(name);
        if (fields.contains(Place.Field.LAT_LNG)) builder.setLatLng(latLng);
        if (fields.contains(Place.Field.ADDRESS)) builder.setAddress(line);
        return builder.build();
    }
}
