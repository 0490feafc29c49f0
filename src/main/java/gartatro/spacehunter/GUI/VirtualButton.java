/*
 * Draws a textured quad for a touch control and swaps between an up and a down texture as the
 * owning pointer presses and releases. The quad and its texture coordinates are built once in
 * native-order direct buffers. Drawing binds whichever texture id is current, tints it by the
 * transparency and shifts it by the x and y offsets.
 */
package gartatro.spacehunter.GUI;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class VirtualButton extends VirtualControl
{
	protected int					m_textureUpId			= 0;
	protected int					m_textureDonwId			= 0;	
	protected int					m_currentTextureId		= 0;	
	private   float					m_transparency			= 1.0f;
	private   float					m_xPos					= 0;
	private   float					m_yPos					= 0;
	private final FloatBuffer		m_vertexBuffer;
	private final FloatBuffer		m_textureBuffer;
	private	final int				m_id;
	
	public VirtualButton(int _left, int _bottom, int _right, int _top, 
						 int _textureUpId, int _textureDownId, int _id)
	{
		super(_left, _bottom, _right, _top);
		
		m_id				= _id;
		m_textureUpId		= _textureUpId;
		m_currentTextureId	= _textureUpId;
		m_textureDonwId		= _textureDownId;		
		
        // The order bottom-left, bottom-right, top-left, top-right lets a four-vertex
        // GL_TRIANGLE_STRIP cover the whole rectangle.
        float[] sourceVertexTable = new float[]
		{
        	m_left, m_bottom, 
        	m_right, m_bottom, 
			m_left, m_top,
			m_right, m_top,
    	};
        
        // V is 1 at the bottom vertices and 0 at the top ones, so the image's first row appears at
        // the top of the quad.
        float[] sourceTextureTable = new float[]
    	{
    		0, 1,
            1, 1,
            0, 0,
            1, 0,
        };
        
		// Four bytes per float. GL vertex pointers need direct buffers in native byte order, and
		// the position is rewound to 0 so GL reads from the first vertex.
		ByteBuffer vbb = ByteBuffer.allocateDirect(sourceVertexTable.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		m_vertexBuffer = vbb.asFloatBuffer();
		m_vertexBuffer.put(sourceVertexTable);
		m_vertexBuffer.position(0);		

		ByteBuffer tbb = ByteBuffer.allocateDirect(sourceTextureTable.length * 4);
		tbb.order(ByteOrder.nativeOrder());
		m_textureBuffer = tbb.asFloatBuffer();
		m_textureBuffer.put(sourceTextureTable);
		m_textureBuffer.position(0);		
	}

	
	@Override
	public void drawControl(GL10 _gl)
	{
		if(isVisible())
		{
			_gl.glMatrixMode(GL10.GL_MODELVIEW);
			_gl.glPushMatrix();
			// An identity modelview means the quad is placed only by its own coordinates plus the
			// offset; the push and pop keep the caller's matrix intact.
			_gl.glLoadIdentity();
			_gl.glEnable(GL10.GL_TEXTURE_2D);		
			_gl.glBindTexture(GL10.GL_TEXTURE_2D, m_currentTextureId);      		
			_gl.glColor4f(1.0f, 1.0f, 1.0f, m_transparency);	
			_gl.glTranslatef(m_xPos, m_yPos, 0);
			_gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_vertexBuffer);
			_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBuffer);				
			_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);		
			_gl.glPopMatrix();
		}
	}

    
    public final void setTextureUpId(int _textureId) 
	{
		m_textureUpId = _textureId;
	}

    
	public final void setTextureDownId(int _textureDownId) 
	{
		m_textureDonwId = _textureDownId;
	}


	public final int getId()
	{
		return m_id;
	}
	
	
	@Override
	public boolean onPointerDown(int _pointer, float _x, float _y)
	{
		boolean result = false;
		
		if(super.onPointerDown(_pointer, _x, _y))
		{
			m_currentTextureId = 	m_textureDonwId;
			result 			   =	true;
		}
		
		return result;
	}

	
	@Override
	public boolean onPointerUp(int _pointer) 
	{
		boolean result = false;
		
		if(super.onPointerUp(_pointer))
		{
			m_currentTextureId = 	m_textureUpId;
			result 			   =	true;		
		}

		return result;
	}

	
	public final void	resetTextures()
	{
		m_currentTextureId = m_textureUpId;
	}
		
	
	public void setTransparency(float _value)
	{
		m_transparency = _value;
	}

	
	/**
	 * Moves only the drawn quad; touch hit testing still uses the rectangle given to the
	 * constructor.
	 */
	public final void setXPos(float _pos)
	{
		m_xPos = _pos;
	}

	
	public final int getWidth()
	{
		return m_right-m_left;
	}

	
	public final boolean isDown()
	{
		return m_currentTextureId == m_textureDonwId;
	}

	
	public void setPressDown()
	{
		m_currentTextureId = m_textureDonwId;
	}

	
	public void setUp()
	{
		m_currentTextureId = m_textureUpId;
	}
}
