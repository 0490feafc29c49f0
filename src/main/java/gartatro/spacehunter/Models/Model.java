/*
 * Holds a textured triangle mesh with its position, orientation and axis-aligned bounding box, and
 * draws it with OpenGL ES 1.x fixed-function calls. Meshes load from two assets under "Models/": a
 * ";"-separated header with mesh names and vertex counts, and a binary file with per-mesh blocks
 * of positions, normals and texture coordinates. In MULTIPLE_MESH mode each header entry becomes a
 * child Model in m_lstModelList and this object keeps the union box; in SINGLE_MESH mode this
 * object fills its own buffers. Position and rotation setters refresh the bounding box and, for
 * multi-mesh models, pass changes to children. Getters hand out the live internal objects, so
 * changing those directly skips the box update.
 */
package gartatro.spacehunter.Models;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.BoundingBox;
import gartatro.GraphMath.CollisionDetection;
import gartatro.GraphMath.Matrix4;
import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Particle;

public class Model {

	/**
	 * The +Z axis; getOrientationQuaternionForwardVector rotates it by m_currentOrientation.
	 */
	private static final Vector3 QUATERION_FORWARD_VECTOR 	= new Vector3( 0.f, 0.f, 1.f );
	protected int 				m_modelId;
	protected FloatBuffer 		m_vertexBuffer					= null;
	protected String  			m_sName;
    protected FloatBuffer 		m_normalBuffer					= null;
    protected FloatBuffer 		m_textureBuffer					= null;
    /**
     * Current position; setNewPosition copies into this object, so references from getNewPosition
     * stay valid.
     */
    protected Vector3 			m_newPos 						= new Vector3();
    /**
     * Snapshot written by the constructors and savePreviousPosition.
     */
    protected Vector3 			m_previousPos 					= new Vector3();
    protected Vector3 			m_cameraPosition 				= null;
    protected Vector3 			m_initialPos 					= null;
    protected float				m_pich 							= 0.f;
    protected float				m_heading 						= 0.f;
    protected float				m_roll 							= 0.f;
    protected BoundingBox 		m_boundingBox 					= null;
    protected Matrix4			m_rotationMatrix  				= Matrix4.createIdentityMatrix();
    protected List<Model> 		m_lstModelList;
    protected final ModelMesh 	m_modelMesh;
    protected final ModelMovable 	m_isObjectMovable;
    /**
     * Number of vertices read for this mesh, passed as the count to glDrawArrays, which counts
     * vertices.
     */
    protected int  				m_trainglesCount 				= 0;
    protected float 			m_scale 						= 1.f;
    protected int 				m_textureId;
    /**
     * Alpha passed to glColor4f by drawSingle and drawGroup; setTransparency caps it at 1.
     */
    protected float 			m_transparency 					= 1.f;
    /**
     * Written by the first constructor and rotateFromQuaterion; rotateFromVector and
     * setRotationMatrix change only the matrix, so this can lag behind it.
     */
    protected Quaternion 		m_currentOrientation 			= new Quaternion();
    /**
     * Fixed orientation from the second constructor's angles; rotateFromQuaterion combines it with
     * the incoming rotation for NOT_MOVABLE models.
     */
    private Quaternion 			m_requestedOrientation 			= new Quaternion();
    
    //-------------------------------------------------------------------------
    public enum 			ModelMovable {
    	
		/**
		 * NOT_MOVABLE models get an absolute orientation in rotateFromQuaterion; MOVABLE ones
		 * accumulate rotations.
		 */
		NOT_MOVABLE_MODEL,
    	MOVABLE_MODEL,
    }

    //-------------------------------------------------------------------------
    public enum 			ModelMesh {
    	
		/**
		 * SINGLE_MESH loads one mesh into this object; MULTIPLE_MESH loads each header entry into
		 * a child Model.
		 */
		SINGLE_MESH,
    	MULTIPLE_MESH
    }

    //-------------------------------------------------------------------------
    public Model( Vector3 _initialPosition, float _pich, float _heading, float _roll, ModelMesh _modelMesh, ModelMovable _movable  ) {
    	
    	m_newPos.set( _initialPosition ) ;
    	m_previousPos.set( _initialPosition ) ;
    	m_lstModelList = new ArrayList<>();
    	m_pich = _pich;
        m_heading = _heading;
        m_roll = _roll;
        m_modelMesh = _modelMesh;
        m_isObjectMovable = _movable;
        
        // Angles are in degrees here; the matrix is built first and the quaternion is derived from
        // it so both agree.
        m_rotationMatrix.fromHeadPitchRollDeg( m_heading, m_pich, m_roll );	
        m_rotationMatrix.updateFloatBuffer();
        
        m_currentOrientation.fromMatrix( m_rotationMatrix );
    }

