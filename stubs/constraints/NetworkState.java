// Stand-in for androidx.work.impl.constraints.NetworkState that tracker/NetworkStateHelper.kt constructs.
package constraints;

public class NetworkState {
    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
    }
}
