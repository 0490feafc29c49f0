/*
 * Draws a particle using a mesh that Model's file-based constructor provides. drawParticleModel
 * binds the particle's current frame as the texture and moves to the particle's position. It turns
 * the mesh by the particle's own angle and axis and draws it as a triangle list, blended, unlit
 * and with alpha from the particle alone. The billboard vectors passed in are not used, and
 * nothing is scaled.
 */
package gartatro.spacehunter.Models;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Particle;

/**
 * Cząstka rysowana z modelu wczytanego z pliku.
 */
public class Particle3D extends Model {

	public Particle3D(Vector3 _initialPosition, float _pich, float _heading, float _roll, ObjectsManager _objectManager,
			ModelMesh _meshKind, ModelMovable _movable, String _fileName, int _texture) {
		// Everything, including the file name and texture, goes to Model's constructor; this class
		// adds no state of its own.
		super(_initialPosition, _pich, _heading, _roll, _objectManager, _meshKind, _movable, _fileName, _texture);
	}

	/* (non-Javadoc)
	 * @see gartatro.spacehunter.Models.Model#drawParticleModel(javax.microedition.khronos.opengles.GL10, gartatro.spacehunter.ParticleSystem.Particle, gartatro.GraphMath.Vector3, gartatro.GraphMath.Vector3)
	 */
	@Override
	public void drawParticleModel(GL10 _gl, Particle _particle,
			Vector3 _bilboardRotationVector,
			Vector3 _firstSecondAngleAndDirection)
	{
		_gl.glEnable(GL10.GL_TEXTURE_2D);
		_gl.glDisable(GL10.GL_LIGHTING);//zeby swiatlo zlych rzeczy nie robilo
		_gl.glEnable(GL10.GL_BLEND);//blending
		_gl.glMatrixMode(GL10.GL_MODELVIEW);
		_gl.glPushMatrix();
		_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_vertexBuffer);// dropicik do wybranego buffera wierzcholkow
		_gl.glNormalPointer(GL10.GL_FLOAT, 0, m_normalBuffer); //drobicik do buffera wektorow normalnych
		_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBuffer);
		_gl.glBindTexture(GL10.GL_TEXTURE_2D, _particle.m_currentFrame);
		_gl.glTranslatef(_particle.m_position.m_x, _particle.m_position.m_y, _particle.m_position.m_z);
		// Uses the particle's stored rotation, not the billboard arguments, so the mesh turns with
		// the particle rather than facing the camera.
		_gl.glRotatef(_particle.m_rotated, _particle.m_rotation.m_x, _particle.m_rotation.m_y, _particle.m_rotation.m_z);
		_gl.glColor4f(1.0f,1.0f,1.0f, _particle.m_alpha);
		// GL_TRIANGLES reads each three consecutive vertices as one triangle; unlike the flat
		// sprites, the depth mask is not touched.
		_gl.glDrawArrays(GL10.GL_TRIANGLES, 0, m_trainglesCount);
		_gl.glEnable(GL10.GL_LIGHTING);//zeby swiatlo ok dzialalo
		_gl.glDisable(GL10.GL_BLEND);
		_gl.glPopMatrix();
	}

}