    //-------------------------------------------------------------------------
    public Model( Vector3 _initialPosition, float _pich, float _heading, float _roll,
    		ObjectsManager _objectManager, ModelMesh _modelMesh, ModelMovable _movable, String _fileName, int _texture   ) {
    	
    	m_newPos.set( _initialPosition ) ;
    	m_previousPos.set( _initialPosition ) ;
    	m_lstModelList = new ArrayList<>();
    	m_pich = _pich;
        m_heading = _heading;
        m_roll = _roll;
        m_modelMesh = _modelMesh;
        m_isObjectMovable = _movable;

        // Unlike the first constructor, the angles go through fromHeadPitchRoll into
        // m_requestedOrientation only; the rotation matrix stays identity.
        m_requestedOrientation.fromHeadPitchRoll( m_heading, m_pich, m_roll );
        
        m_textureId =  _texture;
        // The texture id is set first because child meshes copy m_textureId when created during
        // loading.
        loadModelsFormFile(  _objectManager, _fileName );
    }
    
    //-------------------------------------------------------------------------
    public Model( Vector3 _initialPosition, Vector3 _cameraPos  ) {
    	
    	m_newPos.set( _initialPosition ) ;
    	m_previousPos.set( _initialPosition ) ;
        m_isObjectMovable = ModelMovable.MOVABLE_MODEL;
        m_modelMesh = ModelMesh.SINGLE_MESH;
        m_cameraPosition = _cameraPos;
    }

    //-------------------------------------------------------------------------
    public final void addSubModel( Model _subModel ) {
    	
    	m_lstModelList.add( _subModel );
    }

    //-------------------------------------------------------------------------
    public String[] loadFileToStringList( ObjectsManager _objectManager, String _fileName ) {
    	
        String textFileToStringList[] = null;

        AssetManager assetMan = _objectManager.getAssetManager();
        
        InputStream inputStream = null;
		try {
			
			// The name is opened as given, without the "Models/" prefix that loadFileToByteList
			// adds.
			inputStream = assetMan.open( _fileName );
			int size = inputStream.available();

			byte[] buffer = new byte[size];

			inputStream.read(buffer);

			String text = new String(buffer);

			// The whole text split at commas; stays null if opening or reading throws.
			textFileToStringList = text.split( "," );
		
		} catch (IOException e) {

			e.printStackTrace();
		}
        finally {
        	
        	 try { 
        		 
        		 if ( inputStream != null ) { inputStream.close(); }
        		 
     		} catch (IOException e) {
    			
     		}
        	 
        }
        
        return textFileToStringList;
    }
   
    //------------------------------------------------------------------------------------
    public void loadModelFromFile( String _modelName, int _begin, int _length, byte[] _dataFile ) {

        // Reads three consecutive blocks from _dataFile, starting at _begin: positions, normals,
        // then texture coordinates.
        int startPosition = _begin;

        m_sName = _modelName;

        m_trainglesCount = _length;

        // Three 4-byte floats per vertex. Example: _length 100 gives 1200 bytes of positions, 1200
        // of normals and 800 of texture coordinates, 3200 in all.
        int multipliedLength = 3 * 4 * _length;
        ByteBuffer vbb = ByteBuffer.allocateDirect( multipliedLength );
        vbb.put( _dataFile, startPosition, multipliedLength );
        vbb.position(0);
        // The byte order governs the float view made next, so it must be set before asFloatBuffer;
        // the bytes copied by put are unaffected.
        vbb.order(ByteOrder.nativeOrder());  
        m_vertexBuffer = vbb.asFloatBuffer();
        m_vertexBuffer.position(0);

        startPosition += multipliedLength;

        ByteBuffer nbb = ByteBuffer.allocateDirect( multipliedLength );
        nbb.put( _dataFile, startPosition, multipliedLength );
        nbb.position( 0 );
        nbb.order(ByteOrder.nativeOrder());  
        m_normalBuffer = nbb.asFloatBuffer();
        m_normalBuffer.position(0);

        startPosition += multipliedLength;

        ByteBuffer tbb = ByteBuffer.allocateDirect(_length * 4 *2 );
        tbb.put( _dataFile, startPosition, _length * 4 *2 );
        tbb.position( 0 );
        tbb.order(ByteOrder.nativeOrder());  
        m_textureBuffer = tbb.asFloatBuffer();
        m_textureBuffer.position(0);
        
        // Box built from model-space vertices with no rotation or position applied;
        // calculateBoundingBox or calculateHighestBoundingBox places it later.
        m_boundingBox = CollisionDetection.createBoundingBox( m_vertexBuffer );
    }

