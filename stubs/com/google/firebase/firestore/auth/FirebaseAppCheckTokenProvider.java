// Stand-in for FirebaseAppCheckTokenProvider (firebase-firestore), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.firestore.auth;
public class FirebaseAppCheckTokenProvider { public static void a(FirebaseAppCheckTokenProvider p, Object provider) {} }
