// Stand-in for the owner of styled attributes (unidentified library), named by the decompiled merged constructor of DailyLimitManager.
package app.resources;
public class ResourceOwner {}
