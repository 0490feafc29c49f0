/*
 * Attaches a single-mesh, movable model at an offset from its position and draws it with its own
 * two rotations instead of the base rotation matrix. When rotateFromVector or setRotationMatrix
 * changes the base rotation, the mount offset is recomputed by rotating the initial offset, so the
 * attach point turns with the model. Drawing translates to position plus offset, then applies a
 * local rotation and a correction rotation, each set by its own method. The base rotation matrix
 * therefore affects only where the model sits, not how it is turned.
 */
package gartatro.spacehunter.Models;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Matrix4;
import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ObjectsManager;

public class EmbeddedModel extends Model {
	
	/**
	 * Offset added to m_newPos when drawing; it starts as the constructor argument and is replaced
	 * by the rotated initial offset on each base rotation change.
	 */
	private Vector3 				m_mountOffset;
	/**
	 * Unrotated offset that every recomputation starts from, so successive rotations don't
	 * compound into the offset.
	 */
	private final Vector3 			m_initialMountOffset;
	private final Matrix4 			m_correctionRotationMatrix;
	private final Matrix4 			m_localRotationMatrix;
	
	public EmbeddedModel( Vector3 _initialPosition, Vector3 _mountOffset,  ObjectsManager _objectManager, String _fileName, int _texture ) {
		 
		// Zero angles, one mesh, movable; the base constructor loads the mesh file.
		super( _initialPosition, 0.f, 0.f, 0.f, _objectManager, ModelMesh.SINGLE_MESH, ModelMovable.MOVABLE_MODEL, _fileName, _texture );
		
		m_mountOffset = _mountOffset;
		m_initialMountOffset = _mountOffset;
		m_correctionRotationMatrix = Matrix4.createIdentityMatrix()	;
		m_localRotationMatrix = Matrix4.createIdentityMatrix()	;
	}
	
	//-------------------------------------------------------------------------
	public final Vector3 getMountOffset() {
		
		return m_mountOffset;
	}
	
	//-------------------------------------------------------------------------
	@Override
	public void rotateFromVector( Vector3 _vRot ) {

		super.rotateFromVector( _vRot  );
		
		// Rotates the stored initial offset, not the current one, so the result reflects the
		// present orientation only.
		m_mountOffset = Matrix4.mul( m_rotationMatrix, m_initialMountOffset );
	}
	
	@Override
	//-------------------------------------------------------------------------
	public void setRotationMatrix( Matrix4 _newRotation ) {
		
		super.setRotationMatrix( _newRotation );
		
		// Same recomputation as in rotateFromVector, for callers that set the whole rotation at
		// once.
		m_mountOffset = Matrix4.mul( m_rotationMatrix, m_initialMountOffset );
	}
	
	//-------------------------------------------------------------------------
	public final void localRotationFromVector( Vector3 _vec ) {
		
		m_localRotationMatrix.rotatefromVector( _vec );
		// The float buffer has to be refreshed because drawModel hands m_buffer, not the matrix
		// object, to glMultMatrixf.
		m_localRotationMatrix.updateFloatBuffer();
	}

	//-------------------------------------------------------------------------
	public final void correctionRotationFromQuaterion( Quaternion _rot ) {
		
		m_correctionRotationMatrix.set( _rot.toMatrix4() );
		m_correctionRotationMatrix.updateFloatBuffer();
	}
	
	//-------------------------------------------------------------------------
	public void drawModel( GL10 gl )  {
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	    gl.glPushMatrix();	
	    gl.glLoadIdentity();
        
        gl.glBindTexture(GL10.GL_TEXTURE_2D, m_textureId);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_vertexBuffer);
        gl.glNormalPointer(GL10.GL_FLOAT, 0, m_normalBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBuffer);
        
        // Example: position (10,0,0) with offset (0,1,0) translates to (10,1,0).
        gl.glTranslatef( m_newPos.m_x + m_mountOffset.m_x, m_newPos.m_y + m_mountOffset.m_y, m_newPos.m_z + m_mountOffset.m_z );
        // In fixed-function order each vertex is scaled, then correction-rotated, then
        // local-rotated, then translated.
        gl.glMultMatrixf( m_localRotationMatrix.m_buffer, 0 );
        gl.glMultMatrixf( m_correctionRotationMatrix.m_buffer, 0 );
        gl.glScalef( m_scale, m_scale, m_scale);
              
        gl.glDrawArrays( GL10.GL_TRIANGLES, 0, m_trainglesCount );
        
        gl.glPopMatrix();
	}
}
