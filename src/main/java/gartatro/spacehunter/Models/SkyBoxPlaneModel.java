/*
 * Builds one face of a skybox cube and draws it unlit around the viewer. The constructor chooses
 * the face from PlaneKind. Each face is a square with half-side m_distance, lying in a plane
 * through the origin, with normals pointing toward the cube's center. The face's own offset along
 * its axis is stored as m_initialPos, and a matching texture constant is chosen. The vertex,
 * normal and texture arrays are packed into direct native-order buffers, the bounding box is
 * computed, and the model is moved to the offset. drawModel resets the modelview to identity,
 * binds the face texture, translates to the stored position and draws the square as a triangle
 * strip. One face of each kind together makes a cube of side 2 × m_distance centered on the eye.
 */
package gartatro.spacehunter.Models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.TexturesManagerForTournament;

/**
 * Pojedyncza płaszczyzna SkyBoxa dla gry.
 */
public class SkyBoxPlaneModel extends Model {
	/**
	 * Half the side of the cube: every corner coordinate is ±m_distance or 0, and each face is
	 * offset by m_distance from the center.
	 */
	private final float m_distance;
	/**
	 * Six faces; the constructor tests them with ==, so bottom and a null kind both fall through
	 * to the final else branch.
	 */
	public static enum PlaneKind {front, back, right, left, top, bottom};
	/**
	 * Set in every constructor branch, so the final field is always assigned.
	 */
	private final int m_textureID;
	
