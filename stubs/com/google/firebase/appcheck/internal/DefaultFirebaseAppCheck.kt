// Stand-in for DefaultFirebaseAppCheck (firebase-appcheck), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.appcheck.internal

import app.tasks.Task
import com.google.firebase.appcheck.AppCheckToken

class DefaultFirebaseAppCheck { companion object { fun c(a: DefaultFirebaseAppCheck, token: AppCheckToken): Task<Any?> = Task() } }
