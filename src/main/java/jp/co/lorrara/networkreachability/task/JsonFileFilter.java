/*
 * Passes every name ending in "json", such as "a.json" or "xjson"; the directory argument is not
 * used.
 */
package jp.co.lorrara.networkreachability.task;

import java.io.File;
import java.io.FilenameFilter;

/**
 * ファイルフィルター
 */
public final class JsonFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith("json");
    }
}
