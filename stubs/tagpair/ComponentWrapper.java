// Stand-in for PermissionX's ExplainScope (permissionx), named by the decompiled merged class PermissionRationale.
package tagpair;
public class ComponentWrapper { public Object host; public Object task; }
