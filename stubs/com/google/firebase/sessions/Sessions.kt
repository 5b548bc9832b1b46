// Stand-in for EventGDTLogger and SessionEvent (firebase-sessions), named by the decompiled merged class TaskDispatcher.
package com.google.firebase.sessions

class SessionEvent
class EventGDTLogger { companion object { fun a(logger: EventGDTLogger, event: SessionEvent): Any? = null } }
