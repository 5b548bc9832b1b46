// Stand-in for OnFailureListener (Play services tasks), named by the decompiled merged class PermissionRationale.
package listeners;
public interface FailureListener { void onFailure(Exception e); }
