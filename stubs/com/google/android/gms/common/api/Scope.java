// Stands in for Play services com.google.android.gms.common.api.Scope (Play services is not on the class path).
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(int versionCode, String scopeUri) {
    }
}
