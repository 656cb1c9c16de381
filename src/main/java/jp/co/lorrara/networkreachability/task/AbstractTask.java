/*
 * Declares an empty abstract class that has no fields or methods.
 */
package jp.co.lorrara.networkreachability.task;

public abstract class AbstractTask {
}
