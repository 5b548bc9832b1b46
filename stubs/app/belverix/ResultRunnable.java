// Stands in for androidx.profileinstaller DeviceProfileWriter's result Runnable as R8 merged it (kind 2).
package app.belverix;

public final class ResultRunnable implements Runnable {
    public ResultRunnable(int code, int kind, Object owner, Object data) {
    }

    @Override
    public void run() {
    }
}
