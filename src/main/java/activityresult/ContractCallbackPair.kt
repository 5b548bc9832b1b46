package activityresult

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

// Pairs a registered callback with the contract that parses its result.
class ContractCallbackPair(
    @JvmField val contract: ActivityResultContract<*, *>,
    @JvmField val callback: ActivityResultCallback<*>
)
