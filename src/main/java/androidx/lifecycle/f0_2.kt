/*
 * Packs many small deferred actions into one Runnable: the integer type, fixed at construction,
 * picks which branch of run executes, and target is the object that branch works on. Each branch
 * casts target to the class it expects, so a type paired with the wrong kind of target throws
 * ClassCastException when run. The branches advance spring animations by one frame, recreate an
 * activity with reflective steps on older API levels, load an emoji font, route the splash screen,
 * paste a six-character code from the clipboard, and call into Firebase, ADB and popup helpers.
 * run keeps no state of its own and only reads and writes fields of the target.
 */
package androidx.lifecycle

import activitytasks.ActivityTask
import adbclient.AdbPairingHolder
import adbclient.AdbRunner
import adbclient.LoginSession
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.elravex.parentalcontrol.app.ApplicationClass
import app.belverix.ComponentTaskRunner
import app.belverix.RunnableSlot
import app.blocker.AppBlockerSync
import app.callback.TaskDispatcher
import channel.ChannelHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.installations.FirebaseInstallations
import com.elravex.parentalcontrol.activities.HomeActivity
import com.elravex.parentalcontrol.activities.SplashActivity
import com.elravex.parentalcontrol.activities.UnLockScreenActivity
import com.elravex.parentalcontrol.fcm.MyFirebaseMessagingService
import com.elravex.parentalcontrol.featuresList.sos.SosAlarmActivity
import com.elravex.parentalcontrol.fragments.login.LoginActivity
import com.elravex.parentalcontrol.fragments.login.RegisterAddImageFragment
import com.elravex.parentalcontrol.fragments.permissions.PermissionOverviewFragment
import com.elravex.parentalcontrol.network.viewmodels.ViewModelDailyLimit
import app.compat.ActivityRecreateCompat
import app.compat.AllowedPackages
import app.compat.RecreateCallbacks
import app.compat.RecreateTask
import connection.ConnectionState
import endicon.DropdownPopup
import endicon.PopupController
import events.EventStore
import app.sync.FontRequestWorker
import functions.Supplier
import app.guard.AppUtils
import app.guard.Prefs
import app.lock.LockHelper
import holder.CompatBridge
import io.github.muntashirakon.adb.AdbConnection
import t9.CallbackHolder
import launcher.ScreenLauncher
import app.dailylimit.DailyLimitManager
import androidx.core.content.PermissionChecker
import springanim.AnimationHandler
import springanim.DurationScaleListener
import springanim.FrameCallback
import springanim.SpringAnimation
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.graphics.TypefaceCompat

/**
 * Both fields are set once and never changed, so the same instance repeats the same action each
 * time it is run.
 */
class f0_2(@JvmField val type: Int, @JvmField val target: Any?) : Runnable
{
	// Shortcut for the Supplier case: fixes type 12, whose branch simply invokes the supplier.
	constructor(action: Supplier) : this(12, action)

