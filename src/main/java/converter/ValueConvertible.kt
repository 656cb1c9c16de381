package converter

typealias ValueConvertible = common.IntValued
