// Stand-in for AppCheckToken (firebase-appcheck), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.appcheck;
public class AppCheckToken {}