	override fun run()
	{
		when (type)
		{
			1 ->
			{
				// Runs the stored runnable at most once per assignment: the slot is cleared after
				// it runs, so a second run does nothing until a new runnable is stored.
				val slot = target as RunnableSlot
				val pending = slot.runnable
				if (pending != null)
				{
					pending.run()
					slot.runnable = null
				}
			}
			2 -> ComponentTaskRunner.runPending(target as ComponentTaskRunner)
			3 ->
			{
				// Advances every registered spring animation by one frame and reposts itself
				// through the Choreographer while any animation remains.
				val dispatcher = (target as AnimationHandler).frameDispatcher
				// frameTime drives the physics step, while the second clock reading at currentTime
				// is only used for the start-delay check.
				val frameTime = SystemClock.uptimeMillis()
				val handler = dispatcher.owner as AnimationHandler
				val currentTime = SystemClock.uptimeMillis()
				val callbacks = handler.callbacks
				var index = 0
				// The size is re-read on each pass, but finished animations are only nulled inside
				// the loop, so indices stay stable until the cleanup after it.
				while (index < callbacks.size)
				{
					val animation = callbacks[index]
					if (animation != null)
					{
						run frame@
						{
							val delayedStartTimes = handler.delayedStartTimes
							val startTime = delayedStartTimes.get(animation)
							if (startTime != null)
							{
								// Still waiting for its start delay
								if (startTime >= currentTime)
								{
									return@frame
								}
								delayedStartTimes.remove(animation)
							}
							val lastFrameTime = animation.lastFrameTime
							// A lastFrameTime of 0 marks the first frame since start: it only
							// records the time and pushes the current value without stepping the
							// spring.
							if (lastFrameTime == 0L)
							{
								animation.lastFrameTime = frameTime
								animation.setPropertyValue(animation.value)
							}
							else
							{
								animation.lastFrameTime = frameTime
								val durationScale = SpringAnimation.getAnimationHandler().durationScale
								// Elapsed time is stretched by the animator duration scale, so a
								// 16 ms gap at scale 0.5 gives 32 ms and at scale 2 gives 8 ms; a
								// scale of 0 uses the Int max as a huge step that settles the
								// spring at once.
								val deltaT = if (durationScale == 0.0f) 2147483647L else ((frameTime - lastFrameTime) / durationScale).toLong()
								val finished: Boolean
								// An end request jumps straight to the final position (taking any
								// pending target first) with zero velocity and ends the animation
								// this frame.
								if (animation.endRequested)
								{
									val pendingPosition = animation.pendingPosition
									// Float.MAX_VALUE is the marker for no pending target
									// position.
									if (pendingPosition != Float.MAX_VALUE)
									{
										animation.spring.finalPosition = pendingPosition.toDouble()
										animation.pendingPosition = Float.MAX_VALUE
									}
									animation.value = animation.spring.finalPosition.toFloat()
									animation.velocity = 0.0f
									animation.endRequested = false
									finished = true
								}
								else
								{
									if (animation.pendingPosition != Float.MAX_VALUE)
									{
										// Run half of the step towards the old target, then switch to the pending one
										val spring = animation.spring
										// Integer division, so a 33 ms step runs as two 16 ms
										// halves.
										val halfDeltaT = deltaT / 2L
										val midState = spring.updateValues(animation.value.toDouble(), animation.velocity.toDouble(), halfDeltaT)
										val nextSpring = animation.spring
										nextSpring.finalPosition = animation.pendingPosition.toDouble()
										animation.pendingPosition = Float.MAX_VALUE
										val endState = nextSpring.updateValues(midState.value.toDouble(), midState.velocity.toDouble(), halfDeltaT)
										animation.value = endState.value
										animation.velocity = endState.velocity
									}
									else
									{
										val state = animation.spring.updateValues(animation.value.toDouble(), animation.velocity.toDouble(), deltaT)
										animation.value = state.value
										animation.velocity = state.velocity
									}
									animation.value = Math.max(animation.value, -3.4028235E38f)
									animation.value = Math.min(animation.value, Float.MAX_VALUE)
									val value = animation.value
									val velocity = animation.velocity
									val spring = animation.spring
									// Ends only when both speed and distance to the target are
									// under their thresholds; with thresholds 0.5 and 0.01, a
									// velocity of 0.2 at 0.005 from the target ends, while 0.2 at
									// 0.1 away keeps running.
									if (!(Math.abs(velocity) < spring.velocityThreshold) || !(Math.abs(value - spring.finalPosition.toFloat()) < spring.valueThreshold))
									{
										finished = false
									}
									else
									{
										animation.value = animation.spring.finalPosition.toFloat()
										animation.velocity = 0.0f
										finished = true
									}
								}
								// Clamps the value to ±Float.MAX_VALUE before it is written to the
								// animated property.
								animation.value = Math.min(animation.value, Float.MAX_VALUE)
								animation.value = Math.max(animation.value, -3.4028235E38f)
								animation.setPropertyValue(animation.value)
								if (finished)
								{
									animation.running = false
									val animationHandler = SpringAnimation.getAnimationHandler()
									animationHandler.delayedStartTimes.remove(animation)
									val handlerCallbacks = animationHandler.callbacks
									// The entry is set to null rather than removed so the outer
									// loop's indices do not shift; listDirty asks for the list to
									// be compacted afterwards.
									val position = handlerCallbacks.indexOf(animation)
									if (position >= 0)
									{
										handlerCallbacks[position] = null
										animationHandler.listDirty = true
									}
									// Resetting lastFrameTime to 0 makes a later restart treat its
									// next frame as a first frame.
									animation.lastFrameTime = 0L
									animation.startValueIsSet = false
									val endListeners = animation.endListeners
									for (i in 0 until endListeners.size)
									{
										if (endListeners[i] != null)
										{
											// A registered end listener cannot be cast to the listener type
											throw ClassCastException()
										}
									}
									for (i in endListeners.size - 1 downTo 0)
									{
										if (endListeners[i] == null)
										{
											endListeners.removeAt(i)
										}
									}
								}
							}
						}
					}
					index++
				}
				// Compacts the callback list once per frame, after iteration, removing every entry
				// nulled above.
				if (handler.listDirty)
				{
					for (i in callbacks.size - 1 downTo 0)
					{
						if (callbacks[i] == null)
						{
							callbacks.removeAt(i)
						}
					}
					// On API 33 and above, the duration-scale listener is unregistered and its
					// holder cleared once no animations remain.
					if (callbacks.size == 0 && Build.VERSION.SDK_INT >= 33)
					{
						val listenerHolder = handler.scaleListenerHolder
						ValueAnimator.unregisterDurationScaleChangeListener(listenerHolder.value as DurationScaleListener?)
						listenerHolder.value = null
					}
					handler.listDirty = false
				}
				// Only reposting while animations remain is what stops the frame loop once the
				// list is empty.
				if (callbacks.size > 0)
				{
					val choreographerHolder = handler.choreographerHolder
					val frameRunnable = handler.frameRunnable
					val frameCallback = FrameCallback(frameRunnable)
					(choreographerHolder.choreographer as Choreographer).postFrameCallback(frameCallback)
				}
			}
			5 -> DefaultTokenRefresher.b(target as DefaultTokenRefresher)
			6 -> (target as ListenerRegistration).remove()
			7 -> TransactionRunner.b(target as TransactionRunner)
			8 -> FirebaseInstallations.d(target as FirebaseInstallations)
			9 ->
			{
				// A finishing activity is left alone; API 28 and above use a plain recreate.
				val activity = target as Activity
				if (!activity.isFinishing)
				{
					val sdk = Build.VERSION.SDK_INT
					if (sdk >= 28)
					{
						activity.recreate()
					}
					else
					{
						val isOreo = sdk == 26 || sdk == 27
						val relaunchMethod = ActivityRecreateCompat.relaunchMethod
						// On API 26 and 27 the reflective relaunch method is required, and every
						// API below 28 needs one of the two performStop methods; otherwise it goes
						// straight to the plain recreate at the end.
						if ((!isOreo || relaunchMethod != null) && (ActivityRecreateCompat.performStopMethod != null || ActivityRecreateCompat.performStopLegacyMethod != null))
						{
							try
							{
								val token = ActivityRecreateCompat.tokenField.get(activity)
								// If the token or main-thread field reads null, execution also
								// drops to the plain recreate.
								if (token != null)
								{
									val mainThread = ActivityRecreateCompat.mainThreadField.get(activity)
									if (mainThread != null)
									{
										val application = activity.application
										val callbacks = RecreateCallbacks(activity)
										// The lifecycle callbacks are registered and the first
										// RecreateTask is queued before recreating, so both are in
										// place when the relaunch happens.
										application.registerActivityLifecycleCallbacks(callbacks)
										val mainHandler = ActivityRecreateCompat.mainHandler
										mainHandler.post(RecreateTask(callbacks, 0, token))
										try
										{
											if (isOreo)
											{
												relaunchMethod!!.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
											}
											else
											{
												activity.recreate()
											}
										}
										finally
										{
											// Posted from finally so this second task is queued
											// even if the relaunch call throws.
											mainHandler.post(RecreateTask(1, application, callbacks, false))
										}
										return
									}
								}
							}
							catch (e: Throwable)
							{
								// Falls back to a plain recreate below
							}
						}
						activity.recreate()
					}
				}
			}
			10 ->
			{
				val loader = target as FontRequestWorker
				// Returns early without fetching when no callback is registered, checked under the
				// loader's lock.
				synchronized(loader.lock)
				{
					if (loader.callback == null)
					{
						return
					}
				}
				val error: Throwable = try
				{
					val fontResult = loader.fetchFont()
					val resultCode = fontResult.resultCode
					if (resultCode == 2)
					{
						synchronized(loader.lock) {}
					}
					// Only result code 0 builds a typeface; any other code raises an exception
					// whose message carries the code, e.g. "(1)", and ends in onFailed.
					if (resultCode == 0)
					{
						val repo = try
						{
							// Each Trace.beginSection is paired with an endSection in a finally
							// block, so the trace sections stay balanced even when building the
							// typeface or repo throws.
							Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
							val context = loader.context
							val fonts = arrayOf(fontResult)
							Trace.beginSection("TypefaceCompat.createFromFontInfo")
							val typeface: Typeface? = try
							{
								TypefaceCompat.createFromFontInfo(context, null, fonts, 0)
							}
							finally
							{
								Trace.endSection()
							}
							val buffer = TypefaceCompatUtil.mmap(loader.context, null, fontResult.uri)
							// Both the typeface and the memory-mapped font file are required; if
							// either is missing, the exception routes to the failure callback.
							if (buffer == null || typeface == null)
							{
								throw RuntimeException("Unable to open file.")
							}
							try
							{
								Trace.beginSection("EmojiCompat.MetadataRepo.create")
								androidx.emoji2.text.MetadataRepo.create(typeface, buffer)
							}
							finally
							{
								Trace.endSection()
							}
						}
						finally
						{
							Trace.endSection()
						}
						synchronized(loader.lock)
						{
							// The callback is re-read under the lock and skipped if it has been
							// cleared since the check at the start.
							loader.callback?.onLoaded(repo)
						}
						loader.cleanUp()
						// Returning here skips the failure path below, so cleanUp runs once on
						// either path.
						return
					}
					else
					{
						throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
					}
				}
				catch (e: Throwable)
				{
					e
				}
				synchronized(loader.lock)
				{
					loader.callback?.onFailed(error)
				}
				loader.cleanUp()
			}
			12 -> (target as Supplier).invoke()
			13 -> AdbConnection.a(target as AdbConnection)
			14 ->
			{
				val session = target as LoginSession
				val connection = session.connection
				if (connection != null)
				{
					// The connection is only cancelled while it is neither finished nor already
					// cancelled; the session's scheduled reference is cleared in every case.
					val state = connection.value as ConnectionState
					if (!state.finished && !state.cancelled)
					{
						connection.cancel()
					}
				}
				session.scheduled = null
			}
			15 -> (target as AdbRunner).execute()
			16 ->
			{
				val pairing = (target as AdbPairingHolder).pairing
				// Defers the work to the pairing's own executor instead of running it on the
				// calling thread.
				pairing.executor.post(x_2(13, pairing))
			}
			17 ->
			{
				// A null target is allowed here and makes this branch do nothing.
				val callbackHolder = target as CallbackHolder?
				if (callbackHolder != null)
				{
					callbackHolder.cancel(null)
				}
			}
			18 ->
			{
				val view = target as View
				view.context.getSystemService(InputMethodManager::class.java).showSoftInput(view, 1)
			}
			19 ->
			{
				val channelHolder = target as ChannelHolder
				// Does not act directly; wraps the holder in a TaskDispatcher and queues it on the
				// holder's event store.
				val dispatcher = TaskDispatcher(23, channelHolder)
				(channelHolder.store as EventStore).enqueue(dispatcher)
			}
			20 ->
			{
				val activity = target as SosAlarmActivity
				ScreenLauncher.launch(activity, ActivityTask(11, activity))
			}
			21 ->
			{
				// Routes the splash screen to HomeActivity or LoginActivity, finishing the splash
				// on either path.
				val activity = target as SplashActivity
				CompatBridge.obtain(activity)
				if (Prefs.getBoolean("is_permission_granted"))
				{
					// Every check must pass, and activity recognition is only checked on API 29+
					// (0 is PERMISSION_GRANTED). Any failure falls through to LoginActivity.
					if (AppUtils.isDeviceAdminActive(activity) && AppUtils.isUsageStatsGranted(activity) && AppUtils.canDrawOverlays(activity) && AppUtils.hasLocationPermissions(activity) && AppUtils.isAccessibilityServiceEnabled(activity, activity)
						&& (Build.VERSION.SDK_INT < 29
						|| PermissionChecker.checkSelfPermission(activity, "android.permission.ACTIVITY_RECOGNITION") == 0) && AppUtils.isBatteryOptimizationIgnored(activity))
					{
						// The app's own package must appear in the allowed-package list before
						// child_activated is even read.
						val enabledPackages = AllowedPackages.getPackages(activity)
						val packageName = ApplicationClass.instance.applicationContext.packageName
						if (enabledPackages.contains(packageName))
						{
							CompatBridge.obtain(activity)
							// If every check passes but child_activated is false, this falls
							// through to LoginActivity below.
							if (Prefs.getBoolean("child_activated"))
							{
								activity.startActivity(Intent(activity, HomeActivity::class.java))
								activity.finish()
								return
							}
						}
					}
				}
				// Reached by every path that did not open HomeActivity, including when
				// is_permission_granted is false.
				activity.startActivity(Intent(activity, LoginActivity::class.java))
				activity.finish()
			}
			22 ->
			{
				val activity = target as UnLockScreenActivity
				ScreenLauncher.launch(activity, ActivityTask(21, activity))
			}
			23 ->
			{
				val activity = target as LoginActivity
				Log.d("LoginActivity", "autoPasteFromClipboard() called")
				val systemService = activity.getSystemService("clipboard")
				val manager = if (systemService is ClipboardManager) systemService else null
				if (manager != null)
				{
					val primaryClip = manager.primaryClip
					if (primaryClip != null)
					{
						// Only the first clip item is read, and only text content is used.
						val itemAt = primaryClip.getItemAt(0)
						if (itemAt != null)
						{
							val text = itemAt.text
							if (text != null)
							{
								// Trimmed and uppercased first, so " ab12cd " becomes "AB12CD" and
								// fills the fields one character each; any other length, e.g.
								// seven characters, leaves the fields untouched.
								val code = text.toString().trim().uppercase()
								if (code.length == 6)
								{
									// isLoginPending is true only while the six fields are filled,
									// and is cleared before updateCombinedText sends the code.
									activity.isLoginPending = true
									(activity.binding.editText1 as EditText).setText(code[0].toString())
									(activity.binding.editText2 as EditText).setText(code[1].toString())
									(activity.binding.editText3 as EditText).setText(code[2].toString())
									(activity.binding.editText4 as EditText).setText(code[3].toString())
									(activity.binding.editText5 as EditText).setText(code[4].toString())
									(activity.binding.editText6 as EditText).setText(code[5].toString())
									activity.isLoginPending = false
									activity.updateCombinedText()
								}
							}
						}
					}
				}
			}
			24 ->
			{
				val screen = target as RegisterAddImageFragment
				// Dismisses the progress dialog only if it is still showing and always drops the
				// reference before syncing the profile.
				val dialog = screen.progressDialog
				if (dialog != null)
				{
					if (dialog.isShowing)
					{
						dialog.dismiss()
					}
					screen.progressDialog = null
				}
				AppUtils.syncProfile(screen, screen)
				// The flag is stored before the next screen opens and this one finishes.
				Prefs.putBoolean("is_profile_updated", true)
				screen.startActivity(Intent(screen, PermissionOverviewFragment::class.java))
				screen.finish()
			}
			26 -> (target as PopupController).setPopupActivated(true)
			27 ->
			{
				val popup = target as DropdownPopup
				// Mirrors the current popup visibility into both the activated state and
				// wasPopupShowing, so the two always agree after this runs.
				val popupShowing = popup.autoCompleteView.isPopupShowing
				popup.setPopupActivated(popupShowing)
				popup.wasPopupShowing = popupShowing
			}
			else ->
			{
				// Type codes 4, 11 and 25 have no branch of their own and, like any other unlisted
				// code, end up here, where the target must be a MyFirebaseMessagingService.
				val service = target as MyFirebaseMessagingService
				AppBlockerSync(service).start()
				val limitManager = DailyLimitManager(service)
				// The context is taken from the limit manager and passed back to the view model
				// together with the manager to request the app daily limit list.
				val context = limitManager.context as Context
				ViewModelDailyLimit(context, limitManager).getAppDailyLimitList()
			}
		}
	}
}
