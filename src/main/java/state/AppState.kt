package state

import androidx.lifecycle.MutableLiveData

/** Process-wide state of the lock screens: which lock is showing, and its events. */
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

    /** A pause or scheduled-screen-time lock holds the device, which the home screen's PIN cannot lift. */
    @JvmStatic
    fun isTemporarilyBlocked(): Boolean = familyPauseRunning || startSst

    /** The parent's family pause holds the device: the home screen's PIN does not lift it either. */
    @JvmStatic
    fun isLockedOut(): Boolean = familyPause
}
