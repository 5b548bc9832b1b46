// Stand-in for DefaultTokenRefresher (firebase-appcheck), named by the decompiled merged class f0_2.
package com.google.firebase.appcheck.internal;
public class DefaultTokenRefresher { public static void b(DefaultTokenRefresher r) {} }
