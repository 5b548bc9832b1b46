// Stand-in for EncodingException (firebase-encoders), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.encoders;
public class EncodingException extends RuntimeException {}
