package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The SDK's own data file (JSON) in the app's files directory; it holds the first-launch record.
 */
public final class CustomLogFileManagerImpl {
    private static final String FILE_NAME = "customlog_data.json";

    public final Context context;

    public CustomLogFileManagerImpl(Context context) {
        this.context = context;
    }

    /** The file's text, or null when there is none. */
    public static String readFileData(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (Exception e) {
            CustomLogUtil.reportException("CustomLogFileManagerImpl.readFileData", e);
            return null;
        }
    }

    /** Writes [map] as the file's "firstLaunch" object, keeping the rest of the file. */
    public synchronized void setFirstLaunchFileData(HashMap<String, String> map) {
        try {
            String data = readFileData(context);
            JSONObject root = data == null ? new JSONObject() : new JSONObject(data);
            root.put("firstLaunch", new JSONObject(map));
            try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
                out.write(root.toString().getBytes("UTF-8"));
            }
        } catch (Exception e) {
            CustomLogUtil.reportException("CustomLogFileManagerImpl.setFirstLaunchFileData", e);
        }
    }
}
