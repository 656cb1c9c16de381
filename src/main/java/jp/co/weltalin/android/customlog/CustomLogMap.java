package jp.co.weltalin.android.customlog;

import java.util.HashMap;

/**
 * ビュー情報・リンク情報の連想配列です（キーは文字列、値は文字列・CustomLogMap・CustomLogList）。
 */
public class CustomLogMap extends HashMap<String, Object> {
}
