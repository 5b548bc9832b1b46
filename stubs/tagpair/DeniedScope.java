// Stand-in for PermissionX's ForwardScope (permissionx), named by the decompiled merged class PermissionRationale.
package tagpair;
public class DeniedScope { public Object host; public Object task; }
