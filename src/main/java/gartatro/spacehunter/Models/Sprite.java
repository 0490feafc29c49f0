/*
 * Draws a textured square that faces the camera, built from one fixed four-vertex quad. The
 * constructor fills native-order direct buffers with positions, normals and texture coordinates
 * once. scaleForAABB sets m_scale from a bounding box. drawModel then places the quad at m_newPos,
 * turns it toward m_cameraPosition, scales it and draws it with blending and with depth testing
 * and lighting switched off.
 */
package gartatro.spacehunter.Models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.BoundingBox;
import gartatro.GraphMath.Vector3;

/* textured quad always turned towards the camera */
public class Sprite extends Model {

	private final int m_spriteTextureId;

	public Sprite(Vector3 _initialPosition, Vector3 _cameraPos, int _textureId) {

		super(_initialPosition, _cameraPos);
		m_spriteTextureId = _textureId;

		// Four vertices (x,y,z) spanning -1..1 in the z=0 plane, ordered bottom-left,
		// bottom-right, top-left, top-right so that a triangle strip makes two triangles.
		float[] sourceVertexTable = new float[] { -1.0f, -1.0f, 0.0f, 1.0f,
				-1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f };

		float[] sourceNormalTable = new float[] { 0, 0, 1, 0, 0, 1, 0, 0, 1, 0,
				0, 1 };

		// Texture coordinates v=1 go with the bottom vertices and v=0 with the top ones.
		float[] sourceTextureTable = new float[] { 0.0f, 1.0f, 1.0f, 1.0f,
				0.0f, 0.0f, 1.0f, 0.0f };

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

		ByteBuffer tbb = ByteBuffer.allocateDirect(sourceTextureTable.length * 4);
		tbb.order(ByteOrder.nativeOrder());
		m_textureBuffer = tbb.asFloatBuffer();
		m_textureBuffer.put(sourceTextureTable);
		m_textureBuffer.position(0);

		// 12 floats / 3 = 4, the vertex count that glDrawArrays is given.
		m_trainglesCount = sourceVertexTable.length / 3;
	}

	/*
	 * scale the sprite to half the diagonal of the given bounding box
	 */

	public void scaleForAABB(BoundingBox _boundingBox) {

		// Example: min (0,0,0), max (2,2,1) gives half-size (1,1,0.5), magnitude 1.5, so the ±1
		// quad spans ±1.5.
		Vector3 sizeVector = Vector3.sub(_boundingBox.getAABBMax(),
				_boundingBox.getAABBMin());
		sizeVector.operatorMul(0.5f);
		m_scale = sizeVector.magnitude();
	}

	// Overriding base class
	@Override
	public void drawModel(GL10 _gl) {

		_gl.glEnable(GL10.GL_TEXTURE_2D);
		_gl.glDisable(GL10.GL_DEPTH_TEST);
		_gl.glDisable(GL10.GL_LIGHTING);
		_gl.glEnable(GL10.GL_BLEND);

		_gl.glMatrixMode(GL10.GL_MODELVIEW);
		_gl.glPushMatrix();
		// Loading the identity discards the current modelview, so the sprite is placed with only
		// its own translate, rotate and scale.
		_gl.glLoadIdentity();

		// draw the sprite
		_gl.glBindTexture(GL10.GL_TEXTURE_2D, m_spriteTextureId);

		// Point to our vertex buffer
		_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_vertexBuffer);
		// Set the normal pointer. This is necessary for lighting
		_gl.glNormalPointer(GL10.GL_FLOAT, 0, m_normalBuffer);

		// Point to our texture coordinates buffer
		_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBuffer);

		// The transforms apply to vertices in reverse order: scale first, then the billboard
		// rotation, then the translation.
		_gl.glTranslatef(m_newPos.m_x, m_newPos.m_y, m_newPos.m_z);
		this.billboardRotation(_gl, m_cameraPosition, m_newPos);

		_gl.glScalef(m_scale, m_scale, m_scale);

		// Alpha comes from m_transparency and blends because GL_BLEND was enabled above.
		_gl.glColor4f(1f, 1f, 1f, m_transparency);
		// Draw the vertices as triangle strip
		_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, m_trainglesCount);

		// Resets the colour to opaque white so that later draws are not tinted by this sprite's
		// alpha.
		_gl.glColor4f(1f, 1f, 1f, 1.0f);

		_gl.glEnable(GL10.GL_DEPTH_TEST);
		_gl.glEnable(GL10.GL_LIGHTING);
		_gl.glDisable(GL10.GL_BLEND);

		_gl.glPopMatrix();
	}

}
