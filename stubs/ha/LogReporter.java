// Stand-in for the NewTV SDK's log reporter, which the alvilor WldsLog imports under its
// obfuscated package name (ha). It hands each record on to NewtvSdk's log object, as the
// lptv WldsLog does.
package ha;

import tv.newtv.ottsdk.NewtvSdk;

public class LogReporter {
    private static final LogReporter instance = new LogReporter();
    private final Uploader uploader = new Uploader();

    public static LogReporter getInstance() {
        return instance;
    }

    public Uploader getUploader() {
        return uploader;
    }

    public static class Uploader {
        public void upload(int type, String record) {
            NewtvSdk.getInstance().getLogObj().logUpload(type, record);
        }
    }
}
