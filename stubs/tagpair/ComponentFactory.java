// Stand-in for a styled-attributes holder (unidentified library), named by the decompiled merged constructor of DailyLimitManager.
package tagpair;
public class ComponentFactory { public Object attributes; }
