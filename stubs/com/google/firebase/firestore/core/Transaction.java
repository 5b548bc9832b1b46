// Stand-in for Transaction (firebase-firestore), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.firestore.core;
public class Transaction { public static Object a(Transaction t, Object task) { return null; } }
