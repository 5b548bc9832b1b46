// Stand-in for TransactionRunner (firebase-firestore), named by the decompiled merged class f0_2.
package com.google.firebase.firestore.core;
public class TransactionRunner { public static void b(TransactionRunner r) {} }
