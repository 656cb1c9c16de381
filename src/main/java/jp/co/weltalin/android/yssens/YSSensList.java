package jp.co.weltalin.android.yssens;

import java.util.ArrayList;

/**
 * The link data of a page-view beacon: one entry per module.
 */
public class YSSensList<E> extends ArrayList<E> {
}
