package tracker

import android.content.Context
import tagpair.TaskExecutor

/**
 * Base class for constraints which track changing states.
 *
 *
 * Listeners are notified on the main thread executor when the state changes.
 *
 * @param T type of Listener and tracking state.
 */
abstract class ConstraintController<T>(
    context: Context,
    private val mTaskExecutor: TaskExecutor
) {
    // Context of the application.
    protected val mAppContext: Context = context.applicationContext

    // Current state.
    private var mCurrentState: T? = null

    // locks for data
    private val mLock = Any()

    // List of state change listeners to the tracker.
    private val mListeners: MutableSet<ConstraintListener<T>> = LinkedHashSet()

    /**
     * Adds a listener and tells it the current state. The first listener starts tracking from the
     * initial state.
     */
    fun addListener(listener: ConstraintListener<T>) {
        synchronized(mLock) {
            if (mListeners.add(listener)) {
                if (mListeners.size == 1) {
                    mCurrentState = getInitialState()
                    startTracking()
                }
                listener.onConstraintChanged(mCurrentState)
            }
        }
    }

    /**
     * @return Current state of the constraint.
     */
    abstract fun getInitialState(): T

    /**
     * Track the state.
     */
    abstract fun startTracking()

    /**
     * Stop tracking the state.
     */
    abstract fun stopTracking()

    /**
     * Stores newState and notifies listeners only when it differs from the stored value. The
     * stored state starts null, so the first call always notifies.
     */
    fun setState(newState: T) {
        synchronized(mLock) {
            if (mCurrentState == null || mCurrentState != newState) {
                mCurrentState = newState
                // Listeners are read while holding the lock. Delivery runs later on the main
                // thread executor.
                val listenersList: MutableList<ConstraintListener<T>> = mListeners.toMutableList()
                mTaskExecutor.mainThreadExecutor.execute(object : Runnable {
                    override fun run() {
                        for (listener in listenersList) {
                            listener.onConstraintChanged(mCurrentState)
                        }
                    }
                })
            }
        }
    }
}
