package app.asset;

import java.io.Serializable;

/**
 * Receives load events. onCompressedAsset fires before openAsset returns null.
 */
public interface LoadCallback {

    /** Called when an asset is stored compressed and cannot be opened through a file descriptor. */
    void onCompressedAsset();

    void onResult(int flag, Serializable result);

}
