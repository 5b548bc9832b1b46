// Stand-in for Play services' TelemetryData (play-services-base, obfuscated), named by the decompiled merged class DelegatingCallback.
package x3;
public class p { public void writeToParcel(android.os.Parcel dest, int flags) {} }
