// Stand-in for the Mapbox Maps SDK style expressions (com.mapbox.maps.extension.style.expressions, not served):
// an expression is an operator with its arguments, built by the DSL, and evaluated against a feature's properties
// by the map stand-in (layer filters and colours).
package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.bindgen.Value

class Expression(val operator: String, val arguments: List<Any?>) : Value(listOf(operator) + arguments) {

    /** Evaluates this expression for a feature with [properties]. */
    fun evaluate(properties: Map<String, Any?>): Any? {
        fun arg(i: Int) = (arguments[i] as? Expression)?.evaluate(properties) ?: arguments[i]
        fun num(i: Int) = (arg(i) as? Number)?.toDouble()
        return when (operator) {
            "literal" -> arguments[0]
            "get" -> properties[arg(0) as String].let { if (it is Number && it !is Double) it.toLong() else it }
            "==" -> equal(arg(0), arg(1))
            "!=" -> !equal(arg(0), arg(1))
            "<" -> compare(num(0), num(1)) { a, b -> a < b }
            "<=" -> compare(num(0), num(1)) { a, b -> a <= b }
            ">" -> compare(num(0), num(1)) { a, b -> a > b }
            ">=" -> compare(num(0), num(1)) { a, b -> a >= b }
            "all" -> arguments.indices.all { arg(it) == true }
            "any" -> arguments.indices.any { arg(it) == true }
            "match" -> {
                val input = arg(0)
                var i = 1
                while (i + 1 < arguments.size) {
                    // A label may be a list of values, any of which matches.
                    val label = arg(i)
                    if (if (label is List<*>) label.any { equal(input, it) } else equal(input, label)) return arg(i + 1)
                    i += 2
                }
                arg(arguments.size - 1)
            }
            "case" -> {
                var i = 0
                while (i + 1 < arguments.size) {
                    if (arg(i) == true) return arg(i + 1)
                    i += 2
                }
                arg(arguments.size - 1)
            }
            "rgba" -> android.graphics.Color.argb(((num(3) ?: 1.0) * 255).toInt(), num(0)!!.toInt(), num(1)!!.toInt(), num(2)!!.toInt())
            else -> null
        }
    }

    private fun equal(a: Any?, b: Any?) =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    private fun compare(a: Double?, b: Double?, test: (Double, Double) -> Boolean) = a != null && b != null && test(a, b)

    class ExpressionBuilder(private val operator: String) {
        private val arguments = ArrayList<Any?>()

        fun addArgument(value: Any?) = apply { arguments.add(value) }

        fun get(key: String) = addArgument(Expression("get", listOf(key)))
        fun literal(value: Long) = addArgument(Expression("literal", listOf(value)))
        fun literal(value: Double) = addArgument(Expression("literal", listOf(value)))
        fun literal(value: String) = addArgument(Expression("literal", listOf(value)))
        fun literal(value: Boolean) = addArgument(Expression("literal", listOf(value)))
        fun literal(value: List<Any>) = addArgument(Expression("literal", listOf(value)))
        fun rgba(red: Double, green: Double, blue: Double, alpha: Double) =
            addArgument(Expression("rgba", listOf(red, green, blue, alpha)))
        fun eq(block: ExpressionBuilder.() -> Unit) = addArgument(build("==", block))
        fun neq(block: ExpressionBuilder.() -> Unit) = addArgument(build("!=", block))
        fun lt(block: ExpressionBuilder.() -> Unit) = addArgument(build("<", block))
        fun all(block: ExpressionBuilder.() -> Unit) = addArgument(build("all", block))
        fun any(block: ExpressionBuilder.() -> Unit) = addArgument(build("any", block))
        fun match(block: ExpressionBuilder.() -> Unit) = addArgument(build("match", block))
        fun switchCase(block: ExpressionBuilder.() -> Unit) = addArgument(build("case", block))

        fun build() = Expression(operator, arguments.toList())
    }

    companion object {
        @JvmStatic fun get(key: String) = Expression("get", listOf(key))
        @JvmStatic fun literal(value: Long) = Expression("literal", listOf(value))
        @JvmStatic fun literal(value: Double) = Expression("literal", listOf(value))
        @JvmStatic fun literal(value: String) = Expression("literal", listOf(value))
        @JvmStatic fun literal(value: Boolean) = Expression("literal", listOf(value))
        @JvmStatic fun literal(value: List<Any>) = Expression("literal", listOf(value))
        @JvmStatic fun rgba(red: Double, green: Double, blue: Double, alpha: Double) =
            Expression("rgba", listOf(red, green, blue, alpha))
        @JvmStatic fun neq(vararg expressions: Expression) = Expression("!=", expressions.toList())
        @JvmStatic fun eq(vararg expressions: Expression) = Expression("==", expressions.toList())

        internal fun build(operator: String, block: ExpressionBuilder.() -> Unit) =
            ExpressionBuilder(operator).apply(block).build()
    }
}
