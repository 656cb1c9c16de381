package jp.co.weltalin.android.customlog;

import java.util.ArrayList;

/**
 * リンク・モジュールのリストです（要素は CustomLogMap または文字列）。
 */
public class CustomLogList<E> extends ArrayList<E> {
}
