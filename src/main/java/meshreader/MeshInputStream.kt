package meshreader

import java.io.DataInputStream
import java.io.InputStream

/** Reads the wind mesh's binary body: its values are big-endian 32-bit floats. */
class MeshInputStream(input: InputStream) : DataInputStream(input) {
    fun readValue(): Float = readFloat()
}
