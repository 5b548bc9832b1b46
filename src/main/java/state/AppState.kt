package state

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData

/** Process-wide state of the lock screens: which lock is showing, its events and the PIN lockout. */
object AppState {
    /** A scheduled-screen-time lock is on screen. */
    @JvmStatic var startSst: Boolean = false
    /** A family pause lock is on screen. */
    @JvmStatic var familyPauseRunning: Boolean = false
    @JvmStatic var familyPause: Boolean = false

    /** Family pause switched on (true) or off (false). */
    @JvmStatic val pauseEvents = MutableLiveData<Boolean>()
    /** Scheduled screen time started (true) or ended (false). */
    @JvmStatic val sstEvents = MutableLiveData<Boolean>()
    /** The parent's PIN was entered on the lock screen's emergency unlock. */
    @JvmStatic val unlockEvent = MutableLiveData<Boolean>()

    const val MAX_PIN_ATTEMPTS = 5
    const val LOCKOUT_MS = 30_000L
    private var failedPinAttempts = 0
    private var lockedOutAt = 0L

    /** A pause or scheduled-screen-time lock holds the device, which the home screen's PIN cannot lift. */
    @JvmStatic
    fun isTemporarilyBlocked(): Boolean = familyPauseRunning || startSst

    /** Too many wrong PINs in a row: PIN entry is refused until [LOCKOUT_MS] has passed. */
    @JvmStatic
    fun isLockedOut(): Boolean {
        if (failedPinAttempts < MAX_PIN_ATTEMPTS) return false
        if (SystemClock.elapsedRealtime() - lockedOutAt < LOCKOUT_MS) return true
        failedPinAttempts = 0
        return false
    }

    /** Counts a wrong PIN; the [MAX_PIN_ATTEMPTS]th starts the lockout. */
    @JvmStatic
    fun recordFailedPin() {
        failedPinAttempts++
        if (failedPinAttempts >= MAX_PIN_ATTEMPTS) lockedOutAt = SystemClock.elapsedRealtime()
    }
}
