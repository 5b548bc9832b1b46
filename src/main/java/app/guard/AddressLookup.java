/*
 * Reverse-geocodes one latitude/longitude pair into a single printable address line, packaged as a
 * Kotlin coroutine body. invoke builds a fresh copy through create, bound to the caller's
 * continuation, and runs invokeSuspend on it, which makes one Geocoder request for at most one
 * result. Every outcome is a String: the first address line, or a fixed message when there is no
 * result, no line, or an exception, so geocoding errors never reach the caller.
 */
package app.guard;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;


import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public final class AddressLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context appContext;
    public final double latitude;
    public final double longitude;

    public AddressLookup(Context appContext, double latitude, double longitude, Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.appContext = appContext;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; context and coordinates are copied from this instance.
        double d = this.latitude;
        return new AddressLookup(this.appContext, d, this.longitude, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddressLookup) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String it;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure; the body never suspends, so the
        // suspended marker is never returned.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // getFromLocation blocks the calling thread, and a maxResults of 1 keeps only the
            // first match.
            List fromLocation = new Geocoder(this.appContext, Locale.getDefault()).getFromLocation(this.latitude, this.longitude, 1);
            if (fromLocation == null || fromLocation.isEmpty()) {
                it = "Location not found";
            } else {
                String addressLine = ((Address) fromLocation.get(0)).getAddressLine(0);
                if (addressLine == null) {
                    it = "Address not available";
                } else {
                    it = addressLine;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            it = "Location not found";
        }
        return it;
    }
}
