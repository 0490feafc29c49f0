/*
 * An axis-aligned rectangle drawn with one 2D texture. The constructor packs the four corner
 * positions and matching texture coordinates into direct float buffers in native byte order. draw
 * hands them to OpenGL ES 1.0 as a triangle strip under an identity model-view matrix, with a
 * white colour whose alpha is the transparency. Subclasses reuse the buffers, texture id and
 * transparency to draw with their own transforms.
 */
package gartatro.spacehunter.MenusAndDialogs;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TexturedQuad
{
    protected final FloatBuffer m_vertexBuffer;
    protected final FloatBuffer m_textureBuffer;
    protected int m_textureId;
    
    protected float m_transparency = 1.0f;
    
    /**
     * Integer division gives 8 / 3 = 2. draw always passes the fixed vertex count 4 instead.
     */
    protected final int m_trainglesCount;

    public TexturedQuad( int _left, int _bottom, int _right, int _top, int _textureId )
    {
    	m_textureId = _textureId;
    	
    	// setup vertices
    	float sourceVertexTable[] = { 
                _left, _bottom,
                _right, _bottom,
                _left, _top,
                _right, _top
        };

		// setup coordinates
		float sourceTextureTable[] = { 
				0, 1,
				1, 1,
				0, 0,
				1, 0
		};

        // prepare vertex buffer
        ByteBuffer vbb = ByteBuffer.allocateDirect( sourceVertexTable.length * 4);
        // OpenGL reads these buffers directly, so they are direct and in native order: 8 floats at
        // 4 bytes each gives 32 bytes.
        vbb.order( ByteOrder.nativeOrder() );
        m_vertexBuffer = vbb.asFloatBuffer();
        // After put, the position is at the end (8). It is reset to 0 next so that OpenGL reads
        // from the first float.
        m_vertexBuffer.put( sourceVertexTable );
        ( (Buffer)m_vertexBuffer ).position( 0 );
        
        // prepare texture buffer
        ByteBuffer tbb = ByteBuffer.allocateDirect( sourceTextureTable.length * 4 );
        // The texture table puts v = 1 at the bottom corners and v = 0 at the top, so the
        // texture's first row lands on the quad's top edge.
        tbb.order( ByteOrder.nativeOrder() );
        m_textureBuffer = tbb.asFloatBuffer();
        m_textureBuffer.put( sourceTextureTable );
        ( (Buffer)m_textureBuffer ).position( 0 );
        
        m_trainglesCount = sourceVertexTable.length / 3;
    }
    
    public void draw( GL10 _gl )
    {
		_gl.glMatrixMode( GL10.GL_MODELVIEW );
		_gl.glPushMatrix();

		// Loading the identity discards any transform the caller set, so corners are drawn at
		// their raw coordinates. The push and pop restore the caller's matrix afterwards.
		_gl.glLoadIdentity();

        _gl.glEnable( GL10.GL_TEXTURE_2D );
        
        _gl.glBindTexture( GL10.GL_TEXTURE_2D, m_textureId );
        _gl .glVertexPointer( 2, GL10.GL_FLOAT, 0, m_vertexBuffer);
        _gl .glTexCoordPointer( 2, GL10.GL_FLOAT, 0, m_textureBuffer );
        
        _gl.glColor4f( 1.0f, 1.0f, 1.0f, m_transparency );
        
        // Vertex order bottom-left, bottom-right, top-left, top-right yields two triangles
        // covering the rectangle as a strip.
        _gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );
        
        _gl.glPopMatrix();
    }

    /**
     * Used as the alpha of the draw colour on the next draw.
     */
    public void setTransparency( float _value )
    {
    	m_transparency = _value;
    }
}
