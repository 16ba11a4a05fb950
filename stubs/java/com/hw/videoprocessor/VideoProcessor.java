// Stand-in for com.hw.videoprocessor's VideoProcessor: re-encodes nothing; process() copies the input video unchanged to the output path.
package com.hw.videoprocessor;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {

        private String mInput;
        private String mOutput;

        public Processor input(String path) {
            mInput = path;
            return this;
        }

        public Processor output(String path) {
            mOutput = path;
            return this;
        }

        /**
         * Bitrate, width and height are ignored here, unlike the library, which re-encodes the
         * video to them; process() only copies bytes.
         */
        public Processor bitrate(int bitrate) {
            return this;
        }

        public Processor outWidth(int width) {
            return this;
        }

        public Processor outHeight(int height) {
            return this;
        }

        public void process() throws IOException {
            File out = new File(mOutput);
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(mInput); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            Log.i("VideoProcessor", "stand-in: video copied unchanged, not compressed: " + mInput + " -> " + mOutput);
        }
    }
}
