// Stand-in for FirebaseInstallations (firebase-installations), named by the decompiled merged class f0_2.
package com.google.firebase.installations;
public class FirebaseInstallations { public static void d(FirebaseInstallations i) {} }
