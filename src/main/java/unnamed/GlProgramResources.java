/*
 * Holds the GL names of one program with its shaders, vertex array, buffer and attribute. program
 * == 0 marks it as released, and release resets it, so a second call returns at once.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLES30;

public final class GlProgramResources {
   public int program;
   public int vertexShader;
   public int fragmentShader;
   public final int[] vaoIds = new int[1];
   public int attribLocation;
   public final int[] bufferIds = new int[1];
   public int vertexCount;
   public int stride;

   public final void release() {
      if (this.program == 0) {
         return;
      }

      // Tears down in this order: the attribute, the vertex array, the buffer, both shaders, then
      // the program; GL calls need the owning context current on this thread.
      GLES20.glDisableVertexAttribArray(this.attribLocation);
      int[] vaoIds = this.vaoIds;
      GLES30.glDeleteVertexArrays(vaoIds.length, vaoIds, 0);
      int[] bufferIds = this.bufferIds;
      GLES20.glDeleteBuffers(bufferIds.length, bufferIds, 0);
      GLES20.glDeleteShader(this.vertexShader);
      GLES20.glDeleteShader(this.fragmentShader);
      GLES20.glDeleteProgram(this.program);
      this.program = 0;
   }
}
