// Stand-in for ListenerRegistration (firebase-firestore), named by the decompiled merged class f0_2.
package com.google.firebase.firestore;
public interface ListenerRegistration { void remove(); }
