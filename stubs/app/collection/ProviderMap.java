// Stand-in for androidx.arch.core's SafeIterableMap of saved-state providers (key to provider) that
// app/savedstate/SavedStateController.java names.
package app.collection;

import java.util.LinkedHashMap;

public class ProviderMap extends LinkedHashMap<String, Object> {
}
