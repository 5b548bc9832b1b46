// Stand-in for SessionReportingCoordinator and Utils (firebase-crashlytics), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.crashlytics.internal.common

class SessionReportingCoordinator { companion object { fun b(c: SessionReportingCoordinator, task: Any?): Any? = false } }
class Utils { companion object { fun a(latch: java.util.concurrent.CountDownLatch, task: Any?): Any? { latch.countDown(); return null } } }
