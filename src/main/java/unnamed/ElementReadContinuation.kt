/*
 * Reads one element by dispatching on the lexer's next token: tokens 1 and 0 call readValue with
 * true or false, and tokens 6 and 8 read an object or an array one level deeper.
 */
package unnamed

// Reads one element; nested elements raise the depth counter, objects recurse through the scope
internal suspend fun ElementTreeReader.readElement(scope: RecursiveScope): JsonNode {
    val limit = depthLimit
    val reader = lexer

    val elementStartToken = reader.peekToken()
    when (elementStartToken) {
        1.toByte() -> return readValue(true)
        0.toByte() -> return readValue(false)
        6.toByte() -> {
            // Depth rises before the check, so with a limit of 3 the third nested container makes
            // depth 3 and throws.
            if (++depth >= limit) throwDepthExceeded(limit)
            val result = readObject(scope)
            depth--
            return result
        }
        8.toByte() -> {
            if (++depth >= limit) throwDepthExceeded(limit)
            val result = readArray()
            depth--
            return result
        }
        else -> reader.fail("Can't begin reading element, unexpected token")
    }
}
