package im.fir.sdk.crash;

import java.io.File;

/**
 * Deletes one stored crash report, named by its request_id, from files/crashLog.
 */
final class DeleteCrashLogTask implements Runnable {

    private final CrashHandler crashHandler;

    private final String fileName;

    DeleteCrashLogTask(CrashHandler crashHandler, String fileName) {
        this.crashHandler = crashHandler;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // Only the file named fileName under files/crashLog is removed. If that file does not
        // exist, delete returns false and the result is ignored.
        new File(crashHandler.context.getFilesDir(), "crashLog/" + fileName).delete();
    }
}