    //------------------------------------------------------------------------------------
    public final int loadModelsFormFile( ObjectsManager _objectManager, String _fileName ) {
		
        String[] strings;
        byte[] bHeaderFile;
        byte[] bDataFile;
        String lines;
        int Position = 0;

        // Returns 1 after loading, 0 for the "none" name that child meshes are built with, so they
        // skip loading in their constructor.
        if( _fileName != "none" ) {

            bHeaderFile = loadFileToByteList( _objectManager, _fileName + ".HMD" );
            lines = new String( bHeaderFile );

            // Header layout: an optional "#" first, then name and vertex count pairs from index 1.
            strings = lines.split(";");

            if( strings[0].equals( "#" ) ) {

                // When the header starts with "#", mesh data begins 432 bytes into the .BMD file.
                Position += 108 * 4;
            }

            bDataFile = loadFileToByteList( _objectManager, _fileName + ".BMD" );

            if( m_modelMesh != ModelMesh.SINGLE_MESH ) {

                // Steps by 2 over name/count pairs. Example: header "#;hull;300;wing;120" loads
                // hull at byte 432 and wing at 432 + 32*300 = 10032.
                for( int modelIndex = 1; modelIndex < strings.length; modelIndex += 2 ) {

                    int nLenght = Integer.parseInt( strings[ modelIndex+1 ] );
                    // Each child takes the parent's position, angles, flags and texture; "none"
                    // keeps it from loading files itself.
                    Model temp = new Model(	m_newPos,  m_pich,  m_heading,  m_roll, _objectManager,
                    						m_modelMesh,  m_isObjectMovable, "none",  m_textureId  );
                    temp.loadModelFromFile( strings[ modelIndex ], Position, nLenght, bDataFile );
                    m_lstModelList.add( temp );

                    // 32 bytes per vertex: 12 position, 12 normal and 8 texture coordinate,
                    // matching loadModelFromFile.
                    Position = ( 32 * nLenght ) + 0 + Position;
                }

                calculateHighestBoundingBox();
            }
            else {

                // Only the first name/count pair is read; later entries are ignored.
                int nLenght  = Integer.parseInt( strings[ 2 ] );
                loadModelFromFile( strings[ 1 ], Position, nLenght, bDataFile );

                calculateBoundingBox(); 
            } 

            return 1;
        }

        return 0;

    }
    
    //------------------------------------------------------------------------------------
    void calculateHighestBoundingBox() {

        // With no children the existing box is left as it was.
        if ( !m_lstModelList.isEmpty() ) {
        	
            Iterator<Model> itr = m_lstModelList.iterator();
            
            Model model = null;
            
            model = itr.next();
            BoundingBox temp = model.getModelBoundingBox();
        	// Copies, so minValues and maxValues don't alter the first child's own box.
        	Vector3 min = new Vector3( temp.getAABBMin());
            Vector3 max = new Vector3( temp.getAABBMax());

            while ( itr.hasNext() ) {
            	
                Model pMesh = itr.next();
                temp = pMesh.getModelBoundingBox();
                // Component-wise min and max build the union of all children's unplaced boxes.
                min.minValues( temp.getAABBMin());
                max.maxValues( temp.getAABBMax());
            }
            
            itr = m_lstModelList.iterator();

            while ( itr.hasNext() ) {
            	
                Model pMesh = itr.next();
                BoundingBox pBox = pMesh.getModelBoundingBox();
                // Each child's box now gets the parent's rotation and position.
                pBox.update( m_rotationMatrix, m_newPos );
            }
      
            // The parent box is built from the union and then placed the same way.
            m_boundingBox = CollisionDetection.createBoundingBox( min, max );
            m_boundingBox.update( m_rotationMatrix, m_newPos );  
        }
    }
    