	/** 
	  * @param _kind
	  * @param defaultSkyboxFar
	  * 
	  * Tworzy płaszczyznę danego rodzaju w odległości defaultSkyboxFar od środka.
	  */
	public SkyBoxPlaneModel(PlaneKind _kind, float defaultSkyboxFar) {
		// Starts at the origin with zero angles; m_initialPos is replaced in whichever branch runs
		// below.
		super(new Vector3(), 0.0f, 0.0f, 0.0f, ModelMesh.SINGLE_MESH, ModelMovable.MOVABLE_MODEL);
		
		m_distance = defaultSkyboxFar;

		// Four vertices of three floats each, filled in by exactly one of the branches below.
		float[] sourceVertexTable = new float[12];
		float[] sourceNormalTable = new float[12];
		
		// Front face: a square in z = 0 spanning ±d in x and y, normal -z, moved to z = -d. With d
		// = 100, the corners run (-100,-100,0), (100,-100,0), (-100,100,0), (100,100,0), bottom
		// row first as the strip needs.
		if(_kind == SkyBoxPlaneModel.PlaneKind.front)
		{
			sourceVertexTable[0] = -m_distance;
			sourceVertexTable[1] = -m_distance;
			sourceVertexTable[2] = 0.0f;
			sourceVertexTable[3] = m_distance;
			sourceVertexTable[4] = -m_distance;
			sourceVertexTable[5] = 0.0f;
			sourceVertexTable[6] = -m_distance;
			sourceVertexTable[7] = m_distance;
			sourceVertexTable[8] = 0.0f;
			sourceVertexTable[9] = m_distance;
			sourceVertexTable[10] = m_distance;
			sourceVertexTable[11] = 0.0f;

			sourceNormalTable[0] = 0.0f;
			sourceNormalTable[1] = 0.0f;
			sourceNormalTable[2] = -1.0f;
			sourceNormalTable[3] = 0.0f;
			sourceNormalTable[4] = 0.0f;
			sourceNormalTable[5] = -1.0f;
			sourceNormalTable[6] = 0.0f;
			sourceNormalTable[7] = 0.0f;
			sourceNormalTable[8] = -1.0f;
			sourceNormalTable[9] = 0.0f;
			sourceNormalTable[10] = 0.0f;
			sourceNormalTable[11] = -1.0f;
			
			m_initialPos = new Vector3(0.0f, 0.0f, -m_distance);			
			
			m_textureID = TexturesManagerForTournament.TEXTURE_SKYBOX_FRONT;
		}
		else if (_kind == SkyBoxPlaneModel.PlaneKind.right)
		{
			sourceVertexTable[0] = 0.0f;
			sourceVertexTable[1] = -m_distance;
			sourceVertexTable[2] = -m_distance;
			sourceVertexTable[3] = 0.0f;
			sourceVertexTable[4] = -m_distance;
			sourceVertexTable[5] = m_distance;
			sourceVertexTable[6] = 0.0f;
			sourceVertexTable[7] = m_distance;
			sourceVertexTable[8] = -m_distance;
			sourceVertexTable[9] = 0.0f;
			sourceVertexTable[10] = m_distance;
			sourceVertexTable[11] = m_distance;

			sourceNormalTable[0] = -1.0f;
			sourceNormalTable[1] = 0.0f;
			sourceNormalTable[2] = 0.0f;
			sourceNormalTable[3] = -1.0f;
			sourceNormalTable[4] = 0.0f;
			sourceNormalTable[5] = 0.0f;
			sourceNormalTable[6] = -1.0f;
			sourceNormalTable[7] = 0.0f;
			sourceNormalTable[8] = 0.0f;
			sourceNormalTable[9] = -1.0f;
			sourceNormalTable[10] = 0.0f;
			sourceNormalTable[11] = 0.0f;
			
			m_initialPos = new Vector3(m_distance, 0.0f, 0.0f);
			
			m_textureID = TexturesManagerForTournament.TEXTURE_SKYBOX_RIGHT;
		}
		else if(_kind == SkyBoxPlaneModel.PlaneKind.left)
		{
			sourceVertexTable[0] = 0.0f;
			sourceVertexTable[1] = -m_distance;
			sourceVertexTable[2] = m_distance;
			sourceVertexTable[3] = 0.0f;
			sourceVertexTable[4] = -m_distance;
			sourceVertexTable[5] = -m_distance;
			sourceVertexTable[6] = 0.0f;
			sourceVertexTable[7] = m_distance;
			sourceVertexTable[8] = m_distance;
			sourceVertexTable[9] = 0.0f;
			sourceVertexTable[10] = m_distance;
			sourceVertexTable[11] = -m_distance;

			sourceNormalTable[0] = 1.0f;
			sourceNormalTable[1] = 0.0f;
			sourceNormalTable[2] = 0.0f;
			sourceNormalTable[3] = 1.0f;
			sourceNormalTable[4] = 0.0f;
			sourceNormalTable[5] = 0.0f;
			sourceNormalTable[6] = 1.0f;
			sourceNormalTable[7] = 0.0f;
			sourceNormalTable[8] = 0.0f;
			sourceNormalTable[9] = 1.0f;
			sourceNormalTable[10] = 0.0f;
			sourceNormalTable[11] = 0.0f;
			
			m_initialPos = new Vector3(-m_distance, 0.0f, 0.0f);
			
			m_textureID = TexturesManagerForTournament.TEXTURE_SKYBOX_LEFT;
		}
		else if(_kind == SkyBoxPlaneModel.PlaneKind.back)
		{
			sourceVertexTable[0] = m_distance;
			sourceVertexTable[1] = -m_distance;
			sourceVertexTable[2] = 0.0f;
			sourceVertexTable[3] = -m_distance;
			sourceVertexTable[4] = -m_distance;
			sourceVertexTable[5] = 0.0f;
			sourceVertexTable[6] = m_distance;
			sourceVertexTable[7] = m_distance;
			sourceVertexTable[8] = 0.0f;
			sourceVertexTable[9] = -m_distance;
			sourceVertexTable[10] = m_distance;
			sourceVertexTable[11] = 0.0f;

			sourceNormalTable[0] = 0.0f;
			sourceNormalTable[1] = 0.0f;
			sourceNormalTable[2] = 1.0f;
			sourceNormalTable[3] = 0.0f;
			sourceNormalTable[4] = 0.0f;
			sourceNormalTable[5] = 1.0f;
			sourceNormalTable[6] = 0.0f;
			sourceNormalTable[7] = 0.0f;
			sourceNormalTable[8] = 1.0f;
			sourceNormalTable[9] = 0.0f;
			sourceNormalTable[10] = 0.0f;
			sourceNormalTable[11] = 1.0f;
			
			m_initialPos = new Vector3(0.0f, 0.0f, m_distance);
			
			m_textureID = TexturesManagerForTournament.TEXTURE_SKYBOX_BACK;
		}
		else if(_kind == SkyBoxPlaneModel.PlaneKind.top)
		{
			sourceVertexTable[0] = -m_distance;
			sourceVertexTable[1] = 0;
			sourceVertexTable[2] = -m_distance;
			sourceVertexTable[3] = m_distance;
			sourceVertexTable[4] = 0;
			sourceVertexTable[5] = -m_distance;
			sourceVertexTable[6] = -m_distance;
			sourceVertexTable[7] = 0;
			sourceVertexTable[8] = m_distance;
			sourceVertexTable[9] = m_distance;
			sourceVertexTable[10] = 0;
			sourceVertexTable[11] = m_distance;

			sourceNormalTable[0] = 0.0f;
			sourceNormalTable[1] = -1.0f;
			sourceNormalTable[2] = 0.0f;
			sourceNormalTable[3] = 0.0f;
			sourceNormalTable[4] = -1.0f;
			sourceNormalTable[5] = 0.0f;
			sourceNormalTable[6] = 0.0f;
			sourceNormalTable[7] = -1.0f;
			sourceNormalTable[8] = 0.0f;
			sourceNormalTable[9] = 0.0f;
			sourceNormalTable[10] = -1.0f;
			sourceNormalTable[11] = 0.0f;
			
			m_initialPos = new Vector3(0.0f, m_distance, 0.0f);
			
			m_textureID = TexturesManagerForTournament.TEXTURE_SKYBOX_TOP;
		}
		else
		{
			sourceVertexTable[0] = -m_distance;
			sourceVertexTable[1] = 0;
			sourceVertexTable[2] = m_distance;
			sourceVertexTable[3] = m_distance;
			sourceVertexTable[4] = 0;
			sourceVertexTable[5] = m_distance;
			sourceVertexTable[6] = -m_distance;
			sourceVertexTable[7] = 0;
			sourceVertexTable[8] = -m_distance;
			sourceVertexTable[9] = m_distance;
			sourceVertexTable[10] = 0;
			sourceVertexTable[11] = -m_distance;
			
			sourceNormalTable[0] = 0.0f;
			sourceNormalTable[1] = 1.0f;
			sourceNormalTable[2] = 0.0f;
			sourceNormalTable[3] = 0.0f;
			sourceNormalTable[4] = 1.0f;
			sourceNormalTable[5] = 0.0f;
			sourceNormalTable[6] = 0.0f;
			sourceNormalTable[7] = 1.0f;
			sourceNormalTable[8] = 0.0f;
			sourceNormalTable[9] = 0.0f;
			sourceNormalTable[10] = 1.0f;
			sourceNormalTable[11] = 0.0f;
			
			m_initialPos = new Vector3(0.0f, -m_distance, 0.0f);
			
			m_textureID = TexturesManagerForTournament.TEXTURE_SKYBOX_BOTTOM;
		}
		

		
		// Every face shares these coordinates, so the per-face vertex order alone decides how the
		// image lies: the first corner gets (0,1) and the last gets (1,0).
		float[] sourceTextureBuffer = {
				0.0f, 1.0f,
				1.0f, 1.0f,
				0.0f, 0.0f,
				1.0f, 0.0f
		};
		
		// 12 / 3 = 4 strip vertices, which form two triangles.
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
        
        // Runs on the local corners, before setNewPosition moves the face to m_initialPos, which
        // drawModel later reads back through getNewPosition.
        calculateBoundingBox();
        setNewPosition(m_initialPos);
	}
	
