/*
 * Loads asset files for a named target, using an executor and callback supplied by the caller. At
 * construction it picks a version byte table from the running Android SDK level. Assets are opened
 * through file descriptors, and a compressed asset is reported to the callback. Results reach
 * callers through `dispatchResult`, which runs a `ResultRunnable` on the executor.
 */
package app.asset;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import app.belverix.ResultRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {

    public final Executor executor;
    public final LoadCallback callback;
    public final String name;
    public final File file;

    // version bytes matching the running SDK level, or null when the level is not supported
    public final byte[] versionBytes;

    public byte[] data;
    public AssetEntry[] entries;
    public boolean closed = false;

    public AssetFileLoader(AssetManager asset, Executor executor, LoadCallback callback, String name, File file) {
        this.executor = executor;
        this.callback = callback;
        this.name = name;
        this.file = file;

        int sdk = Build.VERSION.SDK_INT;
        byte[] selected;
        if (sdk >= 31) {
            selected = VersionBytes.SDK_31;
        } else {
            switch (sdk) {
                case 26:
                    selected = VersionBytes.SDK_26;
                    break;
                case 27:
                    selected = VersionBytes.SDK_27;
                    break;
                case 28:
                case 29:
                case 30:
                    selected = VersionBytes.SDK_28;
                    break;
                default:
                    selected = null;
                    break;
            }
        }
        this.versionBytes = selected;
    }

    /**
     * Every result goes through the supplied executor, so the thread is the executor's choice. The
     * runnable also carries this loader and a fixed 2 beside the flag and message.
     */
    public final void dispatchResult(int flag, Serializable message) {
        executor.execute(new ResultRunnable(flag, 2, this, message));
    }

    /**
     * Returns null, rather than throwing, when `openFd` raises `FileNotFoundException`. Other
     * `IOException`s from opening still propagate.
     */
    public final FileInputStream openAsset(AssetManager asset, String name) throws IOException {
        try {
            AssetFileDescriptor assetFileDescriptor = asset.openFd(name);
            return assetFileDescriptor.createInputStream();
        } catch (FileNotFoundException error) {
            String message = error.getMessage();
            // The callback fires only when the exception message mentions "compressed". Any other
            // missing-file case just returns null.
            if (message != null && message.contains("compressed")) {
                callback.onCompressedAsset();
            }
            return null;
        }
    }

}
