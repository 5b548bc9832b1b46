// Stand-in for FirebaseRemoteConfig (firebase-config), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.remoteconfig;
public class FirebaseRemoteConfig { public static Object e(Object source, Object task) { return null; } }
