/*
 * Builds a textured square for a plasma bullet and draws it facing the camera. The constructor
 * makes unit corners scaled to ±0.2, with +z normals and flipped-v texture coordinates, in direct
 * native-order buffers, then computes the bounding box. drawParticleModel ignores its particle and
 * vector arguments. It binds the texture given at construction and places the square at the
 * model's own m_newPos. billboardRotation then turns it toward m_cameraPosition before the square
 * is scaled and drawn blended with m_transparency as alpha.
 */
package gartatro.spacehunter.Models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ParticleSystem.Particle;

public final class PlasmaBulletModel extends Model {
	/**
	 * _textureId is kept and bound on every draw, rather than taking a texture from a particle.
	 */
	public PlasmaBulletModel(Vector3 _initialPosition, Vector3 _cameraPosition, int _textureId)
	{
		super(_initialPosition, _cameraPosition);
		m_textureId = _textureId;
		
		float[] sourceVertexTable = {
				-1, -1, 0.0f,
				1, -1, 0.0f,
				-1, 1, 0.0f,
				1, 1, 0.0f
		};

		// Each coordinate becomes ±0.2, so the square is 0.4 units across before m_scale is
		// applied.
		for (int i = 0; i < 12; i++)
			sourceVertexTable[i] *= 0.2;
		
		float[] sourceNormalTable = {
				0.0f, 0.0f, 1.0f,
				0.0f, 0.0f, 1.0f,
				0.0f, 0.0f, 1.0f,
				0.0f, 0.0f, 1.0f
		};
		
		float[] sourceTextureBuffer = {
				0.0f, 1.0f,
				1.0f, 1.0f,
				0.0f, 0.0f,
				1.0f, 0.0f
		};		
		
		m_trainglesCount = sourceVertexTable.length / 3;
		
        ByteBuffer vbb = ByteBuffer.allocateDirect(sourceVertexTable.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        m_vertexBuffer = vbb.asFloatBuffer();
        m_vertexBuffer.put(sourceVertexTable);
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
        
        // Called last, once m_vertexBuffer holds the scaled corners.
        calculateBoundingBox();
	}

	/* (non-Javadoc)
	 * @see gartatro.spacehunter.Models.Model#drawParticleModel(javax.microedition.khronos.opengles.GL10, gartatro.spacehunter.ParticleSystem.Particle, gartatro.GraphMath.Vector3, gartatro.GraphMath.Vector3)
	 */
	@Override
	public void drawParticleModel(GL10 _gl, Particle _particle,
			Vector3 _bilboardRotationVector,
			Vector3 _firstSecondAngleAndDirection) {
		//ustawiam mu odpowiednie flagi ustawien
		_gl.glEnable(GL10.GL_TEXTURE_2D);
		_gl.glDisable(GL10.GL_LIGHTING);//zeby swiatlo zlych rzeczy nie robilo
		_gl.glEnable(GL10.GL_BLEND);//blending
		_gl.glMatrixMode(GL10.GL_MODELVIEW);
		_gl.glPushMatrix();
		// Identity drops whatever transform was current, so placement depends only on m_newPos,
		// the billboard rotation and m_scale; the surrounding push and pop put the old matrix
		// back.
		_gl.glLoadIdentity();
		_gl.glBindTexture(GL10.GL_TEXTURE_2D, m_textureId);
		_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_vertexBuffer);// dropicik do wybranego buffera wierzcholkow
		_gl.glNormalPointer(GL10.GL_FLOAT, 0, m_normalBuffer); //drobicik do buffera wektorow normalnych
		_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBuffer);
		_gl.glTranslatef(m_newPos.m_x, m_newPos.m_y, m_newPos.m_z);
		
		// Rotates by the camera position relative to m_newPos; it comes after the translate, so
		// the square turns about its own center.
		billboardRotation(_gl, m_cameraPosition, m_newPos);
		
		_gl.glScalef(m_scale, m_scale, m_scale);
		_gl.glColor4f(1.0f,1.0f,1.0f,  m_transparency);
		_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, m_trainglesCount);
		
		// Colour is global GL state, so it is reset to opaque white to keep m_transparency from
		// tinting later draws.
		_gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		_gl.glEnable(GL10.GL_LIGHTING);//zeby swiatlo ok dzialalo
		_gl.glDisable(GL10.GL_BLEND);
		
		_gl.glPopMatrix();
	}
}
