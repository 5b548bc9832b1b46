// Stand-in for ConfigContainer and ConfigFetchHandler (firebase-config), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.remoteconfig.internal

import app.tasks.Task

class ConfigContainer
class ConfigFetchHandler {
    class FetchResponse
    companion object { fun b(response: FetchResponse, container: ConfigContainer): Task<Any?> = Task() }
}
