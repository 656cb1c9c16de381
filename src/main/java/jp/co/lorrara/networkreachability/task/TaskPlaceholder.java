/*
 * Declares an empty final class with no fields or methods.
 */
package jp.co.lorrara.networkreachability.task;

public final class TaskPlaceholder {
}
