/*
 * Abstract database type for shared data, built on DatabaseBase.
 */
package jp.co.zalrorex.lysharedstorage.datasource

import unnamed.DatabaseBase

abstract class SharedDataDatabase : DatabaseBase()
