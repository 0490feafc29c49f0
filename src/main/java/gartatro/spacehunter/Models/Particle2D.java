/*
 * Builds one small flat square particle sprite and draws it for any particle handed in. The
 * constructor fills native-order direct float buffers once: four corners at ±_size scaled by 0.2,
 * normals along +z, and texture coordinates. drawParticleModel binds the particle's current frame
 * as the texture. It moves the square to the particle's position, rotates it by an angle and axis
 * supplied by the caller, and draws it blended and alpha-tested with lighting and depth writes
 * off. Afterwards it restores lighting, blending, depth writes and the modelview matrix.
 */
package gartatro.spacehunter.Models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ParticleSystem.Particle;

/**
 * Rysuje czasticlę która musi się zawsze pokazywać prosto do kamery.
 * 
 */
public class Particle2D extends Model {

	public Particle2D(Vector3 _cameraPosition, float _size) {
		// The particle quad starts at the origin; where it is drawn comes only from the particle
		// passed to drawParticleModel.
		super(new Vector3(0.0f, 0.0f, 0.0f), _cameraPosition);
		
		float[] sourceVertexTable = {
				-_size, -_size, 0.0f,
				_size, -_size, 0.0f,
				-_size, _size, 0.0f,
				_size, _size, 0.0f};
		
		// Shrinks all 12 coordinates by a factor of 0.2, so _size 5 gives corners at ±1.
		for (int i = 0; i < 12; i++) {
			sourceVertexTable[i] = (float) (sourceVertexTable[i] * 0.2);
		}
		
		float[] sourceNormalTable = {
				0.0f, 0.0f, 1.0f,
				0.0f, 0.0f, 1.0f,
				0.0f, 0.0f, 1.0f,
				0.0f, 0.0f, 1.0f};
		
		// The v coordinate is flipped against the vertex y, so the bottom-left corner (-,-)
		// samples (0,1) and the top-left corner samples (0,0).
		float[] sourceTextureBuffer = {
				0.0f, 1.0f,
				1.0f, 1.0f,
				0.0f, 0.0f,
				1.0f, 0.0f
		};
		
		// 12 floats / 3 = 4, which is a vertex count; it is passed as the count argument of
		// glDrawArrays.
		m_trainglesCount = sourceVertexTable.length / 3;
		
		// Four bytes per float, in native order so GL reads the values as written.
		ByteBuffer vbb = ByteBuffer.allocateDirect(sourceVertexTable.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		m_vertexBuffer = vbb.asFloatBuffer();
		m_vertexBuffer.put(sourceVertexTable);
		// Rewinds the buffer, because GL reads from the current position and put() left it at the
		// end.
		m_vertexBuffer.position(0);
		
		ByteBuffer nbb = ByteBuffer.allocateDirect(sourceNormalTable.length * 4);
		nbb.order(ByteOrder.nativeOrder());
		m_normalBuffer = nbb.asFloatBuffer();
		m_normalBuffer.put(sourceNormalTable);
		m_normalBuffer.position(0);
		
		ByteBuffer tbb = ByteBuffer.allocateDirect(sourceTextureBuffer.length * 4);
		tbb.order(ByteOrder.nativeOrder());
		m_textureBuffer = tbb.asFloatBuffer();
		m_textureBuffer.put(sourceTextureBuffer);
		m_textureBuffer.position(0);
	}
	
	/* (non-Javadoc)
	 * @see gartatro.spacehunter.Models.Model#drawParticleModel(javax.microedition.khronos.opengles.GL10, gartatro.spacehunter.ParticleSystem.Particle, gartatro.GraphMath.Vector3, gartatro.GraphMath.Vector3)
	 */
	@Override
	public void drawParticleModel(GL10 _gl, Particle _particle, Vector3 _bilboardRotationVector, Vector3 _firstSecondAngleAndDirection) {
		//ustawiam mu odpowiednie flagi ustawien
		_gl.glEnable(GL10.GL_TEXTURE_2D);
		// Depth writes are off so a translucent particle does not hide particles drawn after it
		// that lie behind it.
		_gl.glDepthMask(false);
		// Fragments with alpha 0.0001 or below are discarded, so fully transparent texels leave
		// nothing behind.
		_gl.glAlphaFunc(GL10.GL_GREATER, 0.0001f);//funkcja trasparentnosci
		_gl.glEnable(GL10.GL_ALPHA_TEST);//test transparentnosci
		_gl.glDisable(GL10.GL_LIGHTING);//zeby swiatlo zlych rzeczy nie robilo
		_gl.glEnable(GL10.GL_BLEND);//blending
		_gl.glMatrixMode(GL10.GL_MODELVIEW);
		_gl.glPushMatrix();
		_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_vertexBuffer);// dropicik do wybranego buffera wierzcholkow
		_gl.glNormalPointer(GL10.GL_FLOAT, 0, m_normalBuffer); //drobicik do buffera wektorow normalnych
		_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBuffer);
		_gl.glBindTexture(GL10.GL_TEXTURE_2D, _particle.m_currentFrame);
		_gl.glTranslatef(_particle.m_position.m_x, _particle.m_position.m_y, _particle.m_position.m_z);
		// The angle is the x of _firstSecondAngleAndDirection and the axis is
		// _bilboardRotationVector, both prepared by the caller.
		_gl.glRotatef(_firstSecondAngleAndDirection.m_x, _bilboardRotationVector.m_x, _bilboardRotationVector.m_y, _bilboardRotationVector.m_z);
		// Final alpha is the particle's alpha times the model's transparency; for example, 0.5 ×
		// 0.8 gives 0.4.
		_gl.glColor4f(1.0f,1.0f,1.0f, _particle.m_alpha * m_transparency);
		_gl.glScalef(m_scale, m_scale, m_scale);
		// Four strip vertices give two triangles that cover the square.
		_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, m_trainglesCount);
		// Texturing and the alpha test stay enabled after this call.
		_gl.glEnable(GL10.GL_LIGHTING);//zeby swiatlo ok dzialalo
		_gl.glDisable(GL10.GL_BLEND);
		_gl.glDepthMask(true);
		_gl.glPopMatrix();
	}
}
