// Stand-in for play-services-location's listener registration call (play-services-location), named by the decompiled merged class DispatchCallback.
package core;
public class RegistrationCall { public RegistrationCall(Object holder, int type, Object source) {} }
