/*
 * Names two kinds of text, SubTitle and ContentText, without fields or behaviour.
 */
package jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra;

public enum ContentTextType {
    SubTitle,
    ContentText
}
