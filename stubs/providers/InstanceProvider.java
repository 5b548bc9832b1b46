// Stand-in for a constant Provider (unidentified library), named by the decompiled merged class DispatchCallback.
package providers;
public interface InstanceProvider { Object get(); }
