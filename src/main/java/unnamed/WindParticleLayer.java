/*
 * Draws animated wind particles as a Mapbox custom layer using OpenGL ES 3. The first render call
 * builds every GL object (particle point program, fade-quad program, buffers, vertex arrays,
 * offscreen targets, framebuffer names) and returns without drawing. Later calls, when the layer
 * data's matchesKey holds, move each particle through a bilinearly interpolated wind grid, draw
 * the faded previous frame plus the particles into one target, copy it to the screen and swap the
 * two targets. release tears the setup down and is reached from contextLost and deinitialize;
 * clearing initialized makes the next render rebuild.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLES30;

import com.mapbox.maps.CustomLayerHost;
import com.mapbox.maps.CustomLayerRenderParameters;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class WindParticleLayer  implements CustomLayerHost 
{
    public final int width;
    public final int height;
    public final MessageRule layerData;
    public final ParticleSettings settings;
    public final FrameCallback frameCallback;

    
    public final GlProgramResources particleGl = new GlProgramResources();
    public final FadeQuadRenderer fadeRenderer = new FadeQuadRenderer();
    public final ViewportSize viewport = new ViewportSize((byte) 3);
    
    /**
     * particleTarget holds the last finished frame and trailTarget receives the next. render swaps
     * them after each frame, so the texture being sampled is never the one being drawn into.
     */
    public OffscreenTarget particleTarget = new OffscreenTarget((byte) 1);
    public OffscreenTarget trailTarget = new OffscreenTarget((byte) 1);
    public final SharedHolder framebuffers = new SharedHolder((byte) 17);
    
    /**
     * Sized at setup to two floats per particle. render only uploads and draws while its capacity
     * / 2 equals the particle count.
     */
    public FloatBuffer vertexBuffer;
    
    /**
     * -1 means no frame has been timed yet, so the next one is treated as 16 ms long.
     */
    public long lastFrameTimeMillis = -1L;
    /**
     * Running product of per-frame decay, reset to 1 whenever it falls below the fade threshold.
     */
    public float fadeFactor = 1.0f;
    
    public boolean initialized;

    public WindParticleLayer(int width, int height, MessageRule layerData, ParticleSettings settings, FrameCallback frameCallback) 
    {
        this.width = width;
        this.height = height;
        this.layerData = layerData;
        this.settings = settings;
        this.frameCallback = frameCallback;

        FloatBuffer fb = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = fb;
    }

    public final void release() 
    {
        // Before setup, or after an earlier release, there is nothing to delete, so the call does
        // nothing.
        if (!this.initialized) return;

        this.particleGl.release();
        this.fadeRenderer.release();
        this.particleTarget.release();
        this.trailTarget.release();

        int[] framebuffersArray = (int[]) this.framebuffers.value;
        GLES20.glDeleteFramebuffers(framebuffersArray.length, framebuffersArray, 0);
        // glDeleteFramebuffers ignores zero names, so the delete at the next setup cannot touch
        // ids GL may have handed out again.
        java.util.Arrays.fill(framebuffersArray, 0);
        this.initialized = false;
    }

    @Override
    public final void contextLost() 
    {
        this.release();
    }

    @Override
    public final void deinitialize() 
    {
        this.release();
    }

    @Override
    public final void initialize() 
    {
    }

    @Override
    public final void render(CustomLayerRenderParameters params) 
    {
        int[] vaoIds = particleGl.vaoIds;
		int[] bufferIds = particleGl.bufferIds;
		
		boolean isInitialized = initialized;
		
		MessageRule dataRule = layerData;
		Particle[] particles = (Particle[]) dataRule.ruleE;
		
		FrameCallback callback = frameCallback;
        FloatBuffer buffer;
        
        int particleCount;
        int windowW = width;
        int windowH = height;
        ViewportSize vp = viewport;
        FadeQuadRenderer fqr = fadeRenderer;

        if (!isInitialized) 
        {
			// Two floats (x, y) per particle
			buffer = ByteBuffer.allocateDirect((particles.length * 2) * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
			vertexBuffer = buffer;

            particleCount = particles.length;
			particleGl.vertexCount = particleCount;

            // Any earlier particle GL objects are deleted first, so a rebuild after release
            // replaces them.
            particleGl.release();

            int vShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
            GLES20.glShaderSource(vShader, """
                #version 300 es

                in vec2 position;
                uniform float particleRadius;

                void main() {
                  gl_Position = vec4(position, 0.0, 1.0);
                  gl_PointSize = particleRadius * 2.0;
                }""");
            GLES20.glCompileShader(vShader);
            particleGl.vertexShader = vShader;

            int fShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
            GLES20.glShaderSource(fShader, """
                #version 300 es

                precision mediump float;

                out vec4 color;

                void main() {
                  float r = length(2.0 * gl_PointCoord - 1.0);
                  float alpha = 1.0 - smoothstep(0.8, 1.0, r);

                  if (alpha == 0.0) {
                    discard;
                  }

                  color = vec4(1.0, 1.0, 1.0, 1.0) * alpha;
                }""");
            GLES20.glCompileShader(fShader);
            particleGl.fragmentShader = fShader;

            int prog = GLES20.glCreateProgram();
            GLES20.glAttachShader(prog, particleGl.vertexShader);
            GLES20.glAttachShader(prog, particleGl.fragmentShader);
            GLES20.glLinkProgram(prog);
            particleGl.program = prog;

            particleGl.attribLocation = GLES20.glGetAttribLocation(particleGl.program, "position");
            // The stride field stores the location of the particleRadius uniform; render sets it
            // through glUniform1f.
            particleGl.stride = GLES20.glGetUniformLocation(particleGl.program, "particleRadius");

            GLES20.glGenBuffers(bufferIds.length, bufferIds, 0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[0]);
            // Allocated without data at two floats per particle (1000 particles need 8000 bytes)
            // and filled each frame by glBufferSubData.
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, (particleCount * 2) * Float.BYTES, null, GLES20.GL_DYNAMIC_DRAW);

            // The vertex array records the layout once: attribute position reads two tightly
            // packed floats per vertex from bufferIds[0].
            GLES30.glGenVertexArrays(vaoIds.length, vaoIds, 0);
            GLES30.glBindVertexArray(vaoIds[0]);
			
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[0]);
            GLES20.glVertexAttribPointer(particleGl.attribLocation, 2, GLES20.GL_FLOAT, false, 0, 0);
            GLES20.glEnableVertexAttribArray(particleGl.attribLocation);
            GLES30.glBindVertexArray(0);

            // The fade quad is rebuilt the same way. Its shader scales the sampled color by
            // fadeRate and discards fragments whose alpha falls below alphaThreshold.
            fqr.release();

            int qv = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
            GLES20.glShaderSource(qv, """
                #version 300 es

                in vec2 position;
                in vec2 textureCoordinate;
                out vec2 textureCoordinateStream;

                void main() {
                  gl_Position = vec4(position, 0.0, 1.0);
                  textureCoordinateStream = textureCoordinate;
                }""");
            GLES20.glCompileShader(qv);
            fqr.vertexShader = qv;

            int qf = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
            GLES20.glShaderSource(qf, """
                #version 300 es

                precision mediump float;

                in vec2 textureCoordinateStream;
                out vec4 color;
                uniform sampler2D sampler;
                uniform float fadeRate;
                uniform float alphaThreshold;

                void main() {
                  color = texture(sampler, textureCoordinateStream);
                  color *= fadeRate;

                  if (color.a < alphaThreshold) {
                    discard;
                  }
                }""");
            GLES20.glCompileShader(qf);
            fqr.fragmentShader = qf;

            int qprog = GLES20.glCreateProgram();
            GLES20.glAttachShader(qprog, fqr.vertexShader);
            GLES20.glAttachShader(qprog, fqr.fragmentShader);
            GLES20.glLinkProgram(qprog);
            fqr.program = qprog;

            fqr.positionLocation = GLES20.glGetAttribLocation(qprog, "position");
            fqr.texCoordLocation = GLES20.glGetAttribLocation(fqr.program, "textureCoordinate");
            fqr.samplerLocation = GLES20.glGetUniformLocation(fqr.program, "sampler");
            fqr.fadeRateLocation = GLES20.glGetUniformLocation(fqr.program, "fadeRate");
            fqr.alphaThresholdLocation = GLES20.glGetUniformLocation(fqr.program, "alphaThreshold");

            int[] qBuffers = fqr.bufferIds;
			// One static buffer holds the quad positions and the other its texture coordinates,
			// both uploaded from FadeQuadRenderer constants.
			GLES20.glGenBuffers(2, qBuffers, 0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, qBuffers[0]);

            Buffer positions = FadeQuadRenderer.POSITIONS;
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, positions.capacity() * Float.BYTES, positions, GLES20.GL_STATIC_DRAW);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, qBuffers[1]);
            
			Buffer texCoords = FadeQuadRenderer.TEX_COORDS;
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, texCoords.capacity() * Float.BYTES, texCoords, GLES20.GL_STATIC_DRAW);

			int[] fqVaos = fqr.vaoIds;
			GLES30.glGenVertexArrays(fqVaos.length, fqVaos, 0);
            GLES30.glBindVertexArray(fqVaos[0]);
            
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, qBuffers[0]);
            GLES20.glVertexAttribPointer(fqr.positionLocation, 2, GLES20.GL_FLOAT, false, 0, 0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, qBuffers[1]);
            GLES20.glVertexAttribPointer(fqr.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, 0);
            
			GLES20.glEnableVertexAttribArray(fqr.positionLocation);
            GLES20.glEnableVertexAttribArray(fqr.texCoordLocation);
            GLES30.glBindVertexArray(0);

            // The layer size is kept so the viewport can be restored after drawing offscreen.
            vp.width = windowW;
            vp.height = windowH;

            particleTarget.resize(windowW, windowH);
            trailTarget.resize(windowW, windowH);

            // Existing names are deleted before new ones are generated, so repeated setups reuse
            // one fixed-size array.
            int[] fbIds = (int[]) this.framebuffers.value;
            GLES20.glDeleteFramebuffers(fbIds.length, fbIds, 0);
            GLES20.glGenFramebuffers(fbIds.length, fbIds, 0);

            this.lastFrameTimeMillis = -1L;
            this.fadeFactor = 1.0f;
            this.initialized = true;

            // The first call only reports the frame and returns; drawing starts with the next
            // render.
            callback.invoke();
            return;
        }

        // When matchesKey fails, particles do not move and nothing is drawn in this call.
        if (dataRule.matchesKey()) 
        {
            long now = System.currentTimeMillis();
            long timeDelta = 16L;
            
			// Elapsed time scales both movement and fading. A last time of 1000 and now 1033 give
			// 33 ms, and a first frame counts as 16 ms.
			float deltaMills = this.lastFrameTimeMillis <= 0 ? 16f : (float) (now - this.lastFrameTimeMillis);
            
			this.lastFrameTimeMillis = now;

            PixelProjection projection = (PixelProjection) dataRule.ruleC;
            double latRatio = projection.zoomFactor;
			
            VelocityVector vector = (VelocityVector) dataRule.ruleF;
			
            ParticleProcessorConfig processor = (ParticleProcessorConfig) dataRule.ruleD;

            for (Particle p : particles) 
            {
                // A particle whose life has reached 180 is respawned before it moves.
                if (p.life >= 180f) 
                {
					dataRule.randomizePosition(p);
                }

                // World pixel position to longitude / latitude
                double x = (projection.offsetX + p.x) * 360.0 / latRatio, 
					   lon = x - Math.floor((x + 180.0) / 360.0) * 360.0,
					   rad = (projection.offsetY + p.y) * -2.0 / latRatio * Math.PI,
					   lat = Math.atan(Math.sinh(rad)) * 180.0 / Math.PI;

                // The longitude above wraps into [-180, 180): x = 190 gives 190 - floor(370 / 360)
                // * 360 = -170. The latitude is the inverse Web Mercator formula atan(sinh(rad)).
                WindGrid grid = (WindGrid) dataRule.ruleA;

                // Grid coordinates for bilinear interpolation
                double offsetX = (lon - grid.originLon) / grid.cellLon,
					   offsetY = (grid.originLat - lat) / grid.cellLat;
				
				// Flooring gives the cell's first corner; the remainders become interpolation
				// weights below.
				int xOff = (int) Math.floor(offsetX), 
					yOff = (int) Math.floor(offsetY);

                // The cell needs neighbours at xOff + 1 and yOff + 1, so the last column and row
                // are excluded. A particle outside gets life MAX_VALUE and is respawned on the
                // next frame.
                if (xOff < 0 || xOff >= grid.columns - 1 || yOff < 0 || yOff >= grid.rows - 1) 
                {
					p.life = Float.MAX_VALUE;
                    continue;
                }

                WindField field = (WindField) dataRule.ruleB;

                // Indices are row-major: with 10 columns, xOff 3 and yOff 2, the four corners are
                // 23, 24, 33 and 34.
                int topIndex = yOff * grid.columns + xOff, 
					
					topLeftRow = yOff * grid.columns,
					bottomLeftRow = (yOff + 1) * grid.columns;

                float u0 = field.uComponents[topIndex], u1 = field.uComponents[topLeftRow + xOff + 1], 
					  u2 = field.uComponents[bottomLeftRow + xOff], u3 = field.uComponents[bottomLeftRow + xOff + 1],
					  v0 = field.vComponents[topIndex],
					  v1 = field.vComponents[topLeftRow + xOff + 1],
					  v2 = field.vComponents[bottomLeftRow + xOff],
					  v3 = field.vComponents[bottomLeftRow + xOff + 1];

                // For xFrac 0.25 and yFrac 0.5, the corner weights are 0.375, 0.125, 0.375 and
                // 0.125, summing to 1.
                float xFrac = (float) offsetX - xOff, 
					  yFrac = (float) offsetY - yOff, 
					  
					  xFracInv = 1.0f - xFrac, 
					  yFracInv = 1.0f - yFrac;

				// Interpolated velocity (u, v) and its magnitude
                float uNew = u0 * (xFracInv * yFracInv) + u1 * (xFrac * yFracInv) + u2 * (xFracInv * yFrac) + u3 * (xFrac * yFrac);
				float vNew = v0 * (xFracInv * yFracInv) + v1 * (xFrac * yFracInv) + v2 * (xFracInv * yFrac) + v3 * (xFrac * yFrac);
				float strength = (float) Math.hypot(uNew, vNew);
				
				vector.u = uNew; vector.v = vNew;
                
				// A near-calm cell marks the particle for respawn instead of leaving it standing
				// still.
				if (strength < 0.001) 
                {
                    p.life = Float.MAX_VALUE;
                    continue;
                }

                // Move the particle along the wind and age it
                p.x += vector.u * processor.speedToMoveFactor * deltaMills;
                // Latitude falls as y grows in the projection above, so subtracting moves a
                // particle with positive v toward higher latitude.
                p.y -= vector.v * processor.speedToMoveFactor * deltaMills;
                // Ageing grows with wind strength: strength 10 over 16 ms adds (0.06 + 0.06) * 16
                // = 1.92, so life reaches 180 in about 94 frames.
                p.life += (0.06f + strength * 0.006f) * deltaMills;
            }

            // Draws only while the vertex buffer holds two floats per current particle; otherwise
            // particles move but nothing is drawn.
            if (vertexBuffer.capacity() / 2 == particles.length) 
            {
                vertexBuffer.clear();

                for (Particle particle : particles) 
                {
                    // Pixels map to clip space with y flipped: x 0 becomes -1, x equal to width
                    // becomes 1, and y 0 becomes 1.
                    vertexBuffer.put((particle.x / windowW) * 2.0f - 1.0f);
                    vertexBuffer.put(1.0f - (particle.y / windowH) * 2.0f);
                }
                vertexBuffer.rewind();

                // Render into the trail target
                OffscreenTarget tTarget = trailTarget;
                // The trail target is cleared to transparent before the previous frame is drawn
                // into it.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ((int[]) tTarget.framebuffers)[0]);
                GLES20.glViewport(0, 0, tTarget.width, tTarget.height);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                int previousPartTexId = ((int[]) particleTarget.textures)[0];
                // Decay compounds per 16 ms, so a 32 ms frame multiplies by 0.98^2 = 0.9604.
                float alphaFade = this.fadeFactor * (float) Math.pow(0.98f, deltaMills / timeDelta);
				fadeFactor = alphaFade;
                
				ParticleSettings settings = this.settings;
				// The fade draw gets 1 while the stored product stays at or above fadeThreshold.
				// On the frame it drops below, the draw gets the product and the product restarts
				// at 1. With threshold 0.9 and 16 ms frames, 0.98^6 = 0.886, so every sixth frame
				// is dimmed.
				if (alphaFade < settings.fadeThreshold) fadeFactor = 1.0f;
				else alphaFade = 1.0f;

				float extraAlphaTrail = 0.09f;

                // Draw the faded previous frame
                fqr.draw(alphaFade, extraAlphaTrail, previousPartTexId);

                // Draw the particles
                FloatBuffer verticesBuffer = vertexBuffer;
                float pRadius = settings.radius;

                GlProgramResources gl = this.particleGl;
                // Particles are drawn only once a program exists; a zero program id skips this
                // step.
                if (gl.program != 0) 
                {
                    GLES20.glUseProgram(gl.program);
                    GLES30.glBindVertexArray(vaoIds[0]);

                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[0]);
                    // Replaces the whole buffer content each frame without reallocating it.
                    GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, (gl.vertexCount * 2) * Float.BYTES, verticesBuffer);
                    GLES20.glUniform1f(gl.stride, pRadius);

                    GLES20.glDrawArrays(GLES20.GL_POINTS, 0, gl.vertexCount);

                    GLES30.glBindVertexArray(0);
                    GLES20.glUseProgram(0);
                }

                // Back to the default framebuffer
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                GLES20.glViewport(0, 0, vp.width, vp.height);

                // Copy the trail texture to the screen
                fqr.draw(1.0f, 0.0f, ((int[]) tTarget.textures)[0]);

                // Swap the targets
                OffscreenTarget swapped = particleTarget;
                // After the swap, the texture just drawn becomes the previous frame sampled by the
                // next render.
                particleTarget = tTarget;
                trailTarget = swapped;

                // frameCallback runs once per drawn frame, as it does after setup.
                callback.invoke();
            }
        }
    }
}
