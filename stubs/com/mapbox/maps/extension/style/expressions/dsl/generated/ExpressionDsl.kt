// Stand-in for the Mapbox Maps SDK expression DSL functions (com.mapbox.maps.extension.style.expressions.dsl,
// not served): each builds an Expression of its operator from a builder block.
@file:JvmName("ExpressionDsl")
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

private fun op(operator: String, block: ExpressionBuilder.() -> Unit) = ExpressionBuilder(operator).apply(block).build()

fun get(key: String): Expression = Expression.get(key)
fun all(block: ExpressionBuilder.() -> Unit) = op("all", block)
fun any(block: ExpressionBuilder.() -> Unit) = op("any", block)
fun eq(block: ExpressionBuilder.() -> Unit) = op("==", block)
fun neq(block: ExpressionBuilder.() -> Unit) = op("!=", block)
fun lt(block: ExpressionBuilder.() -> Unit) = op("<", block)
fun match(block: ExpressionBuilder.() -> Unit) = op("match", block)
fun switchCase(block: ExpressionBuilder.() -> Unit) = op("case", block)
