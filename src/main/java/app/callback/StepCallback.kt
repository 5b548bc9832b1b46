package app.callback

/**
 * The step detector's callback for the physical-activity feature, as AppUtils.startStepTracking
 * builds it; [kind] is the merged class's kind (21). No job reads the steps, so none are kept.
 */
class StepCallback(kind: Int)
