// Stand-in for the Crashlytics deferred proxies (firebase-crashlytics), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.crashlytics.internal

class CrashlyticsNativeComponentDeferredProxy { companion object { fun b(p: CrashlyticsNativeComponentDeferredProxy, provider: Any?) {} } }
class CrashlyticsRemoteConfigListener
class RemoteConfigDeferredProxy { companion object { fun a(listener: CrashlyticsRemoteConfigListener, provider: Any?) {} } }
