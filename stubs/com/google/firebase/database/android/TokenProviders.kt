// Stand-in for the token providers (firebase-database), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.database.android

class AndroidAppCheckTokenProvider { companion object { fun b(p: AndroidAppCheckTokenProvider, provider: Any?) {} } }
class AndroidAuthTokenProvider { companion object { fun d(p: AndroidAuthTokenProvider, provider: Any?) {} } }
