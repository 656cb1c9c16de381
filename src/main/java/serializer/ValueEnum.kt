package serializer

typealias ValueEnum = common.StringValued
