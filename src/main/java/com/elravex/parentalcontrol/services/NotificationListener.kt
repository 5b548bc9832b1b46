package com.elravex.parentalcontrol.services

import android.service.notification.NotificationListenerService

/**
 * The app's notification listener, declared in the manifest so that notification access can be
 * granted to it on the system's settings page (the notification step and the splash routing check it).
 */
class NotificationListener : NotificationListenerService()