	/**
	 * Rysuje modelik skyboxa na miejscu 
	 */
	@Override
	public void drawModel(GL10 _gl)
	{
		_gl.glEnable(GL10.GL_TEXTURE_2D);
		_gl.glDisable(GL10.GL_LIGHTING);//zeby swiatlo zlych rzeczy nie robilo
		_gl.glMatrixMode(GL10.GL_MODELVIEW);
		_gl.glPushMatrix();
		// Identity means the face is placed relative to the eye only; any camera transform on the
		// stack has no effect until glPopMatrix restores it.
		_gl.glLoadIdentity();
		_gl.glBindTexture(GL10.GL_TEXTURE_2D, m_textureID);
		_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_vertexBuffer);// dropicik do wybranego buffera wierzcholkow
		_gl.glNormalPointer(GL10.GL_FLOAT, 0, m_normalBuffer); //drobicik do buffera wektorow normalnych
		_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBuffer);
		_gl.glTranslatef(getNewPosition().m_x, getNewPosition().m_y, getNewPosition().m_z);
		// Neither blending nor the depth mask is changed here, so the face is drawn with whatever
		// depth and blend state is current.
		_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, m_trainglesCount);
		// Lighting is turned back on after every draw, while texturing stays enabled.
		_gl.glEnable(GL10.GL_LIGHTING);
		_gl.glPopMatrix();
	}
}
