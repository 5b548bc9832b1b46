// Stand-in for androidx.activity's FullyDrawnReporter runnables (activity, probable), named by the decompiled merged class f0_2.
package app.belverix

class RunnableSlot { @JvmField var runnable: Runnable? = null }
class ComponentTaskRunner { companion object { fun runPending(runner: ComponentTaskRunner) {} } }
