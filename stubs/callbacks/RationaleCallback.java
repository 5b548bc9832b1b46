// Stand-in for PermissionX's ExplainReasonCallback / ForwardToSettingsCallback (permissionx), named by the decompiled merged class PermissionRationale.
package callbacks;
public interface RationaleCallback {}