    //------------------------------------------------------------------------------------
    public byte[] loadFileToByteList( ObjectsManager _objectManager, String _fileName ) {
    	
        // Opens the asset under "Models/". The size comes from available(), and that many bytes
        // are read in full. Returns null if opening or reading throws.
        byte[] buffer = null;

        AssetManager assetMan = _objectManager.getAssetManager();

        InputStream inputStream = null;
		try {
			
			inputStream = assetMan.open( "Models/" + _fileName );
	
			int size = inputStream.available();
			buffer = new byte[size];
			new DataInputStream(inputStream).readFully(buffer);
		
		} catch (IOException e) {

			e.printStackTrace();
			buffer = null;
		
		} finally {
        	
       	 try { 
       		 
       		 if ( inputStream != null ) { inputStream.close(); }
       		 
    		} catch (IOException e) {
   			
    		}
       
       }
        
        return buffer;
    }

    //------------------------------------------------------------------------------------
    public void drawParticleModel( GL10 _gl, Particle _particle, Vector3 _bilboardRotationVector, Vector3 _firstSecondAngleAndDirection ) {
    	
    }
    
    //------------------------------------------------------------------------------------
    public void drawModel( GL10 _gl )  {
    	
    	_gl.glEnable(GL10.GL_TEXTURE_2D);
		_gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Push saves the caller's modelview; loading identity means the translation below starts
        // from identity, not from any transform the caller set.
        _gl.glPushMatrix();	
    	_gl.glLoadIdentity();
        
        _gl.glBindTexture(GL10.GL_TEXTURE_2D, m_textureId);
        _gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_vertexBuffer);
        _gl.glNormalPointer(GL10.GL_FLOAT, 0, m_normalBuffer);
        _gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBuffer);
        
        _gl.glTranslatef( m_newPos.m_x, m_newPos.m_y, m_newPos.m_z );
        // Fixed-function order applies scale first, then rotation, then translation to each
        // vertex; m_buffer must have been refreshed by updateFloatBuffer after the last matrix
        // change.
        _gl.glMultMatrixf( m_rotationMatrix.m_buffer, 0 );
        _gl.glScalef( m_scale, m_scale, m_scale );      
              
        _gl.glDrawArrays( GL10.GL_TRIANGLES, 0, m_trainglesCount );
        
        // Restores the caller's modelview matrix.
        _gl.glPopMatrix();
        
    }

	 //-------------------------------------------------------------------------
    public void drawGroup( GL10 _gl ) {
    	
        // One alpha for all children; each child's drawModel is called, not drawGroup, so only one
        // level of children is drawn and this object's own buffers are not.
        _gl.glEnable ( GL10.GL_BLEND );
    	
    	_gl.glColor4f( 1.f, 1.f, 1.f, m_transparency );
    	
    	Iterator<Model> itr = m_lstModelList.iterator();
    	
        while (  itr.hasNext() ) {
            
        	Model model = itr.next();
        	
        	model.drawModel( _gl );
        }
        
        _gl.glDisable ( GL10.GL_BLEND );
    }
    
  //-------------------------------------------------------------------------
    public void drawSingle( GL10 _gl ) {
        
    	_gl.glEnable ( GL10.GL_BLEND );
    	
    	// Same blend state as drawGroup, but draws this object's own buffers.
    	_gl.glColor4f( 1.f, 1.f, 1.f, m_transparency );
    	
    	drawModel( _gl );

        _gl.glDisable ( GL10.GL_BLEND );
    } 

	//------------------------------------------------------------------------------------
    protected final void calculateBoundingBox() {
    	
    	assert( m_vertexBuffer != null );
    	
    	// Without a loaded vertex buffer nothing happens; the asserts only act when assertions are
    	// enabled.
    	if ( m_vertexBuffer != null ) {
    	
        	m_boundingBox = CollisionDetection.createBoundingBox( m_vertexBuffer );
        	
        	assert( m_boundingBox != null );
        	
        	m_boundingBox.update( m_rotationMatrix, m_newPos );
    	}
    }
    
    //------------------------------------------------------------------------------------
	public final BoundingBox getModelBoundingBox() {
	
		assert( m_boundingBox != null );
		
		return m_boundingBox;
	}

    //------------------------------------------------------------------------------------
    public final Vector3 getNewPosition( ) {

        return m_newPos;
    }

    //------------------------------------------------------------------------------------
    public void setNewPosition( Vector3 _newPosition )  {

        m_newPos.set( _newPosition );
        
        if ( m_boundingBox != null ) {
        	
            // The box is placed with the current rotation and the new position.
            m_boundingBox.update( m_rotationMatrix, _newPosition );
        }

        // Children get the same position; their boxes are updated in the recursive call.
        if ( m_modelMesh == ModelMesh.MULTIPLE_MESH ) {

            for ( int i = 0; i < m_lstModelList.size(); ++i ) {
            	
                Model model = m_lstModelList.get( i );
                model.setNewPosition( _newPosition );
            }
        } 
    }

    //------------------------------------------------------------------------------------
    public final void savePreviousPosition() {
    	
    	m_previousPos.set( m_newPos  );
    }
    
    //-------------------------------------------------------------------------
    public final Vector3 getPreviousPosition() {
    	
    	return m_previousPos;
    }

    //-------------------------------------------------------------------------
    public final ModelMovable isModelMovable()  {

        return m_isObjectMovable;
    }

    //-------------------------------------------------------------------------
    public final Vector3 getInitialPos() { 

        return m_initialPos; 
    }

    //-------------------------------------------------------------------------
    public final void setTransparency( float _factor ) {

    	// Values at or above 1 become 1; lower values, negatives included, are stored unchanged.
    	// Example: 1.5 gives 1, 0.4 gives 0.4.
    	if ( _factor >= 1.f  ) {
        	
        	m_transparency = 1.f;
    	
    	} else {   
    		
    		m_transparency = _factor; 
    	}
    }

    //-------------------------------------------------------------------------
    public final void setScale( float _scale )  {

        m_scale = _scale;

        if ( m_boundingBox != null ) {
        	
            m_boundingBox.scale( _scale );
        }
    }
    
    //------------------------------------------------------------------------------------
    public final void billboardRotation( GL10 _gl, Vector3 _cameraPosition, Vector3 _objPos ) {

        // Turns the current GL matrix so +Z faces the camera: first about an axis from the
        // horizontal direction to the camera, then a tilt about X for the height difference.
        Vector3 lookAt = new Vector3();
        Vector3 objToCamProj = new Vector3();
        Vector3 upAux = new Vector3();
        Vector3 objToCam = new Vector3();
        
        float angleCosine;

        // Horizontal part of the object-to-camera vector, with Y dropped.
        objToCamProj.m_x = _cameraPosition.m_x - _objPos.m_x;
        objToCamProj.m_y = 0;
        objToCamProj.m_z = _cameraPosition.m_z - _objPos.m_z;

        lookAt.m_x = 0.f;
        lookAt.m_y = 0.f;
        lookAt.m_z = 1.f;

        objToCamProj.normalize();
        // The cross product with +Z gives the turn axis and the dot product its cosine. Example:
        // camera at +X from the object gives axis (0,1,0) and cosine 0, a 90-degree turn about Y.
        upAux = Vector3.cross( lookAt, objToCamProj );
        angleCosine = Vector3.dot( lookAt, objToCamProj );

        // radians to degrees
        _gl.glRotatef( (float) ( Math.acos( angleCosine ) * 57.295784f ), upAux.m_x, upAux.m_y, upAux.m_z );

        objToCam.m_x = _cameraPosition.m_x - _objPos.m_x;
        objToCam.m_y = _cameraPosition.m_y - _objPos.m_y;
        objToCam.m_z = _cameraPosition.m_z - _objPos.m_z;

        objToCam.normalize();
        // Cosine of the angle between the horizontal and full directions, which is the elevation.
        // Example: camera level with the object gives cosine 1 and no tilt.
        angleCosine = Vector3.dot( objToCamProj, objToCam );

        // The sign of the tilt axis depends on whether the camera is below the object.
        if ( objToCam.m_y < 0.f ) {
        	
            _gl.glRotatef( (float) ( Math.acos( angleCosine ) * 57.295784f ), 1.0f, 0.f, 0.f );
        
        } else {
        	
            _gl.glRotatef( (float) ( Math.acos( angleCosine ) * 57.295784f ), -1.0f, 0.f, 0.f );
        }
       
    }

    //-------------------------------------------------------------------------
    public void rotateFromVector( Vector3 _vRot ) {
		
        // Changes only the matrix; m_currentOrientation is not updated here.
        m_rotationMatrix.rotatefromVector( _vRot );	
        m_rotationMatrix.updateFloatBuffer();

        m_boundingBox.update( m_rotationMatrix, m_newPos );

        // Children receive the whole new matrix through setRotationMatrix.
        if ( m_modelMesh == ModelMesh.MULTIPLE_MESH ) {
        	
            for( int i = 0; i < m_lstModelList.size(); ++i ) {
            	
                Model model = m_lstModelList.get( i );
                model.setRotationMatrix( m_rotationMatrix );
            }
        }
    }

    //-------------------------------------------------------------------------
    public void setRotationMatrix( Matrix4 _newRotation ) {
        
        // The matrix is copied into the existing object, so references from getRotationMatrix stay
        // valid.
        m_rotationMatrix.set( _newRotation );
        
        m_rotationMatrix.updateFloatBuffer();

        if ( m_boundingBox != null ) {
        	
            m_boundingBox.update( m_rotationMatrix, m_newPos );
        }
    }

    //-------------------------------------------------------------------------
    public final Matrix4 getRotationMatrix() {
		
    	return m_rotationMatrix;
	}

    //-------------------------------------------------------------------------
    public final void rotateFromQuaterion( Quaternion _rot ) {

		if ( m_isObjectMovable == ModelMovable.MOVABLE_MODEL ) {
		
			// Re-reads the current matrix before multiplying by _rot, so rotations accumulate from
			// call to call and pick up matrix changes made elsewhere.
			m_currentOrientation.fromMatrix( m_rotationMatrix );
			m_currentOrientation.operatorMul( _rot );

			m_rotationMatrix.set( m_currentOrientation.toMatrix4() );
			
			m_rotationMatrix.updateFloatBuffer();
		
			m_boundingBox.update( m_rotationMatrix, m_newPos );
			
		} else {
			
		    // Starts from identity, so each call replaces the orientation with _rot combined with
		    // the fixed requested orientation instead of adding to it.
		    m_currentOrientation.identity();
		    m_currentOrientation.operatorMul( _rot );
		    m_currentOrientation.operatorMul( m_requestedOrientation );
		    
		    m_rotationMatrix.set( m_currentOrientation.toMatrix4() );
		    
		    m_rotationMatrix.updateFloatBuffer();
		  
		    m_boundingBox.update( m_rotationMatrix, m_newPos );
		}
	    
		// Every non-null child gets the same _rot, whatever the mesh mode, and applies it against
		// its own state.
		if ( !m_lstModelList.isEmpty() ) {
			
			Iterator<Model> itr = m_lstModelList.iterator();

	        while (  itr.hasNext() ) {
	        	
	        	Model model = itr.next();
	            
	            if ( model != null ) {

	            	model.rotateFromQuaterion( _rot );
	            }
	        }
     	}
    }
    
    //-------------------------------------------------------------------------
    public final Quaternion getOrientation() {
		
		return m_currentOrientation;
	}

    //-------------------------------------------------------------------------
    public final Vector3 getRotationMatrixForwardVector() {
		
        return m_rotationMatrix.getForwardVector();
	}

    public final Vector3 getOrientationQuaternionForwardVector() {
		
       // Rotates +Z by m_currentOrientation, which can differ from the matrix's forward vector
       // after rotateFromVector or setRotationMatrix.
       return Quaternion.mul( m_currentOrientation, QUATERION_FORWARD_VECTOR ); 
	}

    //-------------------------------------------------------------------------
    public final Vector3 getRotationMatrixRightVector( ) {
		
        return m_rotationMatrix.getRightVector();
	}

    //-------------------------------------------------------------------------
    public final Vector3 getRotationMatrixUpVector( ) {
		
        return m_rotationMatrix.getUpVector();
	}

    //-------------------------------------------------------------------------
    public final List<Model> getModelList() { 
		
    	return m_lstModelList;
	}

    //-------------------------------------------------------------------------
    public final void setTexture( int _Texture ) {
		
        m_textureId = _Texture; 
	}

    //-------------------------------------------------------------------------
    public final int getTexture() { 
		
    	return m_textureId; 
	}
    
    //-------------------------------------------------------------------------
    public int getModelId( ) {
		
		return m_modelId;
	}
    
    //-------------------------------------------------------------------------
	public void setModelId( int _modelId ) {
    	
    	 m_modelId  = _modelId;
    }
	
	//-------------------------------------------------------------------------
	public boolean isMultipleMesh() {
		
		return m_modelMesh == ModelMesh.MULTIPLE_MESH;
	}
	
	//-------------------------------------------------------------------------
	public float getTransparency( ) {
		
		return m_transparency;
	}
}
