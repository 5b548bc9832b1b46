package app.screentime

import android.content.Context

/** The screen-time owner that DispatchTask kind 0 and DispatchCallback kind 0 act for: its context. */
class LauncherContextHolder(val context: Context)
