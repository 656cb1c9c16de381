package jp.co.weltalin.android.haas.core.logger

/**
 * Marks a store-visit log's kind (log_kind).
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LogKind

/**
 * Marks a store-visit log's location source (src_type).
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SourceType
