// Stand-in for dynamicanimation's AnimationHandler, SpringAnimation and SpringForce internals (androidx.dynamicanimation), named by the decompiled merged class f0_2.
package springanim

import android.animation.ValueAnimator
import android.view.Choreographer

class AnimationHandler {
    @JvmField val frameDispatcher = FrameDispatcher(this)
    @JvmField val callbacks = ArrayList<SpringAnimation?>()
    @JvmField val delayedStartTimes = HashMap<SpringAnimation, Long>()
    @JvmField var listDirty = false
    @JvmField val scaleListenerHolder = ValueHolder()
    @JvmField val choreographerHolder = ChoreographerHolder()
    @JvmField val frameRunnable: Runnable = Runnable {}
    @JvmField var durationScale = 1.0f
}
class FrameDispatcher(@JvmField val owner: Any?)
class ValueHolder { @JvmField var value: Any? = null }
class ChoreographerHolder { @JvmField val choreographer: Any = Choreographer.getInstance() }
class SpringState { @JvmField var value = 0f; @JvmField var velocity = 0f }
class SpringForce {
    @JvmField var finalPosition = 0.0
    @JvmField var velocityThreshold = 0f
    @JvmField var valueThreshold = 0f
    fun updateValues(value: Double, velocity: Double, deltaT: Long) = SpringState()
}
class SpringAnimation {
    @JvmField var lastFrameTime = 0L
    @JvmField var value = 0f
    @JvmField var velocity = 0f
    @JvmField val spring = SpringForce()
    @JvmField var pendingPosition = Float.MAX_VALUE
    @JvmField var endRequested = false
    @JvmField var running = false
    @JvmField var startValueIsSet = false
    @JvmField val endListeners = ArrayList<Any?>()
    fun setPropertyValue(value: Float) {}
    companion object { private val handler = AnimationHandler(); fun getAnimationHandler() = handler }
}
class DurationScaleListener : ValueAnimator.DurationScaleChangeListener { override fun onChanged(scale: Float) {} }
class FrameCallback(private val runnable: Runnable) : Choreographer.FrameCallback { override fun doFrame(frameTimeNanos: Long) = runnable.run() }
