package com.elravex.parentalcontrol.app

import android.app.Application

/** The manifest's application; the code reads it as ApplicationClass.instance and ApplicationClass.getInstance(). */
class ApplicationClass : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @get:JvmName("instance")
        lateinit var instance: ApplicationClass
            private set

        @JvmStatic
        fun getInstance(): ApplicationClass = instance
    }
}
